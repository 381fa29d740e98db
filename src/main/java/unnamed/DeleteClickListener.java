package unnamed;

import android.view.View;

import com.android.app.whatsappmedia.VideoplayerActivity;

import java.io.File;

/**
 * Deletes the app's copy of the video and closes the screen. A picked original elsewhere stays.
 */
public class DeleteClickListener implements View.OnClickListener {

    final VideoplayerActivity activity;

    public DeleteClickListener(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void onClick(View v) {
        new File(activity.storageDirectory + activity.fileName).delete();
        activity.finish();
    }
}
