package unnamed;

import android.content.DialogInterface;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Cancel in the add-text dialog: the empty text just added is taken off the canvas again.
 */
public class TextCancelListener implements DialogInterface.OnClickListener {

    final FullImageActivity fullImageActivity;

    public TextCancelListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        DeleteConfirmListener.removeText(fullImageActivity.canvasLayout, fullImageActivity.selectedText);
    }
}
