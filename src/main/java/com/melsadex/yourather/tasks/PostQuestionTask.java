/*
 * Submits a new question with its two answer options through Api.postQuestion while a progress
 * dialog is up. The anonymous flag comes from the constructor and the five text values come from
 * execute. They are packed with the user and device details into one argument array sent through
 * callEx. On success onPostExecute broadcasts "question.added" and shows a long toast, and on
 * failure it shows a short one.
 */
package com.melsadex.yourather.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.melsadex.yourather.YouRather;

import org.xmlrpc.android.XMLRPCClient;
import org.xmlrpc.android.XMLRPCException;

public class PostQuestionTask extends AsyncTask<String, Integer, Boolean> {
	private Context mContext;
	private YouRather mApplication;
	/**
	 * Sent unchanged to the server in the sixth slot of the request.
	 */
	private int mAnonymous;
	private ProgressDialog mDialog;
	
	public PostQuestionTask(Context context, int anonymous) {
		mContext = context;
		mApplication = ((YouRather)context.getApplicationContext());
		mAnonymous = anonymous;
		mDialog = new ProgressDialog(mContext);
	}
	
	protected void onPreExecute() {
		mDialog.setMessage("Saving question...");
		mDialog.show();
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		// Check to see if there is an Internet connection before trying to run the task.
		if (!mApplication.hasActiveInternetConnection(mContext)) {
			return false;
		}

		long mResponseStartTime=System.currentTimeMillis();
		
		// Expects five string arguments in this order: question text, first answer, second answer,
		// audio ids, tags.
		String questionText = params[0];
		String answerText1 = params[1];
		String answerText2 = params[2];
		String audioIds = params[3];
		String tags = params[4];
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		int userId = settings.getInt("useridPref", 0);
		String deviceId = settings.getString("deviceidPref", "");
		String os = "android";
		int osVersion = android.os.Build.VERSION.SDK_INT;
		 
		XMLRPCClient client = new XMLRPCClient(mApplication.getApiUrl());
		// The element order here is the positional parameter list Api.postQuestion receives, so
		// reordering it changes which server parameter gets which value.
		Object[] request = {questionText, answerText1, answerText2, audioIds, tags, mAnonymous, userId, deviceId, os, osVersion};
		
		Boolean isSaved;
		try {
			Integer isSuccess = (Integer)client.callEx("Api.postQuestion", request);
			isSaved = (isSuccess == 0) ? false : true;

			EasyTracker.getTracker().trackEvent("Questions", "Submitted", "", 1);
		}
		catch (XMLRPCException e) {
			e.printStackTrace();
			isSaved = false;
		}
		
		long mResponseEndTime=System.currentTimeMillis();
		int responseTime = (int)(mResponseEndTime-mResponseStartTime);
		EasyTracker.getTracker().trackEvent("XMLRPC API", "postQuestion", "Response Time", responseTime);
		
		return isSaved;
	}
	
	/**
	 * The dialog is dismissed unconditionally, so onPreExecute must have created and shown it. A
	 * false result covers no connection, a 0 reply and an XML-RPC exception alike.
	 */
	protected void onPostExecute(Boolean isSaved) {
		String toastText;
    	int toastDuration =  Toast.LENGTH_SHORT;
    	
    	// The dialog is dismissed before the toast appears.
    	mDialog.dismiss();
    	
		if (!isSaved) {
			toastText = "Problem saving the question. This may be due to a network error. Please try again.";
			toastDuration = Toast.LENGTH_SHORT;
		}
		else {
			Intent intent = new Intent("question.added");
			mContext.sendBroadcast(intent);
			
			toastText = "Question saved and is pending review. Feel free to submit another!";
			toastDuration = Toast.LENGTH_LONG;
		}
		
    	Toast toast = Toast.makeText(mContext, toastText, toastDuration);
    	toast.show();
	}

}
