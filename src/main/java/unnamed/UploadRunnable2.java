package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.android.app.whatsappmedia.VideoplayerActivity;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.CopyStreamAdapter;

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
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            // saveToSDCard moves the file to the save folder as soon as this thread starts.
            try {
                in = new FileInputStream(MyConstants.SAVEVIDEO_FILEPATH + name);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
        }
        uploaded = in != null && store(activity, activity.ftpClient, activity.progressListener, path, name, in, activity.uploadStatusMap, activity.gson);
        activity.runOnUiThread(this);
    }

    /** Stores the stream as path + name; a public upload is recorded in KEY_HASHMAP_PUBLIC_CONTENT. */
    static boolean store(Context context, FTPClient ftpClient, CopyStreamAdapter listener, String path, String name, InputStream in, HashMap<String, Boolean> publicMap, Gson gson) {
        boolean stored = false;
        synchronized (ftpClient) {
            try {
                ftpClient.connect(MyConstants.HOST_NAME, MyConstants.PORT_NO);
                if (FTPReply.isPositiveCompletion(ftpClient.getReplyCode()) && ftpClient.login(MyConstants.USER_NAME, MyConstants.PASSWORD)) {
                    ftpClient.enterLocalPassiveMode();
                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                    // A private folder may not exist yet.
                    ftpClient.makeDirectory(path);
                    ftpClient.setCopyStreamListener(listener);
                    stored = ftpClient.storeFile(path + name, in);
                    ftpClient.logout();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                    if (ftpClient.isConnected()) {
                        ftpClient.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (stored && path.equals(MyConstants.UPLOADPATH_PUBLIC)) {
            String storedJson = PreferenceHandler.getfavouriteFromPreference(context, MyConstants.KEY_HASHMAP_PUBLIC_CONTENT);
            if (storedJson != null) {
                HashMap<String, Boolean> storedMap = gson.fromJson(storedJson, TypeToken.getParameterized(HashMap.class, String.class, Boolean.class).getType());
                publicMap.putAll(storedMap);
            }
            publicMap.put(name, true);
            PreferenceHandler.storeFavouriteToPrefernce(context, MyConstants.KEY_HASHMAP_PUBLIC_CONTENT, gson.toJson(publicMap));
        }
        return stored;
    }

    static void report(Activity activity, ProgressDialog progressDialog, boolean uploaded) {
        if (progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(activity, uploaded ? "Video uploaded successfully" : "Upload failed", Toast.LENGTH_SHORT).show();
    }
}
