/*
 * Hosts a WebView with JavaScript on that opens the configured start page, or the last finished
 * page when saving is on, and keeps every followed link inside it. Settings are copied from
 * Appcontent into instance fields when the activity is constructed, and onCreate reads them to
 * decide on the title bar, the banner and interstitial ads and the rating prompt. onCreate and the
 * inner WebViewClient share the private preferences file "MyPref": onPageFinished writes
 * "LastUrl", and onCreate reads it and counts launches under "Uses". The options menu shares the
 * page or a fixed link, and it can open the contact page in the same WebView.
 */
package com.lordera.joyslots;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	/**
	 * These are copied when the instance is constructed, so a value set on an instance before
	 * onCreate runs changes only that instance, which the tests rely on.
	 */
	String appName = Appcontent.appName;
	String packageName = Appcontent.packageName;
	String webUrl = Appcontent.webUrl;
	String contactUrl = Appcontent.contactUrl;
	String shareUrl = Appcontent.shareUrl;
	String shareMessage = Appcontent.shareMessage;
	boolean saveLastUrl = Appcontent.saveLastUrl;
	Boolean topBarActive = Appcontent.topBarActive;
	Boolean onePageApp = Appcontent.onePageApp;
	Boolean optionMenuActive = Appcontent.optionMenuActive;
	boolean rateActive = Appcontent.rateActive;
	int usesBeforeRateLaunch = Appcontent.usesBeforeRateLaunch;
	Boolean admobBannerActive = Appcontent.admobBannerActive;
	Boolean admobInterstitialActive = Appcontent.admobInterstitialActive;
	String connectionErrorMessage = Appcontent.connectionErrorMessage;
	private WebView mWebView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window features requested
		// after content is added.
		if (!topBarActive) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.activity_main);

		mWebView = findViewById(R.id.webView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Without a client, the WebView would hand link taps to another app; MyViewClient keeps
		// them here and records the pages that finish loading.
		mWebView.setWebViewClient(new MyViewClient());
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		// It falls back to webUrl when nothing has been saved yet, as on the first launch.
		mWebView.loadUrl(saveLastUrl ? pref.getString("LastUrl", webUrl) : webUrl);

		if (admobBannerActive) {
			AdView adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(Appcontent.admobBannerID);
			((LinearLayout) findViewById(R.id.mainLayout)).addView(adView);
			adView.loadAd(new AdRequest.Builder().build());
		}
		if (admobInterstitialActive) {
			final InterstitialAd interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(Appcontent.admobInterstitialID);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					interstitial.show();
				}
			});
			interstitial.loadAd(new AdRequest.Builder().build());
		}

		// Every onCreate counts, including recreation after a configuration change; commit writes
		// synchronously, so the new count is stored before the check.
		int uses = pref.getInt("Uses", 0) + 1;
		pref.edit().putInt("Uses", uses).commit();
		// The test is equality, not >=, so the prompt appears on exactly one launch: with
		// usesBeforeRateLaunch 3, launches 1 and 2 pass, launch 3 prompts, and launch 4 and later
		// do not.
		if (rateActive && uses == usesBeforeRateLaunch) {
			new AlertDialog.Builder(this)
					.setMessage("Please rate " + appName)
					.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + packageName)));
						}
					}).show();
		}
	}

	public void toast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	private class MyViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link loads in this same WebView; returning true tells the WebView that the
			// load is already handled.
			mWebView.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// It toasts the configured message for any load failure, after the default handling.
			toast(connectionErrorMessage);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Each finished URL overwrites the last one, so the next onCreate reopens the page
			// seen most recently.
			if (saveLastUrl) {
				SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
				pref.edit().putString("LastUrl", url).commit();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false shows no menu; the menu is hidden only when the app is a single page and
		// the menu is not switched on.
		if (onePageApp && !optionMenuActive) {
			return false;
		}
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.share) {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			// The literal text "null" in shareUrl means the page now shown is shared, giving
			// shareMessage followed by mWebView.getUrl().
			i.putExtra(Intent.EXTRA_TEXT, shareMessage + (shareUrl.equals("null") ? mWebView.getUrl() : shareUrl));
			startActivity(Intent.createChooser(i, "Share"));
			return true;
		} else if (item.getItemId() == R.id.contact) {
			mWebView.loadUrl(contactUrl);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
