/*
 * Shows a form for name, mobile number and age, checks the input, and on success submits it by
 * loading phpUrl with the values as query parameters in an embedded WebView. The click handler
 * stores name and age in the MyPref preferences and sets state to 0 for admin names or 1
 * otherwise. The WebView's client reads state in onPageFinished to decide where to go next.
 * Because loadUrl returns before the page loads, state is already set when that callback runs, and
 * a load error sends the user back to Splashscreen.
 */
package com.lordera.joyslots;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Registration extends Activity {
	private EditText name, mobile, age;
	private Button submit;
	// 0 = admin mode, 1 = registered user
	int state;
	/**
	 * Per-instance copies of the Appcontent settings, taken when the activity is constructed.
	 */
	Boolean targetGlobal = Appcontent.targetGlobal;
	int userNameMinCharLength = Appcontent.userNameMinCharLength;
	int userAgeMin = Appcontent.userAgeMin;
	int userMobileCharLength = Appcontent.userMobileCharLength;
	char userMobileFirstChar = Appcontent.userMobileFirstChar;
	String adminName = Appcontent.adminName;
	String phpUrl = Appcontent.phpUrl;
	String  welcomeMessage=Appcontent.welcomeMessage;
	private WebView smallmWebView;
	String connectionErrorMessage = Appcontent.connectionErrorMessage;
	String underageErrorMessage = Appcontent.underageErrorMessage;
	String invalidAgeErrorMessage = Appcontent.invalidAgeErrorMessage;
	String invalidNameErrorMessage = Appcontent.inValidNameErrorMessage;
	String invalidMobileNumberErrorMessage = Appcontent.invalidMobileNumberErrorMessage;
	String emptyFieldErrorMessage = Appcontent.emptyFieldErrorMessage;
	String loadingMessage = Appcontent.loadingMessage;
	 
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);
		
		name = findViewById(R.id.editText1);
		mobile = findViewById(R.id.editText2);
		age = findViewById(R.id.editText3);
		submit = findViewById(R.id.button1);
		smallmWebView = findViewById(R.id.webView1);
		// JavaScript is enabled so any script in the pages loaded here can run.
		smallmWebView.getSettings().setJavaScriptEnabled(true);
		smallmWebView.setWebViewClient(new SecretViewClient());
		// Called last because the listener it installs uses submit and the other views found
		// above.
		submition();
		
	}

	public void submition() {
		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				String Sname = name.getText().toString();
				String Smobile = mobile.getText().toString();
				String Sage = age.getText().toString();

				if (targetGlobal) {

					// matches("") is true only for an empty string, so a field holding just spaces
					// passes this check.
					if (Sname.matches("") || Smobile.matches("")
							|| Sage.matches("")) {
						toast(emptyFieldErrorMessage);
					} else {
						if (Sname.length() < userNameMinCharLength) {
							toast(invalidNameErrorMessage);
						} else if (!Sage.matches("\\d{1,2}")) {
							toast(invalidAgeErrorMessage);
						} else if (Integer.parseInt(Sage) < userAgeMin) {
							toast(underageErrorMessage);
						} else {
							submit.setText(loadingMessage);
							// Name and mobile are URL-encoded, while age is already plain digits;
							// for name "Ann Lee", mobile "81234567" and age "30" the query is
							// ?w=81234567&x=Ann%20Lee&e=30.
							smallmWebView.loadUrl(phpUrl + "?w=" + Uri.encode(Smobile) + "&x=" + Uri.encode(Sname) + "&e=" + Sage);
							SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); 
							SharedPreferences.Editor editor = pref.edit();
							editor.putString("SharedSname", Sname);
							editor.putString("SharedSage", Sage);
							editor.commit();
							// This is a case-sensitive substring test, so "badminton" also selects
							// admin mode but "Admin" does not.
							if (Sname.contains(adminName)) {
								state = 0;
							} else {
								state = 1;
							}

						}
					}
				} else {

					// Runs the same checks as the global branch plus the mobile rule. With the
					// current settings the number must be exactly 8 characters starting with '8',
					// and charAt(0) cannot fail because empty fields were rejected above.
					if (Sname.matches("") || Smobile.matches("")
							|| Sage.matches("")) {
						toast(emptyFieldErrorMessage);
					} else {
						if (Sname.length() < userNameMinCharLength) {
							toast(invalidNameErrorMessage);
						} else if (Smobile.length() != userMobileCharLength
								|| Smobile.charAt(0) != userMobileFirstChar) {
							toast(invalidMobileNumberErrorMessage);
						} else if (!Sage.matches("\\d{1,2}")) {
							toast(invalidAgeErrorMessage);
						} else if (Integer.parseInt(Sage) < userAgeMin) {
							toast(underageErrorMessage);
						} else {
							submit.setText(loadingMessage);
							smallmWebView.loadUrl(phpUrl + "?w=" + Uri.encode(Smobile) + "&x=" + Uri.encode(Sname) + "&e=" + Sage);
							SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); 
							SharedPreferences.Editor editor = pref.edit();
							editor.putString("SharedSname", Sname);
							editor.putString("SharedSage", Sage);
							editor.commit();
							if (Sname.contains(adminName)) {
								state = 0;
							} else {
								state = 1;
							}
						}
					}
				}
			}
		});
	}

	public void toast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}
	
	private class SecretViewClient extends WebViewClient {
		
		@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	// Every followed link or redirect is loaded in this same WebView, and returning true tells the
	// WebView the load was handled here.
	smallmWebView.loadUrl(url);
	return true;
	}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	super.onReceivedError(view, errorCode, description, failingUrl);
		// Any load error ends registration and restarts the flow at Splashscreen, finishing this
		// activity.
		toast(connectionErrorMessage);
	Intent i = new Intent(Registration.this, Splashscreen.class);
	startActivity(i);
	finish();
	}
		
		 @Override
	        public void onPageFinished(WebView view, String url) {
			 // A registered user gets Valid set to 7, the value Splashscreen checks to skip
			 // registration on later launches.
			 if (state == 1) {
					Toast.makeText(getApplicationContext(), welcomeMessage, Toast.LENGTH_LONG).show();
					SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); 
					SharedPreferences.Editor editor = pref.edit();
					editor.putInt("Valid", 7);
					editor.commit();
					Intent i = new Intent(Registration.this, Splashscreen.class);
					startActivity(i);

					finish();
				}
				else if (state == 0) {
					// Admin mode writes no Valid value, so the next launch routes through
					// registration again while it is active.
					Toast.makeText(getApplicationContext(), "Admin Mode", Toast.LENGTH_LONG).show();
					Intent i = new Intent(Registration.this, MainActivity.class);
					startActivity(i);
					finish();
				} else {
					toast("Error code:1");
				}
	   
	        }

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.registration, menu);
		return true;
	}

}
