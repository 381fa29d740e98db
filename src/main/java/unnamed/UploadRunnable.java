package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.android.app.whatsappmedia.FullImageActivity;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Uploads one file to a server folder over FTP, off the main thread, then reports on the UI
 * thread. A file stored in the public folder is recorded in KEY_HASHMAP_PUBLIC_CONTENT.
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
        boolean uploaded = store(fullImageActivity, fullImageActivity.ftpClient, file, path);
        // A favourite saves without the toast, as saveImage does.
        report(fullImageActivity, fullImageActivity.progressDialog, uploaded, !isFavourite);
    }

    static boolean store(Context context, FTPClient ftpClient, File file, String path) {
        boolean stored = false;
        synchronized (ftpClient) {
            FileInputStream in = null;
            try {
                ftpClient.connect(MyConstants.HOST_NAME, MyConstants.PORT_NO);
                if (FTPReply.isPositiveCompletion(ftpClient.getReplyCode())
                        && ftpClient.login(MyConstants.USER_NAME, MyConstants.PASSWORD)) {
                    ftpClient.enterLocalPassiveMode();
                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                    // The result is ignored: the folder usually exists, and a private one may be new.
                    ftpClient.makeDirectory(path);
                    in = new FileInputStream(file);
                    stored = ftpClient.storeFile(path + file.getName(), in);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (ftpClient.isConnected()) {
                        ftpClient.logout();
                        ftpClient.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (stored && path.equals(MyConstants.UPLOADPATH_PUBLIC)) {
            Gson gson = new Gson();
            HashMap<String, Boolean> mapPublic = new HashMap<String, Boolean>();
            String json = PreferenceHandler.getfavouriteFromPreference(context, MyConstants.KEY_HASHMAP_PUBLIC_CONTENT);
            if (json != null) {
                mapPublic = gson.fromJson(json, TypeToken.getParameterized(HashMap.class, String.class, Boolean.class).getType());
            }
            mapPublic.put(file.getName(), true);
            PreferenceHandler.storeFavouriteToPrefernce(context, MyConstants.KEY_HASHMAP_PUBLIC_CONTENT, gson.toJson(mapPublic));
        }
        return stored;
    }

    static void report(final Activity activity, final ProgressDialog progressDialog, final boolean uploaded, final boolean toastSuccess) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing() && !activity.isFinishing()) {
                    progressDialog.dismiss();
                }
                if (!uploaded) {
                    Toast.makeText(activity, "Upload failed", Toast.LENGTH_SHORT).show();
                } else if (toastSuccess) {
                    Toast.makeText(activity, "Image uploaded successfully", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
