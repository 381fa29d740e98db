/*
 * Dismisses the trimming screen's confirm dialog before finishing, so the activity closes with no
 * trim done and no dialog window still open on it.
 */
package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.TrimmingVideoActivity;

/**
 * "Discard" on the back prompt: leaves without trimming.
 */
public class DialogDiscardClickListener implements View.OnClickListener {

    final TrimmingVideoActivity activity;

    public DialogDiscardClickListener(TrimmingVideoActivity tva) {
        activity = tva;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.finish();
    }
}
