package com.android.app.whatsappmedia.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.app.whatsappmedia.AudioEditorActivity;
import com.android.app.whatsappmedia.FullImageActivity;
import com.android.app.whatsappmedia.HomeActivity;
import com.android.app.whatsappmedia.R;
import com.android.app.whatsappmedia.TestServer;
import com.android.app.whatsappmedia.VideoplayerActivity;
import com.android.app.whatsappmedia.WebviewActivity;
import com.android.app.whatsappmedia.adapter.ListOfDetails;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.fragments.FragmentForLatestHome;
import com.android.app.whatsappmedia.fragments.HomeFragmentForLatestArrival;
import com.android.app.whatsappmedia.fragments.HomeFragmentForMostShared;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
	StandInServer server;
	HomeActivity home;

	@Before
	public void setUp() throws Exception {
		server = TestServer.start();
		PreferenceHandler.storeStringToPreference(RuntimeEnvironment.getApplication(), MyConstants.KEY_MOBILE_NUMBER, "+919876543210");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	HomeActivity open() {
		return home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	/**
	 * Returns null while the home page or the wanted child fragment is not attached, and callers
	 * that use the result directly then throw.
	 */
	ListView list(Class<? extends Fragment> kind) {
		for (Fragment f : home.getSupportFragmentManager().getFragments())
			if (f instanceof FragmentForLatestHome)
				for (Fragment c : f.getChildFragmentManager().getFragments())
					if (kind.isInstance(c))
						return c instanceof HomeFragmentForMostShared ? ((HomeFragmentForMostShared) c).listView : ((HomeFragmentForLatestArrival) c).listView;
		return null;
	}

	/**
	 * Up to 100 rounds of idling plus a 100 ms sleep, waiting for the background listing to make
	 * the list visible.
	 */
	ListView shown(Class<? extends Fragment> kind) throws Exception {
		for (int i = 0; i < 100; i++, Thread.sleep(100)) {
			idle();
			if (list(kind).getVisibility() == View.VISIBLE)
				return list(kind);
		}
		throw new AssertionError("list not shown");
	}

	/**
	 * Matches items by the server file's name; if nothing matches, nothing is clicked and the
	 * started-activity check below fails.
	 */
	Intent tap(ListView lv, String name, Class<?> viewer) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			if (((ListOfDetails) lv.getAdapter().getItem(i)).getFtpFile().getName().equals(name))
				lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(viewer.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void homeOpensOnHomeTabAndDrawerOpensPages() throws Exception {
		open();
		// The tab strip's first child holds one TextView per tab.
		ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.pagerTabStripHome)).getChildAt(0);
		String[] titles = { "Public", "Private", "Home", "Favorite", "Upload" };
		for (int i = 0; i < 5; i++) {
			assertEquals(titles[i], ((TextView) strip.getChildAt(i)).getText().toString());
			// Index 1 of getCompoundDrawables is the top drawable, which is the tab's icon.
			assertNotNull(((TextView) strip.getChildAt(i)).getCompoundDrawables()[1]);
		}
		assertEquals(5, strip.getChildCount());
		// The pager starts on the third tab, Home.
		assertEquals(2, HomeActivity.getViewPager(home).getCurrentItem());
		strip.getChildAt(4).performClick();
		assertEquals(4, HomeActivity.getViewPager(home).getCurrentItem());
		// Tapping the action bar title goes back to the Home tab.
		home.getSupportActionBar().getCustomView().findViewById(R.id.titleIntentText).performClick();
		assertEquals(2, HomeActivity.getViewPager(home).getCurrentItem());
		assertEquals("Version : 1.0", ((TextView) home.findViewById(R.id.versionText)).getText().toString());
		// Opening home writes the inverse watermark file to disk.
		assertTrue(new File(MyConstants.WATERMARK_FILE_PATH_INVERSE).length() > 0);

		DrawerLayout drawerLayout = (DrawerLayout) home.findViewById(R.id.drawerLayout);
		assertTrue(shadowOf(home).clickMenuItem(android.R.id.home));
		// A second of looper time lets the drawer's slide run, and the computeScroll below then
		// ends it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drawerLayout.computeScroll(); // the frame that ends the slide
		idle();
		assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
		ListView drawer = (ListView) home.findViewById(R.id.navigationDrawerList);
		// Drawer item 0 opens the about page and item 1 the contact page, each under the server's
		// /WAM folder, in WebviewActivity through URL_PATH.
		drawer.performItemClick(drawer.getAdapter().getView(0, null, drawer), 0, 0);
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(server.httpBase() + "/WAM/about.html", page.getStringExtra("URL_PATH"));
		drawer.performItemClick(drawer.getAdapter().getView(1, null, drawer), 1, 1);
		assertEquals(server.httpBase() + "/WAM/contact.html", shadowOf(home).getNextStartedActivity().getStringExtra("URL_PATH"));
	}

	@Test
	public void homeListsShowServerFilesOpenViewersAndStayCached() throws Exception {
		// Two files go to LatestArrival and one to MostShared, each 2048 bytes long.
		for (String path : new String[] { "LatestArrival/sunset.jpg", "LatestArrival/song.mp3", "MostShared/clip.mp4" }) {
			File f = server.file("/WAM/Home/" + path);
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), new byte[2048]);
		}
		open();
		ListView latest = shown(HomeFragmentForLatestArrival.class);
		ListView shared = shown(HomeFragmentForMostShared.class);
		assertEquals(2, latest.getAdapter().getCount());
		assertEquals(1, shared.getAdapter().getCount());

		String base = server.httpBase() + "/WAM/Home/";
		Intent image = tap(latest, "sunset.jpg", FullImageActivity.class);
		assertEquals(base + "LatestArrival/sunset.jpg", image.getStringExtra("path"));
		// TIMESTAMP joins the name, three spaces, the date and time, two spaces and the size in
		// kB; 2048 / 1024 gives 2.0kB.
		assertTrue(image.getStringExtra("TIMESTAMP").matches("sunset\\.jpg   \\d+/\\w+/\\d{4} \\d\\d:\\d\\d  2\\.0kB"));
		Intent audio = tap(latest, "song.mp3", AudioEditorActivity.class);
		assertEquals(base + "LatestArrival/song.mp3", audio.getStringExtra("path"));
		assertEquals("song.mp3", audio.getStringExtra("name"));
		assertEquals("LIVE", audio.getStringExtra("ID"));
		// Video items open VideoplayerActivity with the same path, name and LIVE extras as audio
		// items.
		Intent video = tap(shared, "clip.mp4", VideoplayerActivity.class);
		assertEquals(base + "MostShared/clip.mp4", video.getStringExtra("path"));
		assertEquals("clip.mp4", video.getStringExtra("name"));
		assertEquals("LIVE", video.getStringExtra("ID"));

		// With the host cleared, the new activity cannot list the server, so these counts must
		// come from what the first load kept.
		MyConstants.HOST_NAME = null;
		open();
		idle();
		assertEquals(2, list(HomeFragmentForLatestArrival.class).getAdapter().getCount());
		assertEquals(1, list(HomeFragmentForMostShared.class).getAdapter().getCount());
	}

	@Test
	public void unreachableServerLeavesLoadingView() throws Exception {
		// Binding to port 0 and then closing the socket gives a port with nothing listening, so
		// connections to it are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			MyConstants.PORT_NO = closed.getLocalPort();
		}
		open();
		// The second of real time lets the failed connection attempt finish before the looper runs
		// its results.
		Thread.sleep(1000);
		idle();
		ListView latest = list(HomeFragmentForLatestArrival.class);
		assertEquals(View.GONE, latest.getVisibility());
		// The loading text sits beside the list in the same parent and stays shown after the
		// failure.
		assertEquals(View.VISIBLE, ((View) latest.getParent()).findViewById(R.id.textview_loading).getVisibility());
		assertEquals(View.GONE, list(HomeFragmentForMostShared.class).getVisibility());
	}
}
