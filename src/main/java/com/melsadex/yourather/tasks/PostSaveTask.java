/*
 * Marks a question as a favorite for the current user through Api.postUserFavorite in the
 * background and shows a toast with the outcome. doInBackground checks connectivity, then sends
 * the question id with the stored user id, device id, OS name and SDK level. It records a
 * "Favorited" analytics event and the call's response time, and passes a Boolean to onPostExecute
 * on the UI thread.
 */
package com.melsadex.yourather.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.melsadex.yourather.YouRather;

import org.xmlrpc.android.XMLRPCClient;
import org.xmlrpc.android.XMLRPCException;

public class PostSaveTask extends AsyncTask<Integer, Integer, Boolean> {
	private Context mContext;
	private YouRather mApplication;
	private String mQuestionTitle;
	
	public PostSaveTask(Context context, String questionTitle) {
		mContext = context;
		mApplication = ((YouRather)mContext.getApplicationContext());
		mQuestionTitle = questionTitle;
	}
	
	@Override
	protected Boolean doInBackground(Integer... params) {
		// Check to see if there is an Internet connection before trying to run the task.
		if (!mApplication.hasActiveInternetConnection(mContext)) {
			return false;
		}
		
		long mResponseStartTime=System.currentTimeMillis();
		
		// Only the first execute argument is read, as the question id. The title from the
		// constructor is used only in the analytics label.
		int questionId = params[0];
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		int userId = settings.getInt("useridPref", 0);
		String deviceId = settings.getString("deviceidPref", "0");
		String os = "android";
		int osVersion = android.os.Build.VERSION.SDK_INT;
		
		XMLRPCClient client = new XMLRPCClient(mApplication.getApiUrl());
		Boolean isSaved;
		
		try {
			Integer isSuccess = (Integer)client.call("Api.postUserFavorite", questionId, userId, deviceId, os, osVersion);
			
			// A nonzero reply is treated as saved. A 0 reply or an exception gives false and the
			// failure toast.
			isSaved = (isSuccess==0) ? false : true;
			
			EasyTracker.getTracker().trackEvent("Questions", "Favorited", mQuestionTitle+"(#"+questionId, 1);
			
		}
		catch (XMLRPCException e) {
			e.printStackTrace();
			isSaved = false;
		}
		
		long mResponseEndTime=System.currentTimeMillis();
		int responseTime = (int)(mResponseEndTime-mResponseStartTime);
		EasyTracker.getTracker().trackEvent("XMLRPC API", "postUserFavorite", "Response Time", responseTime);
		
		return isSaved;
	}
	
	protected void onPostExecute(Boolean isSaved) {
		String toastText = (isSaved) ? "Question favorited successfully." : "Problem favoriting the question, please try again.";
		int toastDuration = Toast.LENGTH_SHORT;
    	Toast toast = Toast.makeText(mContext, toastText, toastDuration);
    	toast.show();
	}
	
}
