package unnamed;

import com.android.app.whatsappmedia.MergingVideoAudioActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Uploads the merged video to an FTP folder, as UploadRunnable2 does: first on the upload
 * thread, then on the UI thread to report the result.
 */
public class UploadTask implements Runnable {

    final MergingVideoAudioActivity activity;
    final String uploadPath;
    Boolean uploaded;

    /** Made on the UI thread, where it shows the progress dialog. */
    public UploadTask(MergingVideoAudioActivity mva, String uploadPath) {
        activity = mva;
        this.uploadPath = uploadPath;
        activity.progressDialog.show();
    }

    @Override
    public void run() {
        if (uploaded != null) {
            UploadRunnable2.report(activity, activity.progressDialog, uploaded);
            return;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(activity.mergerPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        uploaded = in != null && UploadRunnable2.store(activity, activity.ftpClient, activity.copyListener, uploadPath, activity.fileName, in, activity.uploadCache, activity.gson);
        activity.runOnUiThread(this);
    }
}
