/*
 * Tests shared helpers: file-name and time formatting, the favourites preference, moving a local
 * file, scaling an image to fit bounds, and listing an FTP directory. Native graphics mode lets
 * real image files be decoded and written. The last test starts a local server and lists it over a
 * real FTP session.
 */
package com.android.app.whatsappmedia.utilys;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;


import com.android.app.whatsappmedia.TestServer;
import com.android.app.whatsappmedia.adapter.ListOfDetails;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.imageio.ImageIO;

import org.apache.commons.net.ftp.FTPClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedUtilsTest {

	final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void namesAndTimes() {
		assertEquals("a_b", Utils.getRemovedExtensionName("a_b.mp4"));
		// Only the last extension is removed, so "my.clip.3gp" keeps its inner dot.
		assertEquals("my.clip", Utils.getRemovedExtensionName("my.clip.3gp"));
		PreferenceHandler.storeStringToPreference(context, MyConstants.KEY_MOBILE_NUMBER, "+919876543210");
		long secs = System.currentTimeMillis() / 1000;
		String name = Utils.getDestinationFilenamewithTimeStamp(context, "my song.mp3");
		// The expected name is the base name, an underscore, a seconds timestamp and the number's
		// last five digits, 43210, before the extension.
		assertTrue(name, name.matches("my song_\\d+43210\\.mp3"));
		// "my song_" is 8 characters and "43210.mp3" is 9, so the substring is just the timestamp;
		// it must fall within 2 seconds of the time read before the call.
		long stamp = Long.parseLong(name.substring(8, name.length() - 9));
		assertTrue(stamp >= secs && stamp <= secs + 2);

		// 65400 ms is 65 whole seconds, shown as 01:05; 999 ms truncates to 00:00; 3661000 ms
		// gives 61:01 because minutes are not folded into hours.
		assertEquals("01:05", TimeUtils.getFormattedTimeFromMilliseconds(65400.0));
		assertEquals("00:00", TimeUtils.getFormattedTimeFromMilliseconds(999));
		assertEquals("61:01", TimeUtils.getFormattedTimeFromMilliseconds(3661000));
	}

	@Test
	public void favouritesUnsetIsNull() {
		assertNull(PreferenceHandler.getfavouriteFromPreference(context, MyConstants.KEY_HASHMAP_FAVOURITES));
		PreferenceHandler.storeFavouriteToPrefernce(context, MyConstants.KEY_HASHMAP_FAVOURITES, "{\"a\":true}");
		assertEquals("{\"a\":true}", PreferenceHandler.getfavouriteFromPreference(context, MyConstants.KEY_HASHMAP_FAVOURITES));
	}

	@Test
	public void moveFile() throws Exception {
		File from = Files.createTempDirectory("from").toFile();
		Files.write(new File(from, "WAM_1.jpg").toPath(), "img".getBytes());
		String to = from.getParent() + "/to" + System.nanoTime() + "/saved/";
		assertTrue(ConfigUtillys.moveFile(from + "/", "WAM_1.jpg", to));
		assertEquals("img", new String(Files.readAllBytes(new File(to + "WAM_1.jpg").toPath())));
		assertFalse(new File(from, "WAM_1.jpg").exists());
		// A second move of the same name returns false because the source file is gone.
		assertFalse(ConfigUtillys.moveFile(from + "/", "WAM_1.jpg", to));
	}

	@Test
	public void decodeFileGivesFileAddress() throws Exception {
		File dir = Files.createTempDirectory("img").toFile();
		File big = new File(dir, "whatsupimager.jpg");
		File small = new File(dir, "small.jpg");
		ImageIO.write(new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB), "jpg", big);
		ImageIO.write(new BufferedImage(100, 80, BufferedImage.TYPE_INT_RGB), "jpg", small);

		// The 1000x800 image is scaled to fit 250x300 with its ratio kept: width 250 gives height
		// 800*250/1000 = 200, and the result is a new file URI.
		String scaled = Utils.decodeFile(Uri.fromFile(big).toString(), 250, 300);
		assertTrue(scaled, scaled.startsWith("file:///") && !scaled.equals(Uri.fromFile(big).toString()));
		BufferedImage out = ImageIO.read(new File(Uri.parse(scaled).getPath()));
		assertEquals(250, out.getWidth());
		assertEquals(200, out.getHeight());

		// An image already within the bounds comes back as its own file URI, and a plain path is
		// returned in that same URI form.
		assertEquals(Uri.fromFile(small).toString(), Utils.decodeFile(Uri.fromFile(small).toString(), 250, 300));
		assertEquals(Uri.fromFile(small).toString(), Utils.decodeFile(small.getPath(), 250, 300));
	}

	@Test
	public void listDirectoryGivesUrlsOfFilesWithExtension() throws Exception {
		StandInServer s = TestServer.start();
		try {
			String dir = "/WAM/Home/LatestArrival/";
			s.file(dir + "sub.d").mkdirs();
			Files.write(s.file(dir + "a.jpg").toPath(), "jpeg".getBytes());
			Files.write(s.file(dir + "song.mp3").toPath(), "mp3!!".getBytes());
			Files.write(s.file(dir + "README").toPath(), "x".getBytes());
			FTPClient c = new FTPClient();
			// Connects with the constants that the server started above set.
			c.connect(MyConstants.HOST_NAME, MyConstants.PORT_NO);
			c.login(MyConstants.USER_NAME, MyConstants.PASSWORD);
			c.enterLocalPassiveMode();
			ArrayList<ListOfDetails> list = FTPUtilys.listDirectory(c, dir);
			c.logout();
			c.disconnect();

			// A Gson round trip checks that each entry keeps its name, full HTTP URL, size and
			// timestamp through serialisation.
			String json = new Gson().toJson(list);
			list = new Gson().fromJson(json, new TypeToken<ArrayList<ListOfDetails>>() {}.getType());
			HashSet<String> names = new HashSet<String>();
			for (ListOfDetails d : list) {
				String name = d.getFtpFile().getName();
				names.add(name);
				assertEquals(s.httpBase() + dir + name, d.getFullPath());
				assertEquals(s.file(dir + name).length(), d.getFtpFile().getSize());
				assertNotNull(d.getFtpFile().getTimestamp());
			}
			// The subdirectory and the file with no extension are left out, leaving only the two
			// media files.
			assertEquals(new HashSet<String>(Arrays.asList("a.jpg", "song.mp3")), names);
		} finally {
			s.stop();
		}
	}
}
