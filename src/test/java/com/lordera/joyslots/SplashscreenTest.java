/*
 * Robolectric tests of the launcher screen. launch checks that the package's launch intent points
 * at Splashscreen, sets registrationActive before setup, idles the main looper so posted work
 * runs, and requires the splash to finish. Each test then reads which activity was started:
 * MainActivity when registration is off or "Valid" is 7, Registration otherwise, and none, with an
 * error toast, when no network is active.
 */
package com.lordera.joyslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private Splashscreen launch(boolean registrationActive) {
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Splashscreen.class.getName(), launcher.getComponent().getClassName());
		ActivityController<Splashscreen> controller = Robolectric.buildActivity(Splashscreen.class, launcher);
		controller.get().registrationActive = registrationActive;
		controller.setup();
		// Idling runs the work the splash posted to the main looper, so the start and finish have
		// happened before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(controller.get().isFinishing());
		return controller.get();
	}

	private String next(Splashscreen splash) {
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void start() {
		assertEquals(MainActivity.class.getName(), next(launch(false)));
	}

	@Test
	public void opensRegistrationUntilRegistered() {
		assertEquals(Registration.class.getName(), next(launch(true)));
		context.getSharedPreferences("MyPref", 0).edit().putInt("Valid", 7).commit();
		assertEquals(MainActivity.class.getName(), next(launch(true)));
	}

	@Test
	public void withoutNetworkOpensNothing() {
		// Setting a null active network is how the test simulates having no connection.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Splashscreen splash = launch(false);
		assertEquals(Appcontent.connectionErrorMessage, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
