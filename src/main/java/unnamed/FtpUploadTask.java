package unnamed;

import com.android.app.whatsappmedia.TextEditActivity;
import com.android.app.whatsappmedia.utilys.FTPUtilys;

import java.io.File;

/**
 * Uploads the text editor's picture to a server folder over FTP, as UploadRunnable does for the
 * image editor.
 */
public class FtpUploadTask implements Runnable {

    final TextEditActivity textEditActivity;
    final File file;
    final String path;

    public FtpUploadTask(TextEditActivity tea, File file, String path) {
        textEditActivity = tea;
        this.file = file;
        this.path = path;
    }

    @Override
    public void run() {
        boolean uploaded = FTPUtilys.storeFile(textEditActivity, textEditActivity.ftpClient, null, path, file.getName(), file);
        UploadRunnable.report(textEditActivity, textEditActivity.progressDialog, uploaded, "Image uploaded successfully");
    }
}
