/*
 * Holds build-time settings that the rest of the app reads instead of hard-coding them.
 * Splashscreen uses registrationActive to decide whether a user not yet marked valid is sent to
 * Registration. Registration uses targetGlobal to decide whether the mobile number is checked
 * against userMobileCharLength and userMobileFirstChar. Registration also treats any name
 * containing adminName as admin mode, builds its submit request from phpUrl, and shows the message
 * strings as toasts. Nothing here changes at run time; every value is fixed when the app is built.
 */
package com.lordera.joyslots;

/**
 * The static final int, char, boolean and String fields with literal initializers are constant
 * variables, so Java copies their values into the classes that read them, and those classes must
 * be rebuilt after a change here. The Boolean fields are boxed objects and are read at run time
 * instead.
 */
public class Appcontent {
	
	// App Name
		 public static final String appName = "Joyslots";
		 
		// Package name
		 public static final String packageName = "com.lordera.joyslots";
		 
		// Activate this to enable Registration
		 public static final boolean registrationActive =false;
		 
		// Name that enables admin mode
		 public static final String adminName = "admin";
		 	 
		// Activate this to go global
		 public static final boolean targetGlobal =true;
		 
		// Shared URL
		 public static final String shareUrl = "null";
			
		// Please enter ID of banner
		 public static final String admobBannerID ="Add you banner ID";
		 
		// Please enter ID of Interstitial
		 public static final String admobInterstitialID ="Add your Interstitial ID";

		// Activated when admob banner is needed
		 public static final Boolean admobBannerActive =false;
		 
		// Activated when admob Interstitial is needed
		public static final Boolean admobInterstitialActive =false;
		
		// Please enter URL of contact page
		 public static final String contactUrl = "add your contact url";
		
		// Please enter your Web URL
		 public static final String webUrl = "http://webapp.example/home";
		 
		// Enable if one page app
		public static final Boolean onePageApp = false;
		
		// Enable top Bar
		public static final Boolean topBarActive = false;
		
		// Enable option menu in case of one page app
		public static final Boolean optionMenuActive = false;
		
			
		// Please enter your php file url
		 public static final String phpUrl = "add your send.php url";
		
		// Enter welcome message
		 public static final String welcomeMessage = "Good Luck!!";
		
		// Minimum name length limit
		 public static final int userNameMinCharLength = 3;
		
		// Mobile length limit
		 public static final int userMobileCharLength = 8;
		
		// Save last URL
		 public static final boolean saveLastUrl = false;
		
		// Mobile first char
		 public static final char userMobileFirstChar = '8';
		
		// Minimum age of user
		 public static final int userAgeMin = 18;
		
		// Message with connection error
		 public static final String connectionErrorMessage = "Connection error! Please try again later";
		
		// Message with under age
		 public static final String underageErrorMessage = "Under age are not allowed to register";
		
		// Message with invalid age
		 public static final String invalidAgeErrorMessage = "please enter valid age";
		
		// Message with invalid name
		 public static final String inValidNameErrorMessage = "please enter valid name";
		
		// Message with invalid mobilenumber
		 public static final String invalidMobileNumberErrorMessage = "please enter valid mobile number";
		
		// Message with empty
		 public static final String emptyFieldErrorMessage = "please enter all fields";
		
		// Message with Loading ...
		 public static final String loadingMessage ="Loading...";
		
		 // Rate enable
		 public static final boolean rateActive = true;

		// Number of uses necessary for launching rate
		 public static final int usesBeforeRateLaunch = 3;
		

		// Sharing Message
		 public static final String shareMessage = "Check Out this link: ";
		
		
		
}
