package unnamed;

import com.android.app.whatsappmedia.VideoplayerActivity;

/**
 * Downloads the video into the app's video folder, then tells the activity's handler.
 */
public class DownloadRunnable implements Runnable {

    final VideoplayerActivity activity;

    public DownloadRunnable(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void run() {
        VideoplayerActivity.downloadFileFor(activity, activity.originalPath, activity.storageDirectory, activity.fileName);
        activity.handler.sendEmptyMessage(0);
    }
}
