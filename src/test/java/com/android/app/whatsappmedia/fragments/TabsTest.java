package com.android.app.whatsappmedia.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.whatsappmedia.AudioEditorActivity;
import com.android.app.whatsappmedia.FullImageActivity;
import com.android.app.whatsappmedia.HomeActivity;
import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.TestServer;
import com.android.app.whatsappmedia.TextEditActivity;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	StandInServer server;
	HomeActivity home;
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		PreferenceHandler.storeStringToPreference(context, MyConstants.KEY_MOBILE_NUMBER, "+919876543210");
		put("/WAM/Public/morning_song.mp3", "/WAM/Public/beach.jpg", "/WAM/Public/notes.txt");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Creates each path on the server as a one-byte file, making any missing folders; only the
	 * names and folders matter to the listings.
	 */
	void put(String... paths) throws Exception {
		for (String path : paths) {
			File f = server.file(path);
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), new byte[] { 1 });
		}
	}

	/**
	 * HTTP address the app uses for a public file, which serves as the favourites key and the path
	 * extra.
	 */
	String url(String name) {
		return server.httpBase() + "/WAM/Public/" + name;
	}

	void idle() {
		// Advances the main looper's clock by 100 ms, running anything posted or delayed within
		// that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/**
	 * Waits up to 100 rounds of idling plus a 100 ms sleep. The exact class comparison stops a
	 * FragmentForPublic request from matching a subclass such as FragmentForPrivate on a nearby
	 * page. A set audioAdapter is taken as the sign that the tab has loaded.
	 */
	FragmentForPublic open(int tab, Class<?> kind) throws Exception {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		HomeActivity.getViewPager(home).setCurrentItem(tab);
		for (int i = 0; i < 100; i++, Thread.sleep(100)) {
			idle();
			for (Fragment f : home.getSupportFragmentManager().getFragments()) {
				if (f.getClass() == kind && ((FragmentForPublic) f).audioAdapter != null) {
					idle();
					return (FragmentForPublic) f;
				}
			}
		}
		throw new AssertionError("tab not loaded");
	}

	View row(FragmentForPublic f, int id) {
		idle();
		// Idling first lets the RecyclerView lay out, since findViewHolderForAdapterPosition
		// returns null for a row that is not yet bound.
		return f.audioList.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
	}

	Intent next(Class<?> viewer) {
		Intent i = shadowOf(home).getNextStartedActivity();
		assertEquals(viewer.getName(), i.getComponent().getClassName());
		return i;
	}

	/**
	 * Resource id that Robolectric recorded as the source of the ImageView's drawable, used to
	 * compare icons.
	 */
	int icon(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void publicTabListsKindsAndOpensViewers() throws Exception {
		// texts.js holds a JSON array, and each of its strings becomes one row of textList.
		Files.write(server.file("/WAM/Text/texts.js").toPath(), "[\"Good morning\",\"Happy birthday\"]".getBytes());
		// Marking the song public is what makes its upload icon visible in the row.
		PreferenceHandler.storeFavouriteToPrefernce(context, MyConstants.KEY_HASHMAP_PUBLIC_CONTENT, "{\"morning_song.mp3\":true}");
		FragmentForPublic f = open(0, FragmentForPublic.class);
		// notes.txt appears in none of the audio, image or video lists.
		assertEquals(1, f.audioAdapter.getItemCount());
		assertEquals(1, f.imageGrid.getCount());
		assertEquals(0, f.videoGrid.getCount());
		assertEquals(2, f.textList.getCount());
		// The title comes from the file name: morning_song.mp3 loses its extension, its underscore
		// becomes a space and its first letter is capitalised.
		assertEquals("Morning song", ((TextView) row(f, R.id.title)).getText().toString());
		assertEquals(View.VISIBLE, row(f, R.id.img_upload_mylist).getVisibility());

		row(f, R.id.description).performClick();
		Intent audio = next(AudioEditorActivity.class);
		assertEquals(url("morning_song.mp3"), audio.getStringExtra("path"));
		assertEquals("morning_song.mp3", audio.getStringExtra("name"));
		assertEquals("LIVE", audio.getStringExtra("ID"));
		assertFalse(audio.getBooleanExtra("FROM_PRIVATE", true));
		// Position 1 is the second string in texts.js.
		f.textList.performItemClick(null, 1, 1);
		assertEquals("Happy birthday", next(TextEditActivity.class).getStringExtra("text"));
	}

	// A jump of two or more tabs drops the page when its scroll ends, after its hint went false;
	// made again, the page must still load.
	@Test
	public void publicTabShownAgainAfterTwoAwayListsFiles() throws Exception {
		FragmentForPublic f = open(0, FragmentForPublic.class);
		ViewPager pager = HomeActivity.getViewPager(home);
		// Jumping from tab 0 to tab 4 is the jump of two or more tabs described above.
		pager.setCurrentItem(4);
		// Steps up to 20 frames, stopping once the fragment manager no longer holds f.
		for (int i = 0; i < 20 && home.getSupportFragmentManager().getFragments().contains(f); i++) {
			idle();
			pager.computeScroll(); // a frame: a step of the scroll, or its end
		}
		assertFalse(home.getSupportFragmentManager().getFragments().contains(f));
		pager.setCurrentItem(0);
		// Checks the same fragment object, waiting up to about five seconds for its list to get an
		// adapter again.
		for (int i = 0; i < 50 && f.audioList.getAdapter() == null; i++, Thread.sleep(100)) {
			idle();
		}
		assertEquals(1, f.audioList.getAdapter().getItemCount());
		assertEquals(1, f.imageGrid.getCount());
	}

	@Test
	public void heartTogglesStoredMap() throws Exception {
		FragmentForPublic f = open(0, FragmentForPublic.class);
		// With no public map stored, the upload icon stays invisible.
		assertEquals(View.INVISIBLE, row(f, R.id.img_upload_mylist).getVisibility());
		row(f, R.id.img_favourite).performClick();
		// The favourites map is stored as JSON keyed by the file's URL; the second tap writes
		// false instead of removing the key.
		assertEquals("{\"" + url("morning_song.mp3") + "\":true}", PreferenceHandler.getfavouriteFromPreference(context, MyConstants.KEY_HASHMAP_FAVOURITES));
		assertEquals(R.drawable.ic_fav_done, icon(row(f, R.id.img_favourite)));
		row(f, R.id.img_favourite).performClick();
		assertEquals("{\"" + url("morning_song.mp3") + "\":false}", PreferenceHandler.getfavouriteFromPreference(context, MyConstants.KEY_HASHMAP_FAVOURITES));
		assertEquals(R.drawable.ic_fav_empty, icon(row(f, R.id.img_favourite)));
	}

	@Test
	public void playTapPreviewsAndSecondTapWithinASecondIsIgnored() throws Exception {
		// Registers a 5000 ms clip with no preparation delay for the song's URL, so the shadow
		// player can prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url("morning_song.mp3")), new ShadowMediaPlayer.MediaInfo(5000, 0));
		FragmentForPublic f = open(0, FragmentForPublic.class);
		View play = row(f, R.id.img_play);
		play.performClick();
		// The second tap comes within a second of the first, so it must be ignored and playback
		// must go on.
		play.performClick();
		assertTrue(f.globals.get(0).isPlaying());
		assertEquals(R.drawable.play_toggle, icon(play));
		// Moving the clock on by 1100 ms passes the one-second guard, so the next tap stops
		// playback.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		play.performClick();
		assertFalse(f.globals.get(0).isPlaying());
		assertEquals(R.drawable.play, icon(play));
	}

	@Test
	public void privateTabListsOwnFolderAndOpensWithFromPrivate() throws Exception {
		// The file in another number's folder must not be listed; only the stored number's folder
		// counts.
		put("/WAM/Private/919876543210/my_tune.mp3", "/WAM/Private/919876543210/WAM_1700000000_43210.jpg", "/WAM/Private/911111111111/other.mp3");
		FragmentForPublic f = open(1, FragmentForPrivate.class);
		assertEquals(1, f.audioAdapter.getItemCount());
		assertEquals(1, f.imageGrid.getCount());
		// The private tab has no text list at all.
		assertNull(f.textList);
		f.imageGrid.performItemClick(null, 0, 0);
		Intent i = next(FullImageActivity.class);
		assertEquals(server.httpBase() + "/WAM/Private/919876543210/WAM_1700000000_43210.jpg", i.getStringExtra("path"));
		assertTrue(i.getBooleanExtra("FROM_PRIVATE", false));
	}

	@Test
	public void favouriteTabShowsTrueEntriesAndDropsUnhearted() throws Exception {
		// clip.mp4 is stored as false, so the video grid stays empty; only true entries are shown.
		PreferenceHandler.storeFavouriteToPrefernce(context, MyConstants.KEY_HASHMAP_FAVOURITES, "{\"" + url("morning_song.mp3") + "\":true,\""
				+ url("beach.jpg") + "\":true,\"" + url("clip.mp4") + "\":false}");
		FragmentForPublic f = open(3, FragmentForFavourite.class);
		assertEquals(1, f.audioAdapter.getItemCount());
		assertEquals(1, f.imageGrid.getCount());
		assertEquals(0, f.videoGrid.getCount());
		// Unhearting in this tab removes the row at once and stores false for the song.
		row(f, R.id.img_favourite).performClick();
		idle();
		assertEquals(0, f.audioAdapter.getItemCount());
		assertTrue(PreferenceHandler.getfavouriteFromPreference(context, MyConstants.KEY_HASHMAP_FAVOURITES).contains(url("morning_song.mp3") + "\":false"));
		f.imageGrid.performItemClick(null, 0, 0);
		assertEquals(url("beach.jpg"), next(FullImageActivity.class).getStringExtra("path"));
	}
}
