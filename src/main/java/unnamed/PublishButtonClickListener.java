/*
 * Shows the merged video's publish prompt only when online; otherwise checkOnline shows a network
 * alert and nothing else happens.
 */
package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.MergingVideoAudioActivity;

/**
 * Asks to make the merged video public.
 */
public class PublishButtonClickListener implements View.OnClickListener {

    final MergingVideoAudioActivity activity;

    public PublishButtonClickListener(MergingVideoAudioActivity mva) {
        activity = mva;
    }

    @Override
    public void onClick(View v) {
        if (PublicClickListener.checkOnline(activity)) {
            MergingVideoAudioActivity.showPublishDialogOf(activity);
        }
    }
}
