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
        // From the UI thread, which runs it after onCreate has set the DownloadDoneHandler.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.handler.sendEmptyMessage(0);
            }
        });
    }
}
