/*
 * Fetches the server's text file over FTP into the editor, saving any fetched copy to local
 * storage and falling back to that copy when the fetch gives nothing. The constructor marks the
 * activity busy and shows the progress dialog, so it is built on the UI thread before run goes to
 * another thread. The result is posted back through the activity's handler. endTransfer then
 * clears busy and sends any text queued in pendingText, so an upload asked for mid-transfer waits
 * instead of sharing ftpClient with this download.
 */
package unnamed;

import com.android.app.whatsappmedia.UploadTextFileActivity;
import com.android.app.whatsappmedia.utilys.FTPUtilys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.commons.io.FileUtils;

/**
 * Downloads the server's texts.js into the editor and the local copy; without the server the
 * local copy is shown.
 */
public class TextDownloadRunnable implements Runnable {

    final UploadTextFileActivity activity;

    public TextDownloadRunnable(UploadTextFileActivity uploadTextFileActivity) {
        activity = uploadTextFileActivity;
        // busy is set before run starts, so an upload click in that gap is queued in pendingText.
        activity.busy = true;
        activity.progressDialog.show();
    }

    @Override
    public void run() {
        String text = null;
        try {
            // A failed connect, a false retrieveFile or an IOException each leave text null, which
            // sends control to the local fallback below.
            if (FTPUtilys.connect(activity.ftpClient)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (activity.ftpClient.retrieveFile(activity.ftpTextPath, out)) {
                    // The download is decoded as UTF-8, while the fallback read uses the
                    // platform's default charset.
                    text = new String(out.toByteArray(), "UTF-8");
                    // Only a successful download overwrites the local copy.
                    activity.writingTextToLocal(text);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs whether the connect succeeded, failed or threw.
            FTPUtilys.disconnect(activity.ftpClient);
        }
        try {
            // If the local file is also missing, text stays null.
            if (text == null && activity.textFile.exists()) {
                text = FileUtils.readFileToString(activity.textFile, Charset.defaultCharset());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null becomes an empty string, so the editor is cleared rather than left holding old
        // text.
        final String loaded = text == null ? "" : text;
        UploadTextFileActivity.getHandler(activity).post(new Runnable() {
            @Override
            public void run() {
                activity.textEditor.setText(loaded);
                endTransfer(activity);
            }
        });
    }

    /**
     * Ends a download or an upload on the UI thread and starts an upload asked for meanwhile.
     */
    static void endTransfer(UploadTextFileActivity activity) {
        // The dialog is not dismissed once the activity is finishing.
        if (!activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
        activity.busy = false;
        if (activity.pendingText != null) {
            String text = activity.pendingText;
            // Cleared before the upload starts, so the queued text is sent once.
            activity.pendingText = null;
            activity.uploadTextToServer(text);
        }
    }
}
