/*
 * Stores one named preference value for the current user on the server through
 * Api.postUserPreference. doInBackground takes the name and value as its two string arguments,
 * adds the stored user id, times the call for analytics and returns whether it succeeded.
 * onPostExecute only writes a debug log, so the user sees nothing.
 */
package com.melsadex.yourather.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.melsadex.yourather.YouRather;

import org.xmlrpc.android.XMLRPCClient;
import org.xmlrpc.android.XMLRPCException;

public class PostUserPreferenceTask extends AsyncTask<String, Integer, Boolean> {
	private Context mContext;
	private YouRather mApplication;

	public PostUserPreferenceTask(Context context) {
		mContext = context;
		mApplication = ((YouRather)mContext.getApplicationContext());
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		// Check to see if there is an Internet connection before trying to run the task.
		if (!mApplication.hasActiveInternetConnection(mContext)) {
			return false;
		}
		
		long mResponseStartTime=System.currentTimeMillis();
		
		String name = params[0];
		String val = params[1];
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		int userId = settings.getInt("useridPref", 0);
		
		XMLRPCClient client = new XMLRPCClient(mApplication.getApiUrl());
		Boolean isSaved;
		try {
			Integer isSuccess = (Integer)client.call("Api.postUserPreference", userId, name, val);
			
			// Unlike the other post tasks, only a reply of exactly 1 counts as success. A reply of
			// 2 or any other value is treated as failure.
			isSaved = (isSuccess == 1) ? true : false;
		}
		catch (XMLRPCException e) {
			e.printStackTrace();
			isSaved = false;
		}
		
		long mResponseEndTime=System.currentTimeMillis();
		int responseTime = (int)(mResponseEndTime-mResponseStartTime);
		EasyTracker.getTracker().trackEvent("XMLRPC API", "postUserPreference", "Response Time", responseTime);
		
		return isSaved;
	}
	
	protected void onPostExecute(Boolean isSaved) {
		if (isSaved) {
			Log.d(YouRather.LOG_TAG, "Preference saved.");
		}
		else {
			Log.d(YouRather.LOG_TAG, "Failed to save preference.");
		}
	}
	
}
