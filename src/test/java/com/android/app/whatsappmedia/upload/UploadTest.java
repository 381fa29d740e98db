/*
 * Tests the upload flows: the upload tab's button, picking one audio file for the editor, bulk
 * upload from gallery pages, and editing the texts JSON kept on the server. A local server is
 * started before each test and stopped after it. Picked files are temporary files whose contents
 * equal their names, and small content providers supply the rows the pickers and galleries query.
 */
package com.android.app.whatsappmedia.upload;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.android.app.whatsappmedia.*;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.fragments.FragmentForUpLoad;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	StandInServer s;
	Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		s = TestServer.start();
	}

	@After
	public void tearDown() {
		s.stop();
	}

	static void await(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/**
	 * Writes a temporary file whose contents are its own name, so a read of an uploaded copy can
	 * be compared against that name.
	 */
	File file(String name) throws Exception {
		return Files.write(tmp.getRoot().toPath().resolve(name), name.getBytes()).toFile();
	}

	String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	@Test
	public void uploadTabAndAPickedFileOpenTheirScreens() throws Exception {
		FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		FragmentForUpLoad tab = FragmentForUpLoad.newInstance();
		// commitNow attaches the fragment synchronously, so its view exists for the click below.
		home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		tab.getView().findViewById(R.id.buttonFloat_customUpload).performClick();
		assertEquals(UploadCustomActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		UploadCustomActivity a = Robolectric.buildActivity(UploadCustomActivity.class).setup().get();
		a.findViewById(R.id.audio_upload).performClick();
		// The picker targets the external audio collection; a cancelled result must start nothing.
		// A file URI result opens the audio editor with that file's path and the "CUS_UP" id, and
		// it finishes the upload screen.
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, pick.getData());
		shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(a).getNextStartedActivity());
		File mp3 = file("Summer Hits 2.mp3");
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mp3)));
		Intent editor = shadowOf(a).getNextStartedActivity();
		assertEquals(AudioEditorActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(mp3.getPath(), editor.getStringExtra("path"));
		assertEquals("CUS_UP", editor.getStringExtra("ID"));
		assertTrue(a.isFinishing());
	}

	/**
	 * Content provider that answers every query with exactly one row. URIs whose path contains
	 * "images" get one image path; any other URI gets an audio path, a title and an artist.
	 * MatrixCursor rejects a row whose length differs from the column count, so callers must ask
	 * for one column for images and three for audio. The static paths must be set before the
	 * provider is registered.
	 */
	public static class Media extends ContentProvider {
		static String image, audio;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(columns);
			c.addRow(uri.getPath().contains("images") ? new Object[] { image } : new Object[] { audio, "Summer Hits 2", "Band" });
			return c;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues v) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/** A document provider's rows: a name and no file path. */
	public static class Named extends Media {
		/**
		 * Returns only a _display_name column, whatever columns are asked for, so a caller looking
		 * for a file path column finds none.
		 */
		public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] { "_display_name" });
			c.addRow(new Object[] { "clip.mp4" });
			return c;
		}
	}

	@Test
	public void aPickWithoutAFilePathStillOpensTheEditor() {
		Robolectric.setupContentProvider(Named.class, "docs");
		UploadCustomActivity a = Robolectric.buildActivity(UploadCustomActivity.class).setup().get();
		a.findViewById(R.id.audio_upload).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/audio/7")));
		Intent editor = shadowOf(a).getNextStartedActivity();
		assertEquals(AudioEditorActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals("/audio/7", editor.getStringExtra("path"));
	}

	@Test
	public void bulkUploadStoresTheSelectedFilesInThePrivateFolder() throws Exception {
		PreferenceHandler.storeStringToPreference(ctx, MyConstants.KEY_MOBILE_NUMBER, "+919876543210");
		Media.image = file("cat.jpg").getPath();
		Media.audio = file("Summer Hits 2.mp3").getPath();
		// The provider is registered under "media" only after both static paths are set, so the
		// gallery rows point at real files.
		Robolectric.setupContentProvider(Media.class, "media");
		BulkUploadActivity a = Robolectric.buildActivity(BulkUploadActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		a.findViewById(R.id.btnGalleryOk).performClick();
		// Pressing OK before anything is selected is refused with a toast.
		assertEquals("Please select files to upload", ShadowToast.getTextOfLatestToast());

		// There is one gallery page per media kind; clicking item 0 on each page selects the image
		// and the audio file.
		assertEquals(2, a.getSupportFragmentManager().getFragments().size());
		for (Fragment page : a.getSupportFragmentManager().getFragments()) {
			((GridView) page.getView().findViewById(R.id.gridGallery)).performItemClick(null, 0, 0);
		}
		a.findViewById(R.id.btnGalleryOk).performClick();
		await(a::isFinishing);
		assertEquals("2 file(s) uploaded", ShadowToast.getTextOfLatestToast());
		// Uploads land in a private folder named by the mobile number without its "+", and "Summer
		// Hits 2.mp3" is stored with its spaces removed.
		assertEquals("cat.jpg", read(s.file("/WAM/Private/919876543210/cat.jpg")));
		assertEquals("Summer Hits 2.mp3", read(s.file("/WAM/Private/919876543210/SummerHits2.mp3")));
	}

	@Test
	public void textsRoundTripAndAMalformedTextIsRefused() throws Exception {
		File onServer = s.file(MyConstants.FTP_PATH_OF_TEXT_JSON);
		Files.write(onServer.toPath(), "[\"Good morning\"]".getBytes());
		UploadTextFileActivity a = Robolectric.buildActivity(UploadTextFileActivity.class).setup().get();
		// busy covers the first download of the texts file, after which the editor must show the
		// server's content unchanged.
		await(() -> !a.busy);
		assertEquals("[\"Good morning\"]", a.textEditor.getText().toString());

		a.textEditor.setText("Good night");
		a.findViewById(R.id.upload_files_B).performClick();
		// Text that is not a JSON list is refused before any upload starts, so busy is already
		// false.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Texts must be a JSON list"));
		assertFalse(a.busy);

		String texts = "[\"Good morning\",\"Good night\"]";
		a.textEditor.setText(texts);
		a.findViewById(R.id.upload_files_B).performClick();
		await(() -> !a.busy);
		// A valid list is written both to the server and to the activity's local textFile.
		assertEquals(texts, read(onServer));
		assertEquals(texts, read(a.textFile));
	}
}
