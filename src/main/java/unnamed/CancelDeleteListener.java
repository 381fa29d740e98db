/*
 * Closes the text editor's shared alertDialog and leaves the canvas as it is; CancelOptionListener
 * inherits this, so a change here reaches the back prompt too.
 */
package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.TextEditActivity;

/**
 * Cancel in the delete prompt: closes it.
 */
public class CancelDeleteListener implements View.OnClickListener {

    final TextEditActivity textEditActivity;

    public CancelDeleteListener(TextEditActivity tea) {
        textEditActivity = tea;
    }

    @Override
    public void onClick(View v) {
        textEditActivity.alertDialog.dismiss();
    }
}
