/*
 * Drives the audio editor activity under Robolectric against a local server that serves and
 * receives files, using real audio made with the ffmpeg command line. Setup writes a 20 s MP3 that
 * is silent outside 5 to 15 s and places it on the server. It also stores a mobile number and
 * makes the shadow media player report 20 s. await waits for background work by running pending
 * main-looper tasks and polling a condition. The tests cover downloading and reusing a stored
 * copy, parsing and cutting, favourites, sharing, picking, saving, uploading and the Back prompt.
 */
package com.android.app.whatsappmedia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.app.whatsappmedia.audioeditorlibrary.CheapSoundFile;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.android.app.whatsappmedia.upload.UploadTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AudioEditorActivityTest {
    StandInServer server;
    File dir;
    File song;
    String url;
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Generates audio from an ffmpeg lavfi source; -y overwrites the output, the extra args go
     * before the output path, and a nonzero exit fails the test. ffmpeg must be on the PATH.
     */
    static File ffmpeg(File out, String source, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", source));
        cmd.addAll(Arrays.asList(args));
        cmd.add(out.getPath());
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
        return out;
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // 20 s, 44.1 kHz stereo 128k, sound only from 5 to 15 s.
        dir = Files.createTempDirectory("audio").toFile();
        // The expression gives a 0.8-amplitude 440 Hz tone between 5 and 15 s and zero elsewhere,
        // so the first quarter of the file is silent.
        song = ffmpeg(new File(dir, "song_one.mp3"), "aevalsrc='if(between(t,5,15),0.8*sin(2*PI*440*t),0)':s=44100:c=stereo:d=20", "-b:a", "128k");
        // server.file gives the local file behind a server path; the same path is reached over
        // HTTP through url.
        File onServer = server.file("/WAM/Home/LatestArrival/song_one.mp3");
        Files.copy(song.toPath(), onServer.toPath());
        url = server.httpBase() + "/WAM/Home/LatestArrival/song_one.mp3";
        // Upload names and the private folder derive from this number, as later assertions on its
        // last five digits and on the folder without the plus sign show.
        PreferenceHandler.storeStringToPreference(context, MyConstants.KEY_MOBILE_NUMBER, "+919876543210");
        // Every data source reports 20000 ms with no preparation delay, which is why the duration
        // label reads 00:20.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(20000, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to 15 s, running posted main-looper work each round so results sent back from
     * background threads take effect.
     */
    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    AudioEditorActivity open(String path, String id) {
        Intent intent = new Intent(context, AudioEditorActivity.class)
                .putExtra("path", path).putExtra("name", "song_one.mp3").putExtra("ID", id);
        // setup() carries the activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(AudioEditorActivity.class, intent).setup().get();
    }

    /**
     * Places the song in external storage's audio folder, so a LIVE open finds a stored copy and
     * does not download.
     */
    File stored() throws Exception {
        File local = new File(Environment.getExternalStorageDirectory(), "Android/data/WAM/wamfiles/media/audio/song_one.mp3");
        local.getParentFile().mkdirs();
        Files.copy(song.toPath(), local.toPath());
        return local;
    }

    // Edit mode parses the file and shows its status line.
    void edit(AudioEditorActivity a) throws Exception {
        a.findViewById(R.id.edit_toggle_button).performClick();
        TextView info = (TextView) a.findViewById(R.id.info);
        await(() -> info.getText().length() > 0);
        // Checks type, rate, bitrate and a length just over 20 s; the rest of the status line is
        // not compared.
        assertTrue(info.getText().toString(), info.getText().toString().startsWith("MP3, 44100 Hz, 128 kbps, 20.04 "));
    }

    @Test
    public void opensLiveDownloadThenStoredCopy() throws Exception {
        AudioEditorActivity live = open(url, "LIVE");
        File local = new File(live.mediaDirPath, "song_one.mp3");
        // Download is done once the URI is set and the loading dialog has closed.
        await(() -> live.audioUri != null && !live.loadingDialog.isShowing());
        assertArrayEquals(Files.readAllBytes(song.toPath()), Files.readAllBytes(local.toPath()));
        // The title is built from song_one.mp3 with the underscore made a space and the first
        // letter capitalised.
        assertEquals("Song one.mp3", ((TextView) live.findViewById(R.id.caller_name)).getText().toString());
        live.playButton.performClick();
        assertTrue(live.playing);
        // Play after a pause makes a new player and releases the paused one.
        MediaPlayer first = AudioEditorActivity.getMediaPlayer(live);
        // The second click pauses and the third plays again, which must release the first player.
        live.playButton.performClick();
        live.playButton.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals("00:20", ((TextView) live.findViewById(R.id.duration_text)).getText().toString());

        // Now stored: no download, the length shows at once, and leaving keeps the copy.
        AudioEditorActivity again = open(url, "LIVE");
        // Read without await: a stored copy needs no download before the length shows.
        assertEquals("00:20", ((TextView) again.findViewById(R.id.duration_text)).getText().toString());
        again.onBackPressed();
        assertTrue(local.exists());
    }

    @Test
    public void parsesMp3AndWavAndWritesShorterCut() throws Exception {
        // A 3 s, 8 kHz, 16-bit PCM WAV, silent during its first second.
        File wav = ffmpeg(new File(dir, "t.wav"), "aevalsrc='if(gte(t,1),0.8*sin(2*PI*440*t),0)':s=8000:d=3", "-c:a", "pcm_s16le");
        for (File f : new File[]{song, wav}) {
            CheapSoundFile s = CheapSoundFile.create(f.getPath(), null);
            int n = s.getNumFrames();
            // Frames times samples per frame over the rate; for example, about 766 MP3 frames of
            // 1152 samples at 44100 Hz give 20.0 s.
            double seconds = (double) n * s.getSamplesPerFrame() / s.getSampleRate();
            int[] gains = s.getFrameGains();
            boolean mp3 = f == song;
            assertEquals(mp3 ? "MP3" : "WAV", s.getFiletype());
            assertEquals(mp3 ? 20.0 : 3.0, seconds, 0.15);
            // Frame n/10 falls at 2 s in the MP3 and 0.3 s in the WAV, both silent, while n/2
            // falls at 10 s and 1.5 s, inside the tone.
            assertTrue(gains[n / 10] < gains[n / 2] / 2);
            File cut = new File(dir, "cut_" + f.getName());
            // The third argument is a frame count: the cut starts a quarter in and holds n/2
            // frames, as the re-parse checks.
            s.WriteFile(cut, n / 4, n / 2);
            CheapSoundFile c = CheapSoundFile.create(cut.getPath(), null);
            assertEquals(n / 2, c.getNumFrames());
            assertTrue(cut.length() < f.length());
        }
        // create yields null for this .m4a path, which is never written.
        assertNull(CheapSoundFile.create(new File(dir, "a.m4a").getPath(), null));
    }

    @Test
    public void favouriteTogglesKeepOtherEntries() throws Exception {
        stored();
        // An unrelated entry, which must survive both toggles.
        PreferenceHandler.storeFavouriteToPrefernce(context, MyConstants.KEY_HASHMAP_FAVOURITES, "{\"other\":true}");
        AudioEditorActivity a = open(url, "LIVE");
        View heart = a.findViewById(R.id.favourite_button);
        heart.performClick();
        assertTrue(favourites().contains("\"" + url + "\":true") && favourites().contains("\"other\":true"));
        heart.performClick();
        // Toggling off stores false under the URL rather than deleting the key.
        assertTrue(favourites().contains("\"" + url + "\":false") && favourites().contains("\"other\":true"));
    }

    String favourites() {
        return PreferenceHandler.getfavouriteFromPreference(context, MyConstants.KEY_HASHMAP_FAVOURITES);
    }

    Uri shared(AudioEditorActivity a) {
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does, and the
        // file Uri sits in its EXTRA_STREAM.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void shareSendsAFileAddressOfTheWholeCut() throws Exception {
        AudioEditorActivity a = open(song.getPath(), "CUS_UP");
        a.findViewById(R.id.share_button).performClick();
        // Before editing, the share points at the original file itself.
        assertEquals(Uri.fromFile(song), shared(a));
        edit(a);
        a.findViewById(R.id.share_button).performClick();
        Uri cut = shared(a);
        assertEquals("file", cut.getScheme());
        // The cut is written before the share goes out: its dialog is already closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new File(cut.getPath()).length() > 0);
    }

    @Test
    public void aVideoPickWithoutAFilePathAsksForAGalleryVideo() {
        // Registers a content provider under the authority docs, so the picked content Uri below
        // resolves.
        Robolectric.setupContentProvider(UploadTest.Named.class, "docs");
        AudioEditorActivity a = open(song.getPath(), "CUS_UP");
        a.findViewById(R.id.video_button).performClick();
        // Delivers RESULT_OK for the video picker started by the click.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/video/3")));
        assertEquals("Please select video from gallery", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedFileWithoutAnExtensionCanBeEditedAndSaved() {
        Intent intent = new Intent(context, AudioEditorActivity.class)
                .putExtra("path", "/audio/7").putExtra("name", "7").putExtra("ID", "CUS_UP");
        AudioEditorActivity a = Robolectric.buildActivity(AudioEditorActivity.class, intent).setup().get();
        a.findViewById(R.id.edit_toggle_button).performClick();
        a.findViewById(R.id.save_button).performClick();
        // The trimmed name is WAM plus digits ending in the number's last five digits, with no
        // extension.
        assertTrue(a.trimmedPath, a.trimmedPath.matches(".*/WAM\\d+43210"));
    }

    @Test
    public void saveUploadsTrimmedCopyToPrivateFolder() throws Exception {
        AudioEditorActivity a = open(song.getPath(), "CUS_UP");
        edit(a);
        a.findViewById(R.id.save_button).performClick();
        await(() -> a.uploadFinished);
        File cut = new File(a.trimmedPath);
        // The private folder is named by the number without its plus sign.
        File uploaded = server.file("/WAM/Private/919876543210/" + cut.getName());
        assertArrayEquals(Files.readAllBytes(cut.toPath()), Files.readAllBytes(uploaded.toPath()));
        // The cut is written before the upload, so the uploaded bytes are the shorter trimmed
        // file.
        assertTrue(cut.length() < song.length());
        // Once an upload began, Back asks nothing.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void publicUploadsToPublicFolderAndMarksIt() throws Exception {
        AudioEditorActivity a = open(song.getPath(), "CUS_UP");
        a.findViewById(R.id.favourite_button).performClick();
        // Item 0 is Public.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> a.uploadFinished);
        // The upload name is the base name, an underscore, digits ending in the number's last five
        // digits, and the .mp3 extension.
        assertTrue(a.uploadName, a.uploadName.matches("song_one_\\d+43210\\.mp3"));
        File uploaded = server.file("/WAM/Public/" + a.uploadName);
        assertArrayEquals(Files.readAllBytes(song.toPath()), Files.readAllBytes(uploaded.toPath()));
        // The public content map records the upload name as true.
        assertTrue(PreferenceHandler.getfavouriteFromPreference(context, MyConstants.KEY_HASHMAP_PUBLIC_CONTENT)
                .contains("\"" + a.uploadName + "\":true"));
    }

    @Test
    public void backAfterEditingOffersFourChoices() throws Exception {
        stored();
        AudioEditorActivity a = open(url, "LIVE");
        edit(a);
        a.onBackPressed();
        AlertDialog d = a.dialog;
        String[] labels = {"Save", "Save as Public", "Cancel", "Quit"};
        int[] ids = {R.id.dialogButton1, R.id.dialogButton2, R.id.dialogButton3, R.id.dialogButton4};
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], ((TextView) d.findViewById(ids[i])).getText().toString());
        }
        // Cancel closes the prompt and keeps the activity open.
        d.findViewById(R.id.dialogButton3).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        // Quit leaves without saving.
        a.dialog.findViewById(R.id.dialogButton4).performClick();
        assertTrue(a.isFinishing());
    }
}
