package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.app.whatsappmedia.VideoplayerActivity;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.utilys.FTPUtilys;

import java.io.File;

/**
 * Uploads the video to an FTP folder. It runs twice: on the upload thread, then on the UI
 * thread to report the result.
 */
public class UploadRunnable2 implements Runnable {

    final VideoplayerActivity activity;
    final String path;
    final String filePath;
    Boolean uploaded;

    public UploadRunnable2(VideoplayerActivity va, String path, String filePath) {
        activity = va;
        this.path = path;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        if (uploaded != null) {
            report(activity, VideoplayerActivity.getProgressDialog(activity), uploaded);
            return;
        }
        String name = new File(filePath).getName().replace(" ", "");
        // saveToSDCard moves the file to the save folder as soon as this thread starts.
        uploaded = FTPUtilys.storeFile(activity, activity.ftpClient, activity.progressListener, path, name,
                new File(filePath), new File(MyConstants.SAVEVIDEO_FILEPATH + name));
        activity.runOnUiThread(this);
    }

    static void report(Activity activity, ProgressDialog progressDialog, boolean uploaded) {
        if (progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(activity, uploaded ? "Video uploaded successfully" : "Upload failed", Toast.LENGTH_SHORT).show();
    }
}
