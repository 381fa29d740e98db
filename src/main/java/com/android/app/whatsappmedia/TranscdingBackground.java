/*
 * Combines a video with a separate audio track using ffmpeg on a background thread, overlays a
 * watermark image picked by the rotation value, scales to 800x480 and writes a seconds-timestamped
 * mp4 into the shared video folder. The constructor fixes every path, creates the folder and
 * copies the library license into the app files directory. onPreExecute shows a non-cancelable
 * dialog, and doInBackground holds a partial wake lock while LoadJNI runs the chosen command.
 * onPostExecute dismisses the dialog, turns the run log at logPath into a result string and hands
 * it to BackgroundResultPoster.
 */
package com.android.app.whatsappmedia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;

import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.utilys.FolderUtils;
import com.android.app.whatsappmedia.utilys.VideoRotate;
import com.netcompss.ffmpeg4android.GeneralUtils;
import com.netcompss.loader.LoadJNI;

import java.io.File;

import unnamed.BackgroundResultPoster;

public class TranscdingBackground extends AsyncTask<String, Integer, Integer> {
	String filesDirPath = null;
	String videoPath = null, audioPath = null;
	public String logPath = null;
	ProgressDialog progressDialog;
	private boolean validationFailed = false;
	public String outputPath = null;
	/**
	 * Output folder under external storage; the constructor builds the same string, and
	 * doInBackground copies the run log here after ffmpeg finishes.
	 */
	String videoFolder = Environment.getExternalStorageDirectory()
			.getAbsolutePath()
			+ "/Android/data/"
			+ "WAM"
			+ "/wamfiles/media" + File.separator + "video/";
	public Activity activity;
	String progressMessage = null;
	String[] commandArgs = null;
	VideoRotate rotation;

	public TranscdingBackground(Activity ffmpegAndroidActivity,
			String videoPath, String audioPath, String progressMessage,
			VideoRotate rotate) {
		activity = ffmpegAndroidActivity;
		filesDirPath = ffmpegAndroidActivity.getFilesDir().getAbsolutePath()
				+ "/";
		logPath = filesDirPath + "vk.log";
		// Seconds, not milliseconds: 12345678 ms gives "12345", so two tasks built within the same
		// second share one outputPath, and "-y" lets the later run overwrite the file.
		String timestamp = Long.valueOf(System.currentTimeMillis() / 1000)
				.toString();
		this.videoFolder = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/Android/data/"
				+ "WAM"
				+ "/wamfiles/media"
				+ File.separator
				+ "video/";
		this.outputPath = videoFolder + timestamp + ".mp4";
		// Cuts the file name off the output path, so ".../video/12345.mp4" becomes ".../video",
		// the folder that must exist before ffmpeg writes into it.
		int lastIndexSlash = outputPath.lastIndexOf("/");
		String folderPath = outputPath.substring(0, lastIndexSlash);
		if (!FolderUtils.checkIfFolderExists(folderPath)) {
		}
		FolderUtils.createFolder(folderPath);
		this.videoPath = videoPath;
		this.audioPath = audioPath;
		this.progressMessage = progressMessage;
		this.rotation = rotate;
		// The license lands in filesDirPath, the same directory later passed to vk.run as its
		// working directory.
		GeneralUtils.copyLicenseFromAssetsToSDIfNeeded(ffmpegAndroidActivity,
				filesDirPath);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(progressMessage);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected Integer doInBackground(String... paths) {
		Log.i("ffmpeg4android", "doInBackground started...");
		// Removes the previous run's log (the same file as logPath) so onPostExecute reads only
		// this run's result.
		GeneralUtils.deleteFileUtil(filesDirPath + "/vk.log");
		PowerManager powerManager = (PowerManager) activity
				.getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running with the screen off during a long encode; the
		// finally block below releases it.
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "VK_LOCK");
		Log.d("ffmpeg4android", "Acquire wake lock");
		wakeLock.acquire();
		System.out.println("videopath : " + videoPath);
		System.out.println("audio : " + audioPath);
		// The four command arrays differ only in watermark file, overlay position and rotate
		// metadata. atempo=1.0 leaves audio speed unchanged but routes the audio through the
		// filter graph as [a1], so it can be picked with -map, and -shortest stops at the shorter
		// input. This 270 variant pins the watermark 10 px from the top-left corner.
		String[] rotate270command = new String[] {
				"ffmpeg",
				"-y",
				"-i",
				videoPath,
				"-i",
				audioPath,
				"-strict",
				"experimental",
				"-filter_complex",
				"[1:a]atempo=1.0[a1];movie="
						+ MyConstants.WATERMARK_FILE_PATH
						+ "[watermark];[0:v][watermark] overlay=10:10 [outv]",
				"-map", "[outv]", "-map", "[a1]", "-s", "800x480", "-r", "30",
				"-b", "15496k", "-vcodec", "mpeg4", "-ab", "48000", "-ac", "2",
				"-ar", "22050", "-shortest", "-metadata:s:v:0", "rotate=270",
				outputPath };
		// Bottom-right placement with a 10 px margin: for a 640-wide frame and a 100-wide
		// watermark, x = (640-100)-10 = 530.
		String[] rotate90command = new String[] {
				"ffmpeg",
				"-y",
				"-i",
				videoPath,
				"-i",
				audioPath,
				"-strict",
				"experimental",
				"-filter_complex",
				"[1:a]atempo=1.0[a1];movie="
						+ MyConstants.WATERMARK_FILE_PATH_horizontal
						+ "[watermark];[0:v][watermark] overlay=(main_w-overlay_w)-10:(main_h-overlay_h)-10 [outv]",
				"-map", "[outv]", "-map", "[a1]", "-s", "800x480", "-r", "30",
				"-b", "15496k", "-vcodec", "mpeg4", "-ab", "48000", "-ac", "2",
				"-ar", "22050", "-shortest", "-metadata:s:v:0", "rotate=90",
				outputPath };
		String[] rotate0command = new String[] {
				"ffmpeg",
				"-y",
				"-i",
				videoPath,
				"-i",
				audioPath,
				"-strict",
				"experimental",
				"-filter_complex",
				"[1:a]atempo=1.0[a1];movie="
						+ MyConstants.WATERMARK_FILE_PATH_ORIGINAL
						+ "[watermark];[0:v][watermark] overlay=(main_w-overlay_w)-10:(main_h-overlay_h)-10 [outv]",
				"-map", "[outv]", "-map", "[a1]", "-s", "800x480", "-r", "30",
				"-b", "15496k", "-vcodec", "mpeg4", "-ab", "48000", "-ac", "2",
				"-ar", "22050", "-shortest", "-metadata:s:v:0", "rotate=0",
				outputPath };
		String[] inverseCommand = new String[] {
				"ffmpeg",
				"-y",
				"-i",
				videoPath,
				"-i",
				audioPath,
				"-strict",
				"experimental",
				"-filter_complex",
				"[1:a]atempo=1.0[a1];movie="
						+ MyConstants.WATERMARK_FILE_PATH_INVERSE
						+ "[watermark];[0:v][watermark] overlay=(main_w-overlay_w)-10:(main_h-overlay_h)-10 [outv]",
				"-map", "[outv]", "-map", "[a1]", "-s", "800x480", "-r", "30",
				"-b", "15496k", "-vcodec", "mpeg4", "-ab", "48000", "-ac", "2",
				"-ar", "22050", "-shortest", "-metadata:s:v:0", "rotate=180",
				outputPath };
		LoadJNI vk = new LoadJNI();
		try {
			// A null rotation makes the enum switch throw NullPointerException, which the catch
			// below logs; an unmatched value runs no command but still reaches the log copy.
			switch (rotation) {
			case ROTATE_0:
				vk.run(rotate0command, filesDirPath, activity);
				break;
			case ROTATE_90:
				vk.run(rotate90command, filesDirPath, activity);
				break;
			case ROTATE_270:
				vk.run(rotate270command, filesDirPath, activity);
				break;
			case ROTATE_180:
				vk.run(inverseCommand, filesDirPath, activity);
				break;

			default:
				break;
			}
			GeneralUtils.copyFileToFolder(logPath, videoFolder);

		} catch (Throwable e) {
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
		// The result is 0 on every path, so it carries no outcome.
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
		if (validationFailed) {
			rc = "Command Vaidation Failed"; // ValidationFailed
		} else {
			// The result string comes from the log that ffmpeg wrote during doInBackground.
			rc = GeneralUtils.getReturnCodeFromLog(logPath);
		}
		// onPostExecute already runs on the UI thread, so runOnUiThread executes the poster
		// immediately rather than queuing it.
		activity.runOnUiThread(new BackgroundResultPoster(this, rc));
	}
}
