package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.MergingVideoAudioActivity;

/**
 * Saves the merged video and uploads it to the private folder.
 */
public class SaveButtonClickListener implements View.OnClickListener {

    final MergingVideoAudioActivity activity;

    public SaveButtonClickListener(MergingVideoAudioActivity mva) {
        activity = mva;
    }

    @Override
    public void onClick(View v) {
        activity.saveToSdCard();
        activity.saved = true;
    }
}
