/*
 * Starts the system video capture, keeping the audio path from the intent. When the result comes
 * back, it resolves the video's file path, picks a rotation and starts TranscdingBackground to
 * merge the video with that audio. A missing audio path, a missing camera app or a cancelled
 * capture closes the screen.
 */
package com.android.app.whatsappmedia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.android.app.whatsappmedia.utilys.MyUtils;
import com.android.app.whatsappmedia.utilys.VideoRotate;

/**
 * Records a video with the system camera app and merges it with the audio given as "PATH". The
 * merge's dialog belongs to this screen, so it stays until the merge screen has opened.
 */
public class RecordingVideoActivity extends Activity {

    String audioPath;
    /**
     * Becomes true only once the merge task has been started. onRestart closes the screen only
     * after that.
     */
    boolean mergeStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioPath = getIntent().getStringExtra("PATH");
        if (audioPath == null) {
            Toast.makeText(this, "No audio to record with", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        try {
            // Request code 1 is never checked in onActivityResult; any result is handled the same
            // way.
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No camera app found", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a result with no URI, ends the screen without merging.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        Uri uri = data.getData();
        // The URI's own path is used only when the provider returns no cursor. Otherwise the DATA
        // column replaces it.
        String videoPath = uri.getPath();
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
            cursor.close();
        }
        // Only a value of 1 from MyUtils.getVideoRotation selects ROTATE_270; any other value
        // keeps ROTATE_0.
        VideoRotate rotate = MyUtils.getVideoRotation(videoPath) == 1 ? VideoRotate.ROTATE_270 : VideoRotate.ROTATE_0;
        mergeStarted = true;
        new TranscdingBackground(this, videoPath, audioPath, "Merging audio with video in progress...", rotate).execute();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen after the merge has started closes it, so the user is not left
        // on an empty screen.
        if (mergeStarted) {
            finish();
        }
    }
}
