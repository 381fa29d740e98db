/*
 * Dismisses the back prompt, runs the Save button's logic (save to storage and set saved), then
 * finishes the merge screen.
 */
package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.MergingVideoAudioActivity;

/**
 * "Save" on the back prompt: saves, then leaves.
 */
public class SaveOnBackClickListener implements View.OnClickListener {

    final MergingVideoAudioActivity activity;

    public SaveOnBackClickListener(MergingVideoAudioActivity mva) {
        activity = mva;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        // Reuses SaveButtonClickListener so this path saves exactly as the Save button does.
        new SaveButtonClickListener(activity).onClick(v);
        activity.finish();
    }
}
