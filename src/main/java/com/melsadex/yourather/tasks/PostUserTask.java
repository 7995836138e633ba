/*
 * Registers a new account through Api.postUser and, on success, records the user as logged in
 * locally. A progress dialog covers the call. doInBackground sends the email, password, display
 * name and stored device id, and returns the server's string map, or null when offline or on an
 * XML-RPC error. onPostExecute broadcasts "registration.failed" or "registration.success". On
 * success it also copies the user fields into the default shared preferences, including the
 * "useridPref" key the other tasks read.
 */
package com.melsadex.yourather.tasks;

import android.app.ProgressDialog;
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

public class PostUserTask extends AsyncTask<String, Integer, HashMap<String, String>> {
	private Context mContext;
	private YouRather mApplication;
	private ProgressDialog mDialog;

	public PostUserTask(Context context) {
		mContext = context;
		mApplication = ((YouRather)context.getApplicationContext());
		mDialog = new ProgressDialog(mContext);
	}
	
	protected void onPreExecute() {
		mDialog.setMessage("Please wait...");
		mDialog.show();
	}

	@Override
	protected HashMap<String, String> doInBackground(String... params) {
		// Check to see if there is an Internet connection before trying to run the task.
		if (!mApplication.hasActiveInternetConnection(mContext)) {
			return null;
		}
		
		HashMap<String, String> result;
		
		// Three string arguments are required in order: email, password, display name.
		String email = params[0];
		String password = params[1];
		String displayName = params[2];
		
		XMLRPCClient client = new XMLRPCClient(mApplication.getApiUrl());
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		String deviceId = settings.getString("deviceidPref", "0");
		
		// This empty map is always replaced by the call's result or by null, so it is never
		// returned itself.
		result = new HashMap<String, String>();

		long mResponseStartTime=System.currentTimeMillis();
		try {
			result = (HashMap<String, String>)client.call("Api.postUser", email, password, displayName, deviceId);
			
			EasyTracker.getTracker().trackEvent("Authentications", "Registered", "", 0);
		}
		catch (XMLRPCException e) {
			e.printStackTrace();
			result = null;
		}
		
		long mResponseEndTime=System.currentTimeMillis();
		int responseTime = (int)(mResponseEndTime-mResponseStartTime);
		EasyTracker.getTracker().trackEvent("XMLRPC API", "postUser", "Response Time", responseTime);
		
		return result;
	}

	protected void onPostExecute(HashMap<String, String> result) {
		mDialog.dismiss();
		if (result == null) {
			Log.w(YouRather.LOG_TAG, "Problem adding the user.");
			Intent intent = new Intent("registration.failed");
			mContext.sendBroadcast(intent);
		}
		else {
			Intent intent = new Intent("registration.success");
			mContext.sendBroadcast(intent);
			
			User user = new User();
			// The server's map is turned into a User whose fields are persisted below.
			user.setValues(result);
			
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("loggedIn", true);
			editor.putString("displaynamePref", user.displayName);
			editor.putString("firstnamePref", user.firstName);
			editor.putString("emailPref", user.email);
			editor.putInt("useridPref", user.id);
			editor.putString("accessId", user.accessId);
			editor.putString("accessToken", user.accessToken);
			// commit writes synchronously, so the login flag and user id are stored before this
			// method returns.
			editor.commit();
			
			// Custom variable slot 1 tags later analytics hits with the new user id.
			EasyTracker.getTracker().setCustomVar(1, "User ID", Integer.toString(user.id));
		}
	}
	
}
