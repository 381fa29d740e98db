/*
 * Tests the video jobs against real media files made and checked with the ffmpeg and ffprobe
 * command-line tools, which must be on the PATH. Each test gets a fresh 6-second clip in the app's
 * video folder and a stored mobile number. Tests drive trimming, merging an audio track, saving,
 * publishing, live download and favourites through real activities. Because the app's worker
 * threads really run, each test idles the main looper until a toast, a started activity or a
 * closed dialog shows the outcome.
 */
package com.android.app.whatsappmedia.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.android.app.whatsappmedia.MergingVideoAudioActivity;
import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.TestServer;
import com.android.app.whatsappmedia.TrimmingVideoActivity;
import com.android.app.whatsappmedia.VideoplayerActivity;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.android.app.whatsappmedia.upload.UploadTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

	private File videoDir, clip;
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		PreferenceHandler.storeStringToPreference(RuntimeEnvironment.getApplication(), MyConstants.KEY_MOBILE_NUMBER, "+919876543210");
		// The live download test also expects its file in this folder.
		videoDir = new File(Environment.getExternalStorageDirectory(), "Android/data/WAM/wamfiles/media/video");
		videoDir.mkdirs();
		clip = new File(videoDir, "clip.mp4");
		// Generates a 6-second 640x360 test pattern with a sine tone, so every test starts from a
		// real clip.
		run("ffmpeg", "-f", "lavfi", "-i", "testsrc=size=640x360", "-f", "lavfi", "-i", "sine", "-t", "6", clip.getPath());
	}

	@After
	public void tearDown() {
		// Only some tests start the server, so it may be null here.
		if (server != null) server.stop();
	}

	@Test
	public void trimCutsTheChosenSliceAndOpensIt() throws Exception {
		TrimmingVideoActivity a = Robolectric.buildActivity(TrimmingVideoActivity.class,
				new Intent().putExtra("VIDEO_PATH", clip.getPath())).setup().get();
		ShadowVideoView video = shadowOf(a.videoView);
		// The shadow VideoView does not prepare by itself, so the test sets a 6000 ms duration and
		// fires the prepared callback to give the seek bar its range.
		video.setDuration(6000);
		video.getOnPreparedListener().onPrepared(null);
		// On a 6000 ms clip, 1.1/6 and 4.1/6 of the bar's width map to about 1100 and 4100 ms,
		// shown as 00:01 and 00:04.
		touch(a.sliceSeekBar, 1.1f / 6);
		touch(a.sliceSeekBar, 4.1f / 6);
		assertEquals("00:01 00:04", a.leftTimeView.getText() + " " + a.rightTimeView.getText());

		// Back opens a confirm prompt, and its cancel must close the prompt and keep the activity
		// open.
		a.onBackPressed();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.findViewById(R.id.dialog_cancel).performClick();
		assertFalse(prompt.isShowing() || a.isFinishing());

		// Trimming finishes on a worker thread, so the test waits for the player to start. The 1
		// to 4 s cut must last 3 s within 0.2 and come out at 320x240.
		a.findViewById(R.id.trimBT).performClick();
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent player = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoplayerActivity.class.getName(), player.getComponent().getClassName());
		assertTrue(player.getBooleanExtra("IS_TRIMMMED", false) && a.isFinishing());
		File out = new File(player.getStringExtra("path"));
		assertEquals("320,240", probe(out, "-select_streams", "v", "-show_entries", "stream=width,height"));
		assertEquals(3.0, Double.parseDouble(probe(out, "-show_entries", "format=duration")), 0.2);
	}

	@Test
	public void editMergesAnAudioAndOpensTheMergedVideo() throws Exception {
		// The merge here gets a watermark image at WATERMARK_FILE_PATH_ORIGINAL, a single 40x20
		// red frame, and a 4-second audio file.
		new File(MyConstants.WATERMARK_FILE_PATH_ORIGINAL).getParentFile().mkdirs();
		run("ffmpeg", "-f", "lavfi", "-i", "color=c=red:s=40x20", "-frames:v", "1", MyConstants.WATERMARK_FILE_PATH_ORIGINAL);
		File audio = new File(videoDir, "a.mp3");
		run("ffmpeg", "-f", "lavfi", "-i", "sine", "-t", "4", audio.getPath());
		VideoplayerActivity a = pickAudio(audio);
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent merged = shadowOf(a).getNextStartedActivity();
		File out = new File(merged.getStringExtra("MERGER_PATH"));
		// ffprobe prints one codec type per line, so the merged file must hold one video stream
		// followed by one audio stream.
		assertEquals("video\naudio", probe(out, "-show_entries", "stream=codec_type"));

		MergingVideoAudioActivity m = Robolectric.buildActivity(MergingVideoAudioActivity.class, merged).setup().get();
		m.findViewById(R.id.videoPreview).performClick();
		assertEquals(Uri.fromFile(out), shadowOf(m).getNextStartedActivity().getData());
	}

	@Test
	public void aFailedMergeSaysSoAndOpensNothing() throws Exception {
		// A missing audio file must end in a failure toast and no started activity.
		VideoplayerActivity a = pickAudio(new File(videoDir, "missing.mp3"));
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Transcoding Status: Failed Check: "));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void saveMovesTheVideoAndUploadsItToThePrivateFolder() throws Exception {
		server = TestServer.start();
		byte[] bytes = Files.readAllBytes(clip.toPath());
		VideoplayerActivity a = player();
		a.findViewById(R.id.save).performClick();
		// Save must report full progress and upload the clip to the private folder named by the
		// number without "+". It must also move the clip into SAVEVIDEO_FILEPATH, so both copies
		// match the original bytes and the source is gone.
		await(() -> "Video uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(100, VideoplayerActivity.getProgressDialog(a).getProgress());
		assertArrayEquals(bytes, Files.readAllBytes(server.file("/WAM/Private/919876543210/clip.mp4").toPath()));
		assertArrayEquals(bytes, Files.readAllBytes(new File(MyConstants.SAVEVIDEO_FILEPATH, "clip.mp4").toPath()));
		assertFalse(clip.exists());
	}

	@Test
	public void publishOfTheMergedVideoConfirmsAndUploadsItPublicly() throws Exception {
		server = TestServer.start();
		MergingVideoAudioActivity m = Robolectric.buildActivity(MergingVideoAudioActivity.class,
				new Intent().putExtra("MERGER_PATH", clip.getPath())).setup().get();
		m.findViewById(R.id.publishButton).performClick();
		// Publishing first asks for confirmation; once confirmed, the file reaches the public
		// folder and the public-content map records it as true.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.buttonIcon1).performClick();
		await(() -> "Video uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.file("/WAM/Public/clip.mp4").isFile());
		assertEquals("{\"clip.mp4\":true}", PreferenceHandler.getfavouriteFromPreference(m, MyConstants.KEY_HASHMAP_PUBLIC_CONTENT));
	}

	@Test
	public void aLiveVideoDownloadsAndClosesTheLoadingDialog() throws Exception {
		server = TestServer.start();
		File served = server.file("/WAM/Public/live.mp4");
		served.getParentFile().mkdirs();
		Files.copy(clip.toPath(), served.toPath());
		// The "LIVE" id with an HTTP path makes the player download the file into the video folder
		// under the given name.
		VideoplayerActivity a = Robolectric.buildActivity(VideoplayerActivity.class, new Intent().putExtra("path", server.httpBase() + "/WAM/Public/live.mp4")
				.putExtra("name", "live.mp4").putExtra("ID", "LIVE")).setup().get();
		await(() -> !VideoplayerActivity.getProgressDialog(a).isShowing());
		assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(new File(videoDir, "live.mp4").toPath()));
	}

	@Test
	public void aFailedDownloadLeavesNoFileToPlayLater() throws Exception {
		server = TestServer.start();
		VideoplayerActivity a = Robolectric.buildActivity(VideoplayerActivity.class, new Intent().putExtra("path", server.httpBase() + "/WAM/Public/gone.mp4")
				.putExtra("name", "gone.mp4").putExtra("ID", "LIVE")).setup().get();
		// A name the server does not have must still close the dialog and leave no file behind.
		await(() -> !VideoplayerActivity.getProgressDialog(a).isShowing());
		assertFalse(new File(videoDir, "gone.mp4").exists());
	}

	@Test
	public void anAudioPickWithoutAFilePathStartsNoMerge() {
		// The Named provider gives no file path, so the picked audio must start no merge and show
		// no dialog.
		Robolectric.setupContentProvider(UploadTest.Named.class, "docs");
		VideoplayerActivity a = player();
		a.findViewById(R.id.edit).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/audio/3")));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void favouriteTogglesTheStoredMap() {
		View fav = player().findViewById(R.id.fav);
		// The favourites map is keyed by the clip's full path, and each click flips the value,
		// first to true and then to false.
		String json = "{\"" + clip.getPath() + "\":";
		fav.performClick();
		assertEquals(json + "true}", PreferenceHandler.getfavouriteFromPreference(fav.getContext(), MyConstants.KEY_HASHMAP_FAVOURITES));
		fav.performClick();
		assertEquals(json + "false}", PreferenceHandler.getfavouriteFromPreference(fav.getContext(), MyConstants.KEY_HASHMAP_FAVOURITES));
	}

	/** A stored video, as a list opens it. */
	private VideoplayerActivity player() {
		return Robolectric.buildActivity(VideoplayerActivity.class, new Intent().putExtra("path", clip.getPath())
				.putExtra("name", clip.getName()).putExtra("ID", "GRID")).setup().get();
	}

	/** Edit on the player, then the picker returns the audio. */
	private VideoplayerActivity pickAudio(File audio) {
		VideoplayerActivity a = player();
		a.findViewById(R.id.edit).performClick();
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals("audio/*", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
		shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio)));
		return a;
	}

	private static void touch(View bar, float fraction) {
		// Presses and releases at the same point, x = width times fraction, with y at 1.
		float x = bar.getWidth() * fraction;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
	}

	/** The app's worker threads are real: idle the main looper until the result is in. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 2400 rounds with a 50 ms sleep, at least 120 seconds, before the test fails.
		for (int i = 0; i < 2400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			Thread.sleep(50);
		}
		fail("timed out");
	}

	private static String probe(File file, String... entries) throws Exception {
		// csv=p=0 prints bare comma-separated values with no section names, giving output such as
		// "320,240".
		List<String> cmd = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-of", "csv=p=0"));
		cmd.addAll(Arrays.asList(entries));
		cmd.add(file.getPath());
		return run(cmd.toArray(new String[0]));
	}

	private static String run(String... cmd) throws Exception {
		List<String> args = new ArrayList<>(Arrays.asList(cmd));
		// "-v error" quiets ffmpeg, and "-y" lets it overwrite an existing output file without
		// asking.
		if (cmd[0].equals("ffmpeg")) args.addAll(1, Arrays.asList("-v", "error", "-y"));
		// Input comes from /dev/null, so the tool never waits on stdin.
		Process p = new ProcessBuilder(args).redirectInput(new File("/dev/null")).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
		// A nonzero exit fails the test with the tool's stderr as the message.
		assertEquals(new String(p.getErrorStream().readAllBytes(), StandardCharsets.UTF_8), 0, p.waitFor());
		return out;
	}
}
