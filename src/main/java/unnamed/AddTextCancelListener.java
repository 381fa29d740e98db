package unnamed;

import android.content.DialogInterface;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * Cancel in the add-text dialog: the empty text just added is taken off the canvas again.
 */
public class AddTextCancelListener implements DialogInterface.OnClickListener {

    final TextEditActivity textEditActivity;

    public AddTextCancelListener(TextEditActivity tea) {
        textEditActivity = tea;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        DeleteConfirmListener.removeText(textEditActivity.canvasLayout, textEditActivity.currentText);
    }
}
