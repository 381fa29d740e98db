/*
 * Tests drive the start and registration screens under Robolectric against a local server started
 * fresh for each test. They cover the landing screen's config load and routing, the sign-up form,
 * code checking, resends and the in-app web page. Each test builds real activities and clicks
 * their views, then waits on the main looper until a started activity, a toast or a stored
 * preference shows the result. Preferences and the static fields of MyConstants are shared state
 * that the tests set or clear before acting.
 */
package com.android.app.whatsappmedia.start;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.app.whatsappmedia.*;
import com.android.app.whatsappmedia.constants.MyConstants;
import com.android.app.whatsappmedia.preferancehandler.PreferenceHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartRegistrationTest {
	StandInServer s;
	Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		s = TestServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		s.stop();
	}

	/**
	 * Polls until the callable yields something other than null or false, so one helper can wait
	 * for an object such as an intent or for a boolean condition. Each round first runs whatever
	 * worker threads posted to the main looper. It checks every 20 ms and fails with an assertion
	 * after about 10000 ms.
	 */
	static <T> T await(Callable<T> c) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			T t = c.call();
			if (t != null && !Boolean.FALSE.equals(t)) return t;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	static String next(Activity a) throws Exception {
		// A null intent keeps the wait going, so the name is read only once an activity has been
		// started.
		return await(() -> shadowOf(a).getNextStartedActivity()).getComponent().getClassName();
	}

	/**
	 * Builds the landing screen, returns the class of the activity it starts, and checks that the
	 * landing screen finishes itself.
	 */
	String landing() throws Exception {
		LandingPage a = Robolectric.buildActivity(LandingPage.class).setup().get();
		String started = next(a);
		assertTrue(a.isFinishing());
		return started;
	}

	@Test
	public void startReadsTheConfigAndRoutesByTheStoredFlags() throws Exception {
		// Clearing the shared constants first means the assertions below pass only if the landing
		// screen filled them in from the server's config.
		MyConstants.HOST_NAME = MyConstants.HTTP_BASE_URL = null;
		MyConstants.PORT_NO = 0;
		assertEquals(OTPpage.class.getName(), landing());
		assertEquals(s.httpBase(), MyConstants.HTTP_BASE_URL);
		assertEquals(s.ftpPort(), MyConstants.PORT_NO);
		assertEquals(StandInServer.HOST, MyConstants.HOST_NAME);
		// With the registered flag set, the route moves from the sign-up form to code entry;
		// adding the file-found flag moves it on to the home screen.
		PreferenceHandler.storeRegisteredBoolean(ctx, MyConstants.KEY_REGistered, true);
		assertEquals(OTPValidation.class.getName(), landing());
		PreferenceHandler.storeValidationPreferenceBoolean(ctx, MyConstants.KEY_IS_FILE_FOUND, true);
		assertEquals(HomeActivity.class.getName(), landing());
	}

	@Test
	public void unreachableConfigSaysSoAndStillOpensRegistration() throws Exception {
		// Binding port 0 and then closing the socket gives a local port that was free a moment
		// ago, so the config URL points where no server should answer.
		ServerSocket free = new ServerSocket(0);
		free.close();
		System.setProperty("wam.config.url", "http://127.0.0.1:" + free.getLocalPort() + "/c.js");
		assertEquals(OTPpage.class.getName(), landing());
		assertEquals("Unable to connect to server", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerSendsTheCodeAndOnlyThatCodeOpensHome() throws Exception {
		OTPpage p = Robolectric.buildActivity(OTPpage.class).setup().get();
		TextView terms = p.findViewById(R.id.termsText);
		((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
		assertEquals(s.httpBase() + "/WAM/terms.html", shadowOf(p).getNextStartedActivity().getStringExtra("URL_PATH"));

		((EditText) p.findViewById(R.id.mKyCodeEt)).setText("1");
		((EditText) p.findViewById(R.id.codeInput)).setText("5551234567");
		// The terms box is still unchecked here, so this attempt is refused with a toast.
		p.findViewById(R.id.verifyButton).performClick();
		assertEquals("Please accept Terms & Conditions", ShadowToast.getTextOfLatestToast());
		((CheckBox) p.findViewById(R.id.termsCheckBox)).setChecked(true);
		p.findViewById(R.id.verifyButton).performClick();
		assertEquals(OTPValidation.class.getName(), next(p));
		// The country code "1" and the number "5551234567" join as "+15551234567", and the server
		// must hold the generated code in a file of that name.
		String code = String.valueOf(MyConstants.otpvalue);
		assertEquals(code, new String(Files.readAllBytes(s.file("/WAM/OTP/+15551234567.txt").toPath())));

		OTPValidation v = Robolectric.buildActivity(OTPValidation.class).setup().get();
		// A code other than the stored one must show the error toast and open nothing; only the
		// stored code then leads home and sets the file-found flag.
		v.codeInput.setText("99999");
		v.findViewById(R.id.verifyButton).performClick();
		await(() -> "Invalid security code".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(v).getNextStartedActivity());
		v.codeInput.setText(code);
		v.findViewById(R.id.verifyButton).performClick();
		assertEquals(HomeActivity.class.getName(), next(v));
		assertTrue(PreferenceHandler.getValidationPreferenceOfBoolean(ctx, MyConstants.KEY_IS_FILE_FOUND));
	}

	@Test
	public void twoResendsTurnTheLinkIntoContactUs() throws Exception {
		// The stored number names the local code file written below under SDCARD_FILE_PATH.
		PreferenceHandler.storeStringToPreference(ctx, MyConstants.KEY_MOBILE_NUMBER, "+15550000000");
		File otp = new File(MyConstants.SDCARD_FILE_PATH + "+15550000000.txt");
		otp.getParentFile().mkdirs();
		Files.write(otp.toPath(), "123456".getBytes());
		OTPValidation v = Robolectric.buildActivity(OTPValidation.class).setup().get();
		for (int i = 1; i <= 2; i++) {
			v.contactUsText.performClick();
			// Copies the loop counter into an effectively final local so the lambda can capture
			// it; each click must raise the stored resend count to 1, then to 2.
			int n = i;
			await(() -> PreferenceHandler.getresendMessagecount(ctx, MyConstants.KEY_RESENDMESSAGE_COUNT) == n);
		}
		// After two resends the link reads "Contact us" and the code file has reached the server;
		// a third click then opens the contact page.
		assertEquals("Contact us", v.contactUsText.getText().toString());
		assertTrue(s.file("/WAM/OTP/+15550000000.txt").exists());
		v.contactUsText.performClick();
		assertEquals(s.httpBase() + "/WAM/contact.html", shadowOf(v).getNextStartedActivity().getStringExtra("URL_PATH"));
	}

	@Test
	public void webPageLoadsItsAddressOrClosesOffline() throws Exception {
		String url = s.httpBase() + "/WAM/about.html";
		Intent i = new Intent(ctx, WebviewActivity.class).putExtra("URL_PATH", url);
		WebviewActivity w = Robolectric.buildActivity(WebviewActivity.class, i).setup().get();
		await(() -> url.equals(shadowOf(w.webView).getLastLoadedUrl()));

		// With no active network the next web page shows a dialog, and its negative button must
		// finish the activity once the looper runs.
		shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		WebviewActivity off = Robolectric.buildActivity(WebviewActivity.class, i).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(off.isFinishing());
	}
}
