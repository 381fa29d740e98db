package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.VideoplayerActivity;

/**
 * "Save as Public" on the edited video's back prompt: uploads to the public folder, then leaves.
 */
public class PublicSaveListener implements View.OnClickListener {

    final VideoplayerActivity activity;

    public PublicSaveListener(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void onClick(View v) {
        if (PublicClickListener.checkOnline(activity)) {
            new VideoMakePublicListener(activity).onClick(v);
            activity.finish();
        }
    }
}
