package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * Save in the back prompt: saves and uploads the picture, then leaves.
 */
public class SaveOptionListener implements View.OnClickListener {

    final TextEditActivity textEditActivity;

    public SaveOptionListener(TextEditActivity tea) {
        textEditActivity = tea;
    }

    @Override
    public void onClick(View v) {
        textEditActivity.alertDialog.dismiss();
        SaveDialogListener.saveAndLeave(textEditActivity);
    }
}
