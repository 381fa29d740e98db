package unnamed;

import com.android.app.whatsappmedia.MergingVideoAudioActivity;
import com.android.app.whatsappmedia.utilys.FTPUtilys;

import java.io.File;

/**
 * Uploads the merged video to an FTP folder, then reports on the UI thread.
 */
public class UploadTask implements Runnable {

    final MergingVideoAudioActivity activity;
    final String uploadPath;

    /** Made on the UI thread, where it shows the progress dialog. */
    public UploadTask(MergingVideoAudioActivity mva, String uploadPath) {
        activity = mva;
        this.uploadPath = uploadPath;
        activity.progressDialog.show();
    }

    @Override
    public void run() {
        boolean uploaded = FTPUtilys.storeFile(activity, activity.ftpClient, activity.copyListener, uploadPath, activity.fileName, new File(activity.mergerPath));
        UploadRunnable.report(activity, activity.progressDialog, uploaded, "Video uploaded successfully");
    }
}
