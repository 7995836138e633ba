/*
 * Posts the user's answer to a question through Api.postAnswer in the background, sending the user
 * id, device id, OS name and SDK level with it. The call is timed and logged to analytics. A
 * successful answer also records an event labelled with the question title given at construction
 * and the question id. The only visible result on the UI thread is a warning log when the post
 * fails.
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

public class PostAnswerTask extends AsyncTask<Integer, Integer, Boolean> {
	private Context mContext;
	private YouRather mApplication;
	private String mQuestionTitle;
	
	public PostAnswerTask(Context context, String questionTitle) {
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
		
		// Expects two execute arguments in order: the question id, then the chosen answer value.
		// The answer is also put into the analytics action name, e.g. answer 2 gives "Answered 2".
		int questionId = params[0];
		int answer = params[1];
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		int userId = settings.getInt("useridPref", 0);
		String deviceId = settings.getString("deviceidPref", "0");
		String os = "android";
		int osVersion = android.os.Build.VERSION.SDK_INT;
		
		XMLRPCClient client = new XMLRPCClient(mApplication.getApiUrl());
		Boolean isAnswered;
		try {
			Integer isSuccess = (Integer)client.call("Api.postAnswer", questionId, answer, userId, deviceId, os, osVersion);
			isAnswered = (isSuccess == 0) ? false : true;
			
			//Google Analytics
			EasyTracker.getTracker().trackEvent("Questions", "Answered "+Integer.toString(answer), mQuestionTitle + " #" + questionId, 1);
		}
		catch (XMLRPCException e) {
			e.printStackTrace();
			isAnswered = false;
		}
		
		long mResponseEndTime=System.currentTimeMillis();
		int responseTime = (int)(mResponseEndTime-mResponseStartTime);
		EasyTracker.getTracker().trackEvent("XMLRPC API", "postAnswer", "Response Time", responseTime);
		
		// False covers three cases: no connection, a 0 reply, or an XML-RPC exception.
		return isAnswered;
	}
	
	protected void onPostExecute(Boolean success) {
		if (!success) {
			Log.w("YouRather", "Answer did not post. This usually means it was already answered by this user or device.");
		}
	}
	
}
