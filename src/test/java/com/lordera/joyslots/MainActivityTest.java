/*
 * Robolectric tests that build MainActivity, adjust its copied settings before onCreate, and check
 * what its WebView loads, which menu it offers, what it shares, when it asks for a rating and
 * where the banner goes. Preferences persist between starts within one test, and the last-URL and
 * rating tests depend on that.
 */
package com.lordera.joyslots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The callback sees the activity after construction but before setup runs create, start and
	 * resume, so field changes still reach onCreate.
	 */
	private MainActivity start(Consumer<MainActivity> settings) {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		settings.accept(controller.get());
		return controller.setup().get();
	}

	private MainActivity start() {
		return start(a -> {});
	}

	private ShadowWebView web(MainActivity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webView));
	}

	@Test
	public void opensWebUrlWithoutTopBar() {
		MainActivity activity = start();
		assertEquals(Appcontent.webUrl, web(activity).getLastLoadedUrl());
		// The default start has no action bar, so this expects Appcontent to turn the title bar
		// off.
		assertNull(activity.getActionBar());
		assertNotNull(start(a -> a.topBarActive = true).getActionBar());
	}

	@Test
	public void reopensLastUrlWhenSaved() {
		// onPageFinished is called directly to store the URL; a second start with saving on must
		// then reopen it from preferences.
		web(start(a -> a.saveLastUrl = true)).getWebViewClient().onPageFinished(null, "http://webapp.example/last");
		assertEquals("http://webapp.example/last", web(start(a -> a.saveLastUrl = true)).getLastLoadedUrl());
	}

	@Test
	public void optionMenuHiddenOnlyForOnePageAppWithoutIt() {
		MainActivity activity = start();
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(2, menu.size());
		// Fields can be changed after creation here because onCreateOptionsMenu reads them on
		// every call.
		activity.onePageApp = true;
		assertFalse(activity.onCreateOptionsMenu(new RoboMenu(activity)));
		activity.optionMenuActive = true;
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}

	/**
	 * This clicks share and unwraps the chooser to get the text that the inner ACTION_SEND intent
	 * carries.
	 */
	private String shared(MainActivity activity) {
		shadowOf(activity).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void sharesPageShownOrShareUrl() {
		// With default settings the shared link equals webUrl, the page the WebView opened; in the
		// second case a fixed shareUrl replaces the page URL.
		assertEquals(Appcontent.shareMessage + Appcontent.webUrl, shared(start()));
		assertEquals(Appcontent.shareMessage + "http://s.example", shared(start(a -> a.shareUrl = "http://s.example")));
	}

	@Test
	public void contactOpensContactUrl() {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.contact);
		assertEquals(Appcontent.contactUrl, web(activity).getLastLoadedUrl());
	}

	@Test
	public void asksForRatingAtThirdUse() {
		// Each start is a new launch against the same preferences, so Uses goes 1, 2, 3 and only
		// the third shows the dialog; this assumes Appcontent enables rating at three uses.
		start();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		MainActivity activity = start();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The main looper is idled so that the button's click handling, and the startActivity it
		// triggers, run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=" + Appcontent.packageName,
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void showsBannerBelowWebView() {
		LinearLayout layout = (LinearLayout) start(a -> a.admobBannerActive = true).findViewById(R.id.mainLayout);
		// The banner is expected at index 1, since onCreate appends it after the layout's existing
		// child.
		assertEquals(Appcontent.admobBannerID, ((AdView) layout.getChildAt(1)).getAdUnitId());
	}
}
