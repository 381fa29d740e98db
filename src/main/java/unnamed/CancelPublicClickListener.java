/*
 * Dismisses the merging screen's shared dialog field and nothing else; CancelOnBackClickListener
 * inherits this, so the publish and back prompts close the same way.
 */
package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.MergingVideoAudioActivity;

/**
 * "Cancel" on a prompt: closes it and stays.
 */
public class CancelPublicClickListener implements View.OnClickListener {

    final MergingVideoAudioActivity activity;

    public CancelPublicClickListener(MergingVideoAudioActivity mva) {
        activity = mva;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
