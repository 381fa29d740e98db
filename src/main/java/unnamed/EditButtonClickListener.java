/*
 * Passes the merged video's mergerPath to TrimClickListener.openTrimming, the shared entry to the
 * trimming screen, so this class holds no trimming logic of its own.
 */
package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.MergingVideoAudioActivity;

/**
 * Opens the trimming screen on the merged video.
 */
public class EditButtonClickListener implements View.OnClickListener {

    final MergingVideoAudioActivity activity;

    public EditButtonClickListener(MergingVideoAudioActivity mva) {
        activity = mva;
    }

    @Override
    public void onClick(View v) {
        TrimClickListener.openTrimming(activity, activity.mergerPath);
    }
}
