package unnamed;

import android.content.DialogInterface;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * Save in the custom upload back prompt: saves and uploads the picture, then leaves.
 */
public class SaveDialogListener implements DialogInterface.OnClickListener {

    final TextEditActivity textEditActivity;

    public SaveDialogListener(TextEditActivity tea) {
        textEditActivity = tea;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        saveAndLeave(textEditActivity);
    }

    /**
     * Leaves after saving, since nothing sets the activity's closing flag and staying would
     * prompt again.
     */
    static void saveAndLeave(TextEditActivity tea) {
        TextEditActivity.saveImageFor(tea);
        tea.finish();
    }
}
