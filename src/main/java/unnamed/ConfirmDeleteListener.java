package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.TextEditActivity;
import com.android.app.whatsappmedia.constants.MyConstants;

/**
 * Ok in the delete prompt: the selected text leaves the canvas and nothing stays selected.
 */
public class ConfirmDeleteListener implements View.OnClickListener {

    final TextEditActivity textEditActivity;

    public ConfirmDeleteListener(TextEditActivity tea) {
        textEditActivity = tea;
    }

    @Override
    public void onClick(View v) {
        DeleteConfirmListener.removeText(textEditActivity.canvasLayout, textEditActivity.findViewById(MyConstants.COMMON_Id));
        textEditActivity.alertDialog.dismiss();
    }
}
