/*
 * Opens the merged output at mergerPath in an external video player through the shared viewVideo
 * helper.
 */
package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.MergingVideoAudioActivity;

/**
 * Plays the merged video in the system's player.
 */
public class PreviewClickListener implements View.OnClickListener {

    final MergingVideoAudioActivity activity;

    public PreviewClickListener(MergingVideoAudioActivity mva) {
        activity = mva;
    }

    @Override
    public void onClick(View v) {
        PlayClickListener.viewVideo(activity, activity.mergerPath);
    }
}
