package unnamed;

import com.android.app.whatsappmedia.VideoplayerActivity;

/**
 * Shows the current download or upload percent on the progress dialog.
 */
public class DownloadProgressRunnable implements Runnable {

    final VideoplayerActivity activity;

    public DownloadProgressRunnable(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void run() {
        VideoplayerActivity.getProgressDialog(activity).setProgress(activity.downloadPercent);
    }
}
