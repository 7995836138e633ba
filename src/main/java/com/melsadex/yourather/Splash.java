package com.melsadex.yourather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.bugsense.trace.BugSenseHandler;
import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.melsadex.yourather.tasks.GetQuestionsTask;

import java.util.UUID;

/**
 * Entry screen: sets up tracking and default preferences, starts the first question load, and
 * opens Questions once loading is reported.
 */
public class Splash extends TrackedActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setup the exception handler for uncaught errors
		BugSenseHandler.setup(this, "YOUR_BUGSENSE_API_KEY");
		
		// Get the version name information from the package
		String version;
		// A missing package falls back to "unknown" so the version custom var is always set.
		try {
			version = this.getPackageManager().getPackageInfo(getPackageName(), 0 ).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			version = "unknown";
		}
		
		// Track some extra info against this activity (it IS going to get loaded)
		EasyTracker.getTracker().setCustomVar(3, "Platform", "android");
		EasyTracker.getTracker().setCustomVar(4, "Platform Version", Integer.toString(Build.VERSION.SDK_INT));
		EasyTracker.getTracker().setCustomVar(5, "App Version", version);

		// Set the view to our splash layout
		setContentView(R.layout.splash);

		// Set some background stuff
		View splashWrapper = findViewById( R.id.splashWrapper );
        // Dithering pairs with the RGBA_8888 window format set in onAttachedToWindow to reduce
        // banding in the background.
        splashWrapper.getBackground().setDither( true );

        // Initialize some preferences and vars
		setupDefaults();
		
		/*
		 * Load the first questions; the result is handled in the
		 * mIntentReceiver registered below
		 */
		GetQuestionsTask task = new GetQuestionsTask(this, true);
    	// Asks for 20 questions; the result arrives as a broadcast that is only received while
    	// this activity is resumed.
    	task.execute(20);
	}

	/**
	 * When questions are loaded, this receiver transitions to the Questions activity
	 */
	private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Route message based on action
			if(intent.getAction().equals("questions.loaded")) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Splash.this);
				Log.d(YouRather.LOG_TAG, "Initial questions loaded.");
				Intent questions = new Intent(Splash.this, Questions.class);
				// track pageview
				try {
	    			EasyTracker.getTracker().trackPageView("/app/splash");
	    		} catch (NullPointerException e) {
	    			Log.w(YouRather.LOG_TAG, "Problem adding pageview: /app/splash");
	    		}
				
				// Track the user ID and facebook status as custom vars
				EasyTracker.getTracker().setCustomVar(1, "User ID", Integer.toString(prefs.getInt("useridPref", 0)));
				// Here Facebook counts as enabled when accessId is non-empty, and this value
				// overwrites the one setupDefaults derived from accessToken.
				EasyTracker.getTracker().setCustomVar(2, "Facebook Enabled",
						prefs.getString("accessId", "").equals("") ? "false" : "true"
				);
				// Finishing before starting Questions keeps the splash out of the back stack.
				Splash.this.finish();
				Splash.this.startActivity(questions);
			}
			// A failed load only logs; the splash stays on screen.
			if(intent.getAction().equals("question.load.failed")) {
				Log.d(YouRather.LOG_TAG, "No questions loaded");
			}
		}
	};
	
	@Override
	public void onResume() {
		super.onResume();
	    // Register the receiver
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("questions.loaded");
		intentFilter.addAction("question.load.failed");
	    registerReceiver(mIntentReceiver, intentFilter);
	}

	@Override
	public void onPause() {
		super.onPause();
	    // Unregister the receiver
	    unregisterReceiver(mIntentReceiver);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		// 32-bit window format to match the dithered background.
		window.setFormat(PixelFormat.RGBA_8888);
	}

	public void setupDefaults() {
		// With readAgain false, defaults are applied only once and never overwrite values the user
		// has set.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean adult = prefs.getBoolean("adultPref", false);
		boolean drinking = prefs.getBoolean("drinkingPref", false);
		String deviceId = prefs.getString("deviceidPref", "");
		int userId = prefs.getInt("useridPref", 0);
		
	    // Log the user ID and facebook status for this run as a custom var
		String uid = Integer.toString(userId);
		// Facebook counts as enabled when the stored accessToken is longer than 10 characters.
		String fb = prefs.getString("accessToken", "").length() > 10 ? "true" : "false";
		EasyTracker.getTracker().setCustomVar(1, "User ID", uid);
		EasyTracker.getTracker().setCustomVar(2, "Facebook Enabled", fb);
		
		if ("".equals(deviceId)) {
			// Build a device ID from the telephony and Android IDs
			final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
	
			// Concatenating with "" turns a null ID into the text "null", so hashCode below cannot
			// throw.
			final String tmDevice = "" + tm.getDeviceId();
			final String tmSerial = "" + tm.getSimSerialNumber();
			final String androidId = "" + Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
	
			// High 64 bits from the Android ID hash; low bits put the device hash in the top 32
			// and the serial hash in the bottom, e.g. device hash 1 and serial hash 2 give
			// 0x0000000100000002.
			UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
	    	deviceId = deviceUuid.toString();
		}

		// Writes the read values back so the keys exist, and persists the generated ID for later
		// runs.
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("adultPref", adult);
		edit.putBoolean("drinkingPref", drinking);
		edit.putString("deviceidPref", deviceId);
		// commit writes synchronously before returning.
		edit.commit();
	}
}
