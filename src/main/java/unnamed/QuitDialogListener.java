package unnamed;

import android.content.DialogInterface;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * Quit in the custom upload back prompt: leaves without saving.
 */
public class QuitDialogListener implements DialogInterface.OnClickListener {

    final TextEditActivity textEditActivity;

    public QuitDialogListener(TextEditActivity tea) {
        textEditActivity = tea;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        textEditActivity.finish();
    }
}
