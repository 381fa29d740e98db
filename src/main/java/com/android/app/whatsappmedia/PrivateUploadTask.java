package com.android.app.whatsappmedia;

import android.widget.Toast;

import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Uploads one file over FTP into a server folder (made if missing) under the given name, with the
 * editor's loading dialog showing progress. startUpload blocks; execute runs it on a new thread.
 * An upload into the public folder is also recorded in KEY_HASHMAP_PUBLIC_CONTENT.
 */
public class PrivateUploadTask {
    final String selectedPath;
    final String uploadPath;
    final String uploadName;
    final AudioEditorActivity activity;

    public PrivateUploadTask(String selectedPath, String uploadPath, String uploadName, AudioEditorActivity aea) {
        this.selectedPath = selectedPath;
        this.uploadPath = uploadPath;
        this.uploadName = uploadName;
        activity = aea;
    }

    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startUpload();
            }
        }).start();
    }

    public boolean startUpload() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Save then leave finishes the screen at once: no dialog on a closing screen.
                if (!activity.isFinishing()) {
                    activity.loadingDialog.setProgress(0);
                    activity.loadingDialog.show();
                }
            }
        });
        boolean uploaded = false;
        FTPClient ftpClient = activity.ftpClient;
        synchronized (ftpClient) {
            try {
                ftpClient.connect(MyConstants.HOST_NAME, MyConstants.PORT_NO);
                if (FTPReply.isPositiveCompletion(ftpClient.getReplyCode())
                        && ftpClient.login(MyConstants.USER_NAME, MyConstants.PASSWORD)) {
                    ftpClient.enterLocalPassiveMode();
                    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                    String folder = "";
                    for (String part : uploadPath.split("/")) {
                        if (part.length() > 0) {
                            folder += "/" + part;
                            ftpClient.makeDirectory(folder);
                        }
                    }
                    // Read only now: a trimmed copy is written on its own thread meanwhile.
                    File file = new File(selectedPath);
                    PreferenceHandler.storeStringToPreference(activity, MyConstants.KEY_FILE_LENGTH, String.valueOf(Math.max(1, file.length())));
                    ftpClient.setCopyStreamListener(activity.progressListener);
                    InputStream inputStream = new FileInputStream(file);
                    try {
                        uploaded = ftpClient.storeFile(uploadPath + uploadName, inputStream);
                    } finally {
                        inputStream.close();
                    }
                    ftpClient.logout();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    ftpClient.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (uploaded) {
            activity.uploadFinished = true;
            if (uploadPath.equals(MyConstants.SERVER_PUBLIC_FILE_PATH)) {
                HashMap<String, Boolean> publicContent = new HashMap<String, Boolean>();
                String json = PreferenceHandler.getfavouriteFromPreference(activity, MyConstants.KEY_HASHMAP_PUBLIC_CONTENT);
                if (json != null) {
                    publicContent = activity.gson.fromJson(json, new TypeToken<HashMap<String, Boolean>>() {
                    }.getType());
                }
                publicContent.put(uploadName, true);
                PreferenceHandler.storeFavouriteToPrefernce(activity, MyConstants.KEY_HASHMAP_PUBLIC_CONTENT, activity.gson.toJson(publicContent));
                PublicUploadActivity.isFromAudioEdit = false;
            }
        }
        final boolean success = uploaded;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.loadingDialog.dismiss();
                Toast.makeText(activity, success ? "Audio uploaded successfully" : "Upload failed", Toast.LENGTH_SHORT).show();
            }
        });
        return success;
    }
}
