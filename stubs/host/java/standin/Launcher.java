/*
 * STAND-IN for the Android host, which this machine lacks. Not part of the app.
 * Does the host's part and no more: starts LandingPage under Robolectric, follows each activity
 * the app starts, and saves a PNG of each screen it reaches to target/screens/.
 * Start (with the server stand-in running):
 *   mvn -q test -Dtest=Launcher -Dwam.config.url=http://127.0.0.1:8080/apps/cfg/aos/wam_aos_config_live.js
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.android.app.whatsappmedia.LandingPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	static final long WAIT_MILLIS = 15000;

	@Test
	public void launch() throws Exception {
		File screens = new File("target/screens");
		screens.mkdirs();
		Activity activity = Robolectric.buildActivity(LandingPage.class).setup().get();
		while (activity != null) {
			Intent next = null;
			for (long end = System.currentTimeMillis() + WAIT_MILLIS; next == null && System.currentTimeMillis() < end; ) {
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(activity).getNextStartedActivity();
				if (next == null) {
					Thread.sleep(100);
				}
			}
			save(activity, new File(screens, activity.getClass().getSimpleName() + ".png"));
			activity = next == null ? null
					: Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
	}

	static void save(Activity activity, File png) throws Exception {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Reached " + activity.getClass().getSimpleName() + ": " + png.getAbsolutePath());
	}
}
