package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.VideoplayerActivity;

/**
 * "Save" on the edited video's back prompt: saves, then leaves.
 */
public class VideoSaveOptionListener implements View.OnClickListener {

    final VideoplayerActivity activity;

    public VideoSaveOptionListener(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.saveToSDCard();
        activity.finish();
    }
}
