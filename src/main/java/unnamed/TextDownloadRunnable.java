package unnamed;

import com.android.app.whatsappmedia.UploadTextFileActivity;
import com.android.app.whatsappmedia.constants.MyConstants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.commons.io.FileUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Downloads the server's texts.js into the editor and the local copy; without the server the
 * local copy is shown.
 */
public class TextDownloadRunnable implements Runnable {

    final UploadTextFileActivity activity;

    public TextDownloadRunnable(UploadTextFileActivity uploadTextFileActivity) {
        activity = uploadTextFileActivity;
        activity.busy = true;
        activity.progressDialog.show();
    }

    @Override
    public void run() {
        String text = null;
        try {
            if (connect(activity.ftpClient)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (activity.ftpClient.retrieveFile(activity.ftpTextPath, out)) {
                    text = new String(out.toByteArray(), "UTF-8");
                    activity.writingTextToLocal(text);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            disconnect(activity.ftpClient);
        }
        try {
            if (text == null && activity.textFile.exists()) {
                text = FileUtils.readFileToString(activity.textFile, Charset.defaultCharset());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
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
     * Connects and logs in to the server of the config; false when none is known or it refuses.
     */
    static boolean connect(FTPClient ftpClient) throws IOException {
        if (MyConstants.HOST_NAME == null || MyConstants.PORT_NO == 0) {
            return false;
        }
        ftpClient.connect(MyConstants.HOST_NAME, MyConstants.PORT_NO);
        if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())
                || !ftpClient.login(MyConstants.USER_NAME, MyConstants.PASSWORD)) {
            return false;
        }
        ftpClient.enterLocalPassiveMode();
        ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
        return true;
    }

    static void disconnect(FTPClient ftpClient) {
        try {
            if (ftpClient.isConnected()) {
                ftpClient.logout();
                ftpClient.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends a download or an upload on the UI thread and starts an upload asked for meanwhile.
     */
    static void endTransfer(UploadTextFileActivity activity) {
        if (!activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
        activity.busy = false;
        if (activity.pendingText != null) {
            String text = activity.pendingText;
            activity.pendingText = null;
            activity.uploadTextToServer(text);
        }
    }
}
