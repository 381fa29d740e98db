package unnamed;

import com.android.app.whatsappmedia.TextEditActivity;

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
        boolean uploaded = UploadRunnable.store(textEditActivity, textEditActivity.ftpClient, file, path);
        UploadRunnable.report(textEditActivity, textEditActivity.progressDialog, uploaded, true);
    }
}
