package unnamed;

import android.content.DialogInterface;

import com.android.app.whatsappmedia.FullImageActivity;

/**
 * Cancel in the edit-text dialog: closes it, the text unchanged.
 */
public class TextDialogCancelListener implements DialogInterface.OnClickListener {

    final FullImageActivity fullImageActivity;

    public TextDialogCancelListener(FullImageActivity fia) {
        fullImageActivity = fia;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
