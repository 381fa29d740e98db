/*
 * Closes the text editor's back prompt through alertDialog and finishes the activity, dropping
 * unsaved edits.
 */
package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * Quit in the back prompt: leaves without saving.
 */
public class QuitOptionListener implements View.OnClickListener {

    final TextEditActivity textEditActivity;

    public QuitOptionListener(TextEditActivity tea) {
        textEditActivity = tea;
    }

    @Override
    public void onClick(View v) {
        textEditActivity.alertDialog.dismiss();
        textEditActivity.finish();
    }
}
