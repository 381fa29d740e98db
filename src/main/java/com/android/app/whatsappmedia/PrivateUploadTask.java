package com.android.app.whatsappmedia;

import android.widget.Toast;

import com.android.app.whatsappmedia.utilys.FTPUtilys;

import java.io.File;

/**
 * Uploads one file over FTP into a server folder (made if missing) under the given name, with the
 * editor's loading dialog showing progress. startUpload blocks; execute runs it on a new thread.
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

    public void startUpload() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Save then leave finishes the screen at once: no dialog on a closing screen.
                if (!activity.isFinishing()) {
                    activity.loadingDialog.setProgress(0);
                    activity.loadingDialog.show();
                }
            }
        });
        // Read only once connected: a trimmed copy is written on its own thread meanwhile.
        final boolean success = FTPUtilys.storeFile(activity, activity.ftpClient, activity.progressListener, uploadPath, uploadName, new File(selectedPath));
        if (success) {
            activity.uploadFinished = true;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                activity.loadingDialog.dismiss();
                Toast.makeText(activity, success ? "Audio uploaded successfully" : "Upload failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
