package unnamed;

import com.android.app.whatsappmedia.VideoplayerActivity;

import java.io.File;

import org.apache.commons.net.io.CopyStreamAdapter;

/**
 * Shows the upload's progress on the activity's progress dialog.
 */
public class CopyProgressListener extends CopyStreamAdapter {

    final VideoplayerActivity activity;

    public CopyProgressListener(VideoplayerActivity va) {
        activity = va;
    }

    @Override
    public void bytesTransferred(long totalBytesTransferred, int bytesTransferred, long streamSize) {
        int percent = percentOf(totalBytesTransferred, activity.currentVideoPath);
        if (percent >= 0) {
            activity.downloadPercent = percent;
            activity.runOnUiThread(new DownloadProgressRunnable(activity));
        }
    }

    /** The FTP client passes no stream size, so the file's own length is used; -1 when unknown. */
    static int percentOf(long transferred, String path) {
        long size = new File(path).length();
        return size > 0 ? (int) (transferred * 100 / size) : -1;
    }
}
