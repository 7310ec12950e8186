/*
 * Robolectric tests of the Registration screen: they fill three text fields, press the button, and
 * check the request URL the WebView loads, the stored preferences, the toasts and the next screen.
 * Each test gets a newly set-up activity from the field initialisers, and the WebView client
 * callbacks are invoked by hand. A successful load is expected to open Splashscreen and set
 * "Valid" to 7, an admin name to open MainActivity, and a load error to return to Splashscreen.
 */
package com.lordera.joyslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
	private final Registration activity = Robolectric.setupActivity(Registration.class);
	private final WebView webView = (WebView) activity.findViewById(R.id.webView1);
	/**
	 * This is the request that the valid sample input should produce: the mobile number in w, the
	 * name in x and the age in e, appended to phpUrl.
	 */
	private final String sent = Appcontent.phpUrl + "?w=81234567&x=John&e=25";

	private void submit(String name, String mobile, String age) {
		((EditText) activity.findViewById(R.id.editText1)).setText(name);
		((EditText) activity.findViewById(R.id.editText2)).setText(mobile);
		((EditText) activity.findViewById(R.id.editText3)).setText(age);
		activity.findViewById(R.id.button1).performClick();
	}

	private void assertOpened(Class<?> screen, String toast) {
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The screen must also have called finish, so Back does not return to it.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void registersUser() {
		submit("John", "81234567", "25");
		assertEquals(sent, shadowOf(webView).getLastLoadedUrl());
		// While the request runs, the button text is expected to switch to the loading message.
		assertEquals(Appcontent.loadingMessage, ((Button) activity.findViewById(R.id.button1)).getText().toString());
		SharedPreferences pref = activity.getSharedPreferences("MyPref", 0);
		assertEquals("John", pref.getString("SharedSname", null));
		assertEquals("25", pref.getString("SharedSage", null));

		shadowOf(webView).getWebViewClient().onPageFinished(webView, sent);
		assertOpened(Splashscreen.class, Appcontent.welcomeMessage);
		// 7 is the value that SplashscreenTest stores to mark a user as registered.
		assertEquals(7, pref.getInt("Valid", 0));
	}

	@Test
	public void adminNameOpensMainActivity() {
		// A name that only contains adminName, here after a prefix, is still expected to select
		// admin mode.
		submit("the " + Appcontent.adminName, "81234567", "25");
		shadowOf(webView).getWebViewClient().onPageFinished(webView, sent);
		assertOpened(MainActivity.class, "Admin Mode");
	}

	@Test
	public void loadErrorGoesBackToSplashscreen() {
		submit("John", "81234567", "25");
		shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "down", sent);
		assertOpened(Splashscreen.class, Appcontent.connectionErrorMessage);
	}

	private void assertRejected(String name, String mobile, String age, String message) {
		submit(name, mobile, age);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		// Rejected input must not load any URL.
		assertNull(shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void checksFields() {
		assertRejected("John", "", "25", Appcontent.emptyFieldErrorMessage);
		assertRejected("Jo", "81234567", "25", Appcontent.inValidNameErrorMessage);
		// An 11-digit age counts as an invalid age, not as underage, while 17 below is refused as
		// underage.
		assertRejected("John", "81234567", "12345678901", Appcontent.invalidAgeErrorMessage);
		assertRejected("John", "81234567", "17", Appcontent.underageErrorMessage);
		// With targetGlobal off, the mobile number is checked: 7 digits and a leading 9 must both
		// fail, and "2x" must fail as an age, while the sample input still passes.
		activity.targetGlobal = false;
		assertRejected("John", "8123456", "25", Appcontent.invalidMobileNumberErrorMessage);
		assertRejected("John", "91234567", "25", Appcontent.invalidMobileNumberErrorMessage);
		assertRejected("John", "81234567", "2x", Appcontent.invalidAgeErrorMessage);
		submit("John", "81234567", "25");
		assertEquals(sent, shadowOf(webView).getLastLoadedUrl());
	}
}
