package unnamed;

import android.content.DialogInterface;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * Cancel in the edit-text dialog: closes it, the text unchanged.
 */
public class CancelTextListener implements DialogInterface.OnClickListener {

    final TextEditActivity textEditActivity;

    public CancelTextListener(TextEditActivity tea) {
        textEditActivity = tea;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
