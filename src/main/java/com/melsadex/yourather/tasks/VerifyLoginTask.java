/*
 * Checks a user's credentials against the server through Api.validateUserCredentials, sending them
 * with the stored device id, and times the call for analytics. doInBackground returns the server's
 * string map. onPreExecute and onPostExecute do nothing here.
 */
package com.melsadex.yourather.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.melsadex.yourather.YouRather;

import java.util.HashMap;

import org.xmlrpc.android.XMLRPCClient;
import org.xmlrpc.android.XMLRPCException;

public class VerifyLoginTask extends AsyncTask<String, Integer, HashMap<String, String>> {
	Context mContext;
	YouRather mApplication;

	public VerifyLoginTask(Context context) {
		mContext = context;
		mApplication = ((YouRather)context.getApplicationContext());
	}
	
	protected void onPreExecute() {
	}

	@Override
	protected HashMap<String, String> doInBackground(String... credentials) {
		XMLRPCClient client = new XMLRPCClient(mApplication.getApiUrl());
		
		// On an XML-RPC exception this empty map is returned unchanged, so a failed check yields
		// an empty map rather than null.
		HashMap<String, String> hm = new HashMap<String, String>();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		String deviceId = settings.getString("deviceidPref", "0");
		
		long mResponseStartTime=System.currentTimeMillis();
		
		try {
			hm = (HashMap<String, String>)client.call("Api.validateUserCredentials", credentials[0], credentials[1], deviceId);
			
			EasyTracker.getTracker().trackEvent("Authentications", "Logged In", "", 0);
		}
		catch (XMLRPCException e) {
			e.printStackTrace();
		}
		
		long mResponseEndTime=System.currentTimeMillis();
		int responseTime = (int)(mResponseEndTime-mResponseStartTime);
		EasyTracker.getTracker().trackEvent("XMLRPC API", "validateUserCredentials", "Response Time", responseTime);
		
		return hm;
	}

	protected void onPostExecute(HashMap<String, String> response) {
	}
	
}
