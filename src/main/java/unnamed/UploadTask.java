package unnamed;

import com.android.app.whatsappmedia.MergingVideoAudioActivity;
import com.android.app.whatsappmedia.utilys.FTPUtilys;

import java.io.File;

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
        uploaded = FTPUtilys.storeFile(activity, activity.ftpClient, activity.copyListener, uploadPath, activity.fileName, new File(activity.mergerPath));
        activity.runOnUiThread(this);
    }
}
