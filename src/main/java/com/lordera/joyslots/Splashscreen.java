/*
 * Decides the first screen at launch: a user whose MyPref Valid value is 7 goes to MainActivity,
 * otherwise Registration when registrationActive is set, otherwise MainActivity. Each route first
 * checks for a connected network and, without one, shows connectionErrorMessage and closes
 * instead.
 */
package com.lordera.joyslots;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.widget.Toast;

public class Splashscreen extends Activity {
	Boolean registrationActive = Appcontent.registrationActive;
	/**
	 * With a delay of 0, the posted runnable still runs on the main thread only after onCreate
	 * returns, not inside it.
	 */
	private static int SPLASH_TIME_OUT = 0;
	String connectionErrorMessage =Appcontent.connectionErrorMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashscreen);
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		// getInt returns 0 when the key is missing, so a fresh install never takes this branch.
		if (pref.getInt("Valid", 0) == 7) {
			new Handler().postDelayed(new Runnable() {

				public void run() {
					ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					// getActiveNetworkInfo returns null when no network is active, so the null
					// test must come first.
					if (cm.getActiveNetworkInfo() != null
							&& cm.getActiveNetworkInfo().isConnected()) {
						Intent i = new Intent(Splashscreen.this,
								MainActivity.class);
						startActivity(i);
					} else {
						toast(connectionErrorMessage);
						finish();
					}
					// Finishing after the route keeps the splash screen off the back stack.
					finish();

				}
			}, SPLASH_TIME_OUT);
		}

		else if (registrationActive) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					if (cm.getActiveNetworkInfo() != null
							&& cm.getActiveNetworkInfo().isConnected()) {
						Intent i = new Intent(Splashscreen.this,
								Registration.class);
						startActivity(i);
					} else {

						toast(connectionErrorMessage);
						finish();
					}
					finish();

				}
			}, SPLASH_TIME_OUT);
		} else {
			new Handler().postDelayed(new Runnable() {

				public void run() {
					ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					if (cm.getActiveNetworkInfo() != null
							&& cm.getActiveNetworkInfo().isConnected()) {
						Intent i = new Intent(Splashscreen.this,
								MainActivity.class);
						startActivity(i);
					} else {

						toast(connectionErrorMessage);
						finish();
					}
					finish();

				}
			}, SPLASH_TIME_OUT);
		}

	}

	public void toast(String message) {
		// Uses the application context, so the toast still shows after this activity finishes.
		Toast.makeText(getApplicationContext(), message,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.splashscreen, menu);
		return true;
	}

}
