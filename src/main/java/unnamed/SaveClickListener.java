package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.VideoplayerActivity;

/**
 * Saves the video and uploads it to the private folder.
 */
public class SaveClickListener implements View.OnClickListener {

    final VideoplayerActivity activity;

    public SaveClickListener(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void onClick(View v) {
        activity.saveToSDCard();
    }
}
