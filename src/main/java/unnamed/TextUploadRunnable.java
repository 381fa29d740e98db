/*
 * Writes the given string, encoded as UTF-8, to the server's text path over FTP, then toasts the
 * outcome on the UI thread and calls endTransfer. endTransfer clears busy and sends any text
 * queued meanwhile. The constructor sets busy and shows the progress dialog, so it runs on the UI
 * thread.
 */
package unnamed;

import android.widget.Toast;

import com.android.app.whatsappmedia.UploadTextFileActivity;
import com.android.app.whatsappmedia.utilys.FTPUtilys;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Replaces the server's texts.js with the given text.
 */
public class TextUploadRunnable implements Runnable {

    final UploadTextFileActivity activity;
    final String jText;

    public TextUploadRunnable(UploadTextFileActivity uploadTextFileActivity, String text) {
        activity = uploadTextFileActivity;
        jText = text;
        activity.busy = true;
        activity.progressDialog.show();
    }

    @Override
    public void run() {
        boolean uploaded = false;
        try {
            if (FTPUtilys.connect(activity.ftpClient)) {
                // storeFile's return is the result; a failed connect or an IOException leaves
                // uploaded false, and the toast then reports failure.
                uploaded = activity.ftpClient.storeFile(activity.ftpTextPath,
                        new ByteArrayInputStream(jText.getBytes("UTF-8")));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Disconnects in every case, also after an exception.
            FTPUtilys.disconnect(activity.ftpClient);
        }
        final boolean done = uploaded;
        UploadTextFileActivity.getHandler(activity).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, done ? "Texts uploaded" : "Upload failed", Toast.LENGTH_SHORT).show();
                TextDownloadRunnable.endTransfer(activity);
            }
        });
    }
}
