/*
 * Closes the merge screen's back prompt and then finishes the activity, discarding the unsaved
 * merge.
 */
package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.MergingVideoAudioActivity;

/**
 * "Quit" on the back prompt: leaves without saving.
 */
public class QuitOnBackClickListener implements View.OnClickListener {

    final MergingVideoAudioActivity activity;

    public QuitOnBackClickListener(MergingVideoAudioActivity mva) {
        activity = mva;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
