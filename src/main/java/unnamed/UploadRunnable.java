package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.app.whatsappmedia.FullImageActivity;
import com.android.app.whatsappmedia.utilys.FTPUtilys;

import java.io.File;

/**
 * Uploads one file to a server folder over FTP, off the main thread, then reports on the UI
 * thread.
 */
public class UploadRunnable implements Runnable {

    final FullImageActivity fullImageActivity;
    final File file;
    final String path;
    final boolean isFavourite;

    public UploadRunnable(FullImageActivity fia, File file, String path, boolean isFavourite) {
        fullImageActivity = fia;
        this.file = file;
        this.path = path;
        this.isFavourite = isFavourite;
    }

    @Override
    public void run() {
        boolean uploaded = FTPUtilys.storeFile(fullImageActivity, fullImageActivity.ftpClient, null, path, file.getName(), file);
        // A favourite saves without the toast, as saveImage does.
        report(fullImageActivity, fullImageActivity.progressDialog, uploaded, isFavourite ? null : "Image uploaded successfully");
    }

    /** Closes the dialog and tells the result; doneText null tells only a failure. */
    static void report(final Activity activity, final ProgressDialog progressDialog, final boolean uploaded, final String doneText) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing() && !activity.isFinishing()) {
                    progressDialog.dismiss();
                }
                if (!uploaded) {
                    Toast.makeText(activity, "Upload failed", Toast.LENGTH_SHORT).show();
                } else if (doneText != null) {
                    Toast.makeText(activity, doneText, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
