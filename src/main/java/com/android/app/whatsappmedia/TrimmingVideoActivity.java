/*
 * Screen for picking a trim range on a video: the file named by the VIDEO_PATH extra plays in a
 * VideoView while a VideoSliceSeekBar marks the range and two labels show its ends. Listener and
 * runnable objects from the unnamed package handle preparation, completion, playback progress and
 * button clicks, reaching back through the public fields. Playback always restarts at the slice's
 * left edge and locks the slice until paused. When edited is true, Back raises a dialog offering
 * Trim, Cancel or Discard instead of closing.
 */
package com.android.app.whatsappmedia;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.app.whatsappmedia.views.ButtonFloat;
import com.android.app.whatsappmedia.views.VideoSliceSeekBar;

import unnamed.DialogCancelClickListener;
import unnamed.DialogDiscardClickListener;
import unnamed.DialogTrimClickListener;
import unnamed.PlaybackProgressRunnable;
import unnamed.TrimButtonClickListener;
import unnamed.VideoCompletionListener;
import unnamed.VideoPreparedListener;

public class TrimmingVideoActivity extends ActionBarActivity {
	public VideoView videoView;
	public ImageView playButton;
	ButtonFloat trimButton;
	public VideoSliceSeekBar sliceSeekBar;
	public TextView leftTimeView, rightTimeView;
	public String videoPath = null, trimStart = null, trimEnd = null,
			trimOutput = null;
	/**
	 * onBackPressed reads this to choose between the confirm dialog and finishing; nothing in this
	 * class sets it.
	 */
	public boolean edited = false;
	/**
	 * A single progress runnable, restarted on every play press rather than created anew.
	 */
	private PlaybackProgressRunnable playbackProgressTask = new PlaybackProgressRunnable(
			this);
	Typeface typeface;
	public AlertDialog confirmDialog;
	TextView dialogCancelButton, dialogDiscardButton, dialogTrimButton,
			dialogMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_editor);
		typeface = Typeface.createFromAsset(this.getResources().getAssets(),
				"fonts/RobotoCondensed-Regular.ttf");
		// The launching intent must carry extras; with none, getExtras returns null and this line
		// throws NullPointerException.
		this.videoPath = getIntent().getExtras().getString("VIDEO_PATH");
		System.out.println("VIDEO_PATH : " + videoPath);

		getSupportActionBar().setTitle(
				Html.fromHtml("<b><font color='#ffffff'>WHATSAPP MEDIA </font></b>"));

		getSupportActionBar()
				.setBackgroundDrawable(
						this.getResources().getDrawable(
								R.drawable.topbar_background));
		getSupportActionBar().setHomeButtonEnabled(true);

		// Enabling Up navigation
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		leftTimeView = (TextView) findViewById(R.id.left_duration);
		rightTimeView = (TextView) findViewById(R.id.right_duration);
		trimButton = (ButtonFloat) findViewById(R.id.trimBT);
		leftTimeView.setTypeface(typeface, Typeface.BOLD);
		rightTimeView.setTypeface(typeface, Typeface.BOLD);
		sliceSeekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);
		videoView = (VideoView) findViewById(R.id.video_preview);
		playButton = (ImageView) findViewById(R.id.video_play);
		initVideoView();
		trimButton.setOnClickListener(new TrimButtonClickListener(this));
	}

	private void initVideoView() {
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		System.out.println(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		// The path string is parsed as a Uri, so a plain file path becomes a Uri with no scheme.
		videoView.setVideoURI(Uri.parse(videoPath));
	}

	/**
	 * Static entry point that lets the listener classes in another package reach the private
	 * togglePlayback.
	 */
	public static void togglePlaybackOf(TrimmingVideoActivity trimVideo) {
		trimVideo.togglePlayback();
	}

	/**
	 * Pause unlocks the slice and removes the playhead thumb; play seeks to the left edge
	 * (VideoView.seekTo takes milliseconds), locks the slice, shows the playhead at that position
	 * and starts the progress runnable.
	 */
	private void togglePlayback() {
		if (videoView.isPlaying()) {
			videoView.pause();
			playButton.setImageResource(R.drawable.btn_play);
			sliceSeekBar.setSliceBlocked(false);
			sliceSeekBar.removeVideoStatusThumb();
		} else {
			videoView.seekTo(sliceSeekBar.getLeftProgress());
			playButton.setImageResource(R.drawable.btn_pause);
			videoView.start();
			// The completion listener is installed again on every start; each call replaces the
			// previous one.
			videoView.setOnCompletionListener(new VideoCompletionListener(this));
			sliceSeekBar.setSliceBlocked(true);
			sliceSeekBar.videoPlayingProgress(sliceSeekBar.getLeftProgress());
			PlaybackProgressRunnable.startProgress(playbackProgressTask);
		}
	}

	/**
	 * 125000 ms gives minutes 2 and seconds 5, so "2:05", or "02:05" with display0; minutes never
	 * roll over into hours, so 3600000 ms gives "60:00".
	 */
	public static String getTimeForTrackFormat(int timeInMillis,
			boolean display0) {
		int minutes = timeInMillis / (1000 * 60);
		int seconds = (timeInMillis - minutes * 60 * 1000) / 1000;
		String textToReturn = "";
		if (display0) {
			textToReturn += minutes < 10 ? "0" : "";
		}
		textToReturn += minutes + ":";
		textToReturn += seconds < 10 ? "0" + seconds : seconds;
		return textToReturn;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		// Returns true for every item, so each menu selection counts as handled.
		return true;
	}

	@Override
	public void onBackPressed() {
		// Pauses first so the video does not keep playing behind the dialog or after finish.
		if (this.videoView.isPlaying()) {
			this.videoView.pause();
		}
		if (edited) {
			showConfirmDialog();
		} else {
			finish();
		}
	}

	/**
	 * Inflates a fresh dialog view on each call and rebinds the four TextView fields to it; the
	 * dialog goes into the public confirmDialog field, where the click listeners can reach it.
	 */
	private void showConfirmDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_trim,
				null);
		builder.setView(dialogView);
		dialogMessage = (TextView) dialogView.findViewById(R.id.dialog_content);
		dialogTrimButton = (TextView) dialogView.findViewById(R.id.dialog_save);
		dialogCancelButton = (TextView) dialogView
				.findViewById(R.id.dialog_cancel);
		dialogDiscardButton = (TextView) dialogView
				.findViewById(R.id.dialog_discard);

		dialogMessage.setText("Video has been edited. Do you want to trim? ");
		dialogDiscardButton.setVisibility(View.VISIBLE);
		dialogTrimButton.setText("Trim");
		dialogCancelButton.setText("Cancel");

		dialogTrimButton.setOnClickListener(new DialogTrimClickListener(this));
		dialogCancelButton.setOnClickListener(new DialogCancelClickListener(
				this));
		dialogDiscardButton
				.setOnClickListener(new DialogDiscardClickListener(this));

		confirmDialog = builder.create();
		confirmDialog.show();
	}

}
