/*
 * Takes the selected text view off the image editor's canvas and closes the popup; removeText is
 * also called by the text editor's delete and add-text cancel paths.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.app.whatsappmedia.FullImageActivity;
import com.android.app.whatsappmedia.constants.MyConstants;

/**
 * Delete in the delete prompt: the selected text leaves the canvas and nothing stays selected.
 */
public class DeleteConfirmListener implements View.OnClickListener {

    final FullImageActivity fullImageActivity;

    public DeleteConfirmListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onClick(View v) {
        // The selected text is looked up by MyConstants.COMMON_Id, so this lookup has to come
        // before removeText resets that id to 0.
        removeText(fullImageActivity.canvasLayout, fullImageActivity.findViewById(MyConstants.COMMON_Id));
        fullImageActivity.popupDialog.dismiss();
    }

    /**
     * Clears the shared selection id after removal, so no later lookup by COMMON_Id finds the
     * removed text.
     */
    static void removeText(RelativeLayout canvas, View text) {
        canvas.removeView(text);
        MyConstants.COMMON_Id = 0;
    }
}
