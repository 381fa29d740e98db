/*
 * Picker screen for audio, video, image or document uploads: each button's listener starts a
 * chooser, and onActivityResult routes a successful result by request code. Audio opens
 * AudioEditorActivity, video opens VideoplayerActivity and images open FullImageActivity, each
 * getting the file path as "path" and "CUS_UP" as "ID"; this screen then finishes. Only these
 * three request codes are handled here; a result with any other code does nothing.
 */
package com.android.app.whatsappmedia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;

import unnamed.AudioPickClickListener;
import unnamed.DocumentPickClickListener;
import unnamed.ImagePickClickListener;
import unnamed.VideoPickClickListener;

public class UploadCustomActivity extends Activity {
	ImageView videoButton, audioButton, imageButton, documentButton;
	public Intent resultIntent;
	/**
	 * Distinct codes let onActivityResult tell apart which picker answered; they are public so the
	 * click listeners can launch with them.
	 */
	public int audioRequestCode = 200, videoRequestCode = 300,
			imageRequestCode = 400;
	String videoPath, audioPath, imagePath;
	File selectedFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_custom);
		videoButton = (ImageView) findViewById(R.id.video_upload);
		audioButton = (ImageView) findViewById(R.id.audio_upload);
		imageButton = (ImageView) findViewById(R.id.image_upload);
		documentButton = (ImageView) findViewById(R.id.text_upload);
		audioButton.setOnClickListener(new AudioPickClickListener(this));
		videoButton.setOnClickListener(new VideoPickClickListener(this));
		imageButton.setOnClickListener(new ImagePickClickListener(this));
		documentButton.setOnClickListener(new DocumentPickClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Independent if blocks, but with distinct codes at most one matches a given result.
		if (requestCode == this.audioRequestCode) {
			if (resultCode == RESULT_OK) {
				// A cancelled pick, or one that returns no Uri, leaves the screen open with
				// nothing started.
				if (data != null && data.getData() != null) {
					audioPath = getPathFromUri(data.getData());
					selectedFile = new File(audioPath);
					Intent editorIntent = new Intent(this,
							AudioEditorActivity.class).putExtra("path",
							audioPath);
					editorIntent.putExtra("name", selectedFile.getName());
					editorIntent.putExtra("ID", "CUS_UP");
					startActivity(editorIntent);
					// Finishing right after the launch keeps this picker off the back stack, so
					// Back from the editor does not return here.
					this.finish();
				}
			}
		}
		if (requestCode == this.videoRequestCode) {
			if (resultCode == RESULT_OK) {
				if (data != null && data.getData() != null) {
					videoPath = getPathFromUri(data.getData());
					selectedFile = new File(videoPath);
					Intent player = new Intent(this, VideoplayerActivity.class)
							.putExtra("path", videoPath);
					player.putExtra("name", selectedFile.getName());
					player.putExtra("ID", "CUS_UP");
					startActivity(player);
					this.finish();
				}
			}
		}
		if (requestCode == this.imageRequestCode) {
			if (resultCode == RESULT_OK) {
				if (data != null && data.getData() != null) {
					imagePath = getPathFromUri(data.getData());
					Intent imageIntent = new Intent(this,
							FullImageActivity.class).putExtra("path", imagePath);
					// Unlike the audio and video branches, the image intent carries no "name"
					// extra.
					imageIntent.putExtra("ID", "CUS_UP");
					startActivity(imageIntent);
					this.finish();
				}
			}
		}
	}

	/**
	 * Turns a content Uri into a file path through the DATA column, which the media tables share.
	 * A null cursor, an empty one or one without that column falls back to the Uri's own path.
	 */
	private String getPathFromUri(Uri contentUri) {
		String resultPath;
		Cursor cursor = getContentResolver().query(contentUri, null,
				null, null, null);
		if (cursor == null) {
			resultPath = contentUri.getPath();
		} else {
			// moveToFirst is false on an empty cursor, and getColumnIndex gives -1 when DATA is
			// absent; either one sends the method to the fallback.
			boolean hasRow = cursor.moveToFirst();
			int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			resultPath = hasRow && idx >= 0 ? cursor.getString(idx) : contentUri.getPath();
			cursor.close();
		}
		return resultPath;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

}
