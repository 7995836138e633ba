/*
 * Registers a Facebook-authenticated user with the XML-RPC API on a background thread. On the UI
 * thread it either stores the returned account in the default shared preferences or reports
 * failure. doInBackground returns null when there is no connection or the call throws, and
 * otherwise returns the server's map. onPostExecute treats null, or a map with an "error" key, as
 * failure. Both outcomes are announced by broadcast.
 */
package com.melsadex.yourather.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.melsadex.yourather.YouRather;
import com.melsadex.yourather.models.User;

import java.util.HashMap;

import org.xmlrpc.android.XMLRPCClient;
import org.xmlrpc.android.XMLRPCException;

public class AddFacebookUserTask extends AsyncTask<String, Integer, HashMap<String, String>> {

	private Context mContext;
	private YouRather mApplication;
	
	// Constructor
    public AddFacebookUserTask(Context context) {
        this.mContext = context;
        mApplication = (YouRather) context.getApplicationContext();
    }

    @Override
    protected HashMap<String, String> doInBackground(String... args) {
    	HashMap<String, String> xmlrpc_response = new HashMap<String, String>();
    	
    	// Returns null without calling the server, and onPostExecute reports that as a failed
    	// login.
    	if(!mApplication.hasActiveInternetConnection(this.mContext)) {
    		return null;
    	}
    	
    	// Expects seven arguments in this fixed order. Fewer than seven throws
    	// ArrayIndexOutOfBoundsException.
    	String facebookId = args[0];
		String email = args[1];
		String firstName = args[2];
		String lastName = args[3];
		String displayName = args[4];
		String gender = args[5];
		String accessToken = args[6];
		XMLRPCClient client = new XMLRPCClient(mApplication.getApiUrl());
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		// Sends "0" as the device id when none is stored.
		String deviceId = sharedPrefs.getString("deviceidPref", "0");
    	long mResponseStartTime = System.currentTimeMillis();

		try {
			// The authentication event is tracked only when the call returns without throwing.
			xmlrpc_response = (HashMap<String, String>) client.call("Api.addFacebookUser",  facebookId, email,
					firstName, lastName, displayName, gender, accessToken, deviceId);
			EasyTracker.getTracker().trackEvent("Authentications", "Facebook Auth", "", 0);
		} catch (XMLRPCException e) {
			e.printStackTrace();
			xmlrpc_response = null;
		}
		
		// The response time is tracked for both success and exception, but not when there is no
		// connection.
		long mResponseEndTime = System.currentTimeMillis();
		int mResponseDelta = (int)(mResponseEndTime - mResponseStartTime);
		EasyTracker.getTracker().trackEvent("XMLRPC API", "addFacebookUser", "Response Time", mResponseDelta);
    	
		return xmlrpc_response;
    }
    
    @Override
    protected void onPostExecute(HashMap<String, String> result) {
    	Intent i;
    	if(result != null && !result.containsKey("error")) {
    		
    		// The success broadcast goes out before the user is parsed and the preferences are
    		// committed.
    		i = new Intent("facebook.login.success");
    		mContext.sendBroadcast(i);
    		
    		User user = new User();
    		// This runs on the UI thread. A response missing a required numeric key throws here.
    		user.setValues(result);
    		
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    		SharedPreferences.Editor editor = prefs.edit();
    		
    		editor.putBoolean("loggedIn", true);
    		editor.putString("displaynamePref", user.displayName);
    		editor.putString("firstnamePref", user.firstName);
    		editor.putString("emailPref", user.email);
    		// Stores the map's "id" value, not userId, as useridPref.
    		editor.putInt("useridPref", user.id);
    		editor.putString("accessId", user.accessId);
    		editor.putString("accessToken", user.accessToken);
    		// commit writes synchronously, so the custom variables below read back the values just
    		// stored.
    		editor.commit();
    		
    		EasyTracker.getTracker().setCustomVar(1, "User ID", Integer.toString(prefs.getInt("useridPref", 0)));
    		// Facebook Enabled is "true" whenever the stored accessId is non-empty.
    		EasyTracker.getTracker().setCustomVar(2, "Facebook Enabled", prefs.getString("accessId", "").equals("") ? "false" : "true");
    		
    	} else {
    		// When the result is null, the log message ends with "null".
    		Log.w(YouRather.LOG_TAG, "Problem adding Facebook user:" + (result != null ? result.get("error") : null));
    		i = new Intent("facebook.login.failed");
    		mContext.sendBroadcast(i);
    		
    	}
    }
	
}
