package unnamed;

import android.content.DialogInterface;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * Cancel in the custom upload back prompt: closes it and stays in the editor.
 */
public class CancelSaveDialogListener implements DialogInterface.OnClickListener {

    final TextEditActivity textEditActivity;

    public CancelSaveDialogListener(TextEditActivity tea) {
        textEditActivity = tea;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
