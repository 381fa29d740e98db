package unnamed;

import com.android.app.whatsappmedia.VideoplayerActivity;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.utilys.FTPUtilys;

import java.io.File;

/**
 * Uploads the video to an FTP folder, then reports on the UI thread.
 */
public class VideoUploadRunnable implements Runnable {

    final VideoplayerActivity activity;
    final String path;
    final String filePath;

    public VideoUploadRunnable(VideoplayerActivity va, String path, String filePath) {
        activity = va;
        this.path = path;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        String name = new File(filePath).getName().replace(" ", "");
        // saveToSDCard moves the file to the save folder as soon as this thread starts.
        boolean uploaded = FTPUtilys.storeFile(activity, activity.ftpClient, activity.progressListener, path, name,
                new File(filePath), new File(MyConstants.SAVEVIDEO_FILEPATH + name));
        UploadRunnable.report(activity, VideoplayerActivity.getProgressDialog(activity), uploaded, "Video uploaded successfully");
    }
}
