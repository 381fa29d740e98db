/*
 * Cuts a segment out of a video with ffmpeg on a background thread, starting at startTime for
 * duration, re-encoded to 320x240 mpeg4 at 15 fps into a seconds-timestamped mp4 in the shared
 * video folder. The lifecycle matches the transcoding task: progress dialog first, then
 * LoadJNI.run under a partial wake lock with errors swallowed, then the log is copied beside the
 * output and its result string is handed to TrimResultPoster.
 */
package com.android.app.whatsappmedia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;

import com.netcompss.ffmpeg4android.GeneralUtils;
import com.netcompss.loader.LoadJNI;

import java.io.File;

import unnamed.TrimResultPoster;

public class TrimmingVideo extends AsyncTask<String, Integer, Integer> {
	String filesDirPath = null;
	public String videoPath = null;
	public String logPath = null;
	ProgressDialog progressDialog;
	private boolean validationFailed = false;
	public String outputPath = null;
	String startTime = null;
	String duration = null;

	public Activity activity;

	public TrimmingVideo(Activity ffmpegAndroidActivity, String videoPath,
			String ss, String duration) {
		activity = ffmpegAndroidActivity;
		filesDirPath = ffmpegAndroidActivity.getFilesDir().getAbsolutePath()
				+ "/";
		logPath = filesDirPath + "vk.log";
		// Seconds resolution, so two trims started in the same second target the same file, and
		// "-y" makes the later one overwrite it.
		String timestamp = Long.valueOf(System.currentTimeMillis() / 1000)
				.toString();
		this.outputPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/Android/data/"
				+ "WAM"
				+ "/wamfiles/media"
				+ File.separator
				+ "video/" + timestamp + ".mp4";
		this.videoPath = videoPath;
		this.startTime = ss;
		this.duration = duration;
		GeneralUtils.copyLicenseFromAssetsToSDIfNeeded(ffmpegAndroidActivity,
				filesDirPath);
	}

	@Override
	protected void onPreExecute() {
		// Unlike the transcoding task, this dialog keeps ProgressDialog's default cancelable
		// setting, so Back can close it while the trim keeps running.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Trimming in progress...");
		progressDialog.show();
	}

	@Override
	protected Integer doInBackground(String... paths) {
		Log.i("ffmpeg4android", "doInBackground started...");
		GeneralUtils.deleteFileUtil(filesDirPath + "/vk.log");
		PowerManager powerManager = (PowerManager) activity
				.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "VK_LOCK");
		Log.d("ffmpeg4android", "Acquire wake lock");
		wakeLock.acquire();
		System.out.println("videopath : " + videoPath);

		// This string is only written to the log; the array below is what runs, and as an array it
		// keeps paths containing spaces in one argument.
		String cmd = "ffmpeg -ss " + startTime + " -y -i " + this.videoPath
				+ " -strict experimental -t " + duration
				+ " -s 320x240 -r 15 -vcodec mpeg4 -b 2097152 -ab 48000 "
				+ "-ac 2 -b 2097152 -ar 22050 " + this.outputPath;

		// "-ss" before "-i" seeks the input before decoding; startTime "5" with duration "10"
		// yields seconds 5 to 15 of the source, and both strings pass to ffmpeg unchanged.
		String[] complexCommand = new String[] { "ffmpeg", "-ss", startTime,
				"-y", "-i", this.videoPath, "-strict", "experimental", "-t",
				duration, "-s", "320x240", "-r", "15", "-vcodec", "mpeg4",
				"-b", "2097152", "-ab", "48000", "-ac", "2", "-b", "2097152",
				"-ar", "22050", this.outputPath };

		LoadJNI vk = new LoadJNI();
		try {
			Log.w("com.android.app.whatsappmedia", cmd);
			vk.run(complexCommand, filesDirPath, activity);

			// The parent of outputPath is the video folder, so the log ends up beside the trimmed
			// file.
			GeneralUtils.copyFileToFolder(logPath, new File(outputPath).getParent());

		} catch (Throwable e) {
			// Failures are logged and swallowed, and doInBackground still returns 0, so only the
			// log shows whether the trim worked.
			Log.e("ffmpeg4android", "vk run exeption.", e);
		} finally {
			if (wakeLock.isHeld())
				wakeLock.release();
			else {
				Log.i("ffmpeg4android",
						"Wake lock is already released, doing nothing");
			}
		}
		Log.i("ffmpeg4android", "doInBackground finished");
		return Integer.valueOf(0);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {

	}

	@Override
	protected void onCancelled() {

		Log.i("ffmpeg4android", "onCancelled");
		
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Integer result) {
		Log.i("ffmpeg4android", "onPostExecute");
		progressDialog.dismiss();
		super.onPostExecute(result);
		String rc = null;
		if (this.validationFailed) {
			rc = "Command Vaidation Failed"; // ValidationFailed
		} else {
			// The result string comes from this run's log, which doInBackground deleted
			// beforehand.
			rc = GeneralUtils.getReturnCodeFromLog(logPath);
		}
		activity.runOnUiThread(new TrimResultPoster(this, rc));
	}
}
