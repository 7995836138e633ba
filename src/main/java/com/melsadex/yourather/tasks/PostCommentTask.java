/*
 * Saves a comment or a reply under a question through Api.postComment while a progress dialog is
 * shown. onPreExecute shows the dialog on the UI thread, and doInBackground parses the string
 * arguments and calls the API. onPostExecute dismisses the dialog, broadcasts "comment.added" on
 * success so listeners can react, and shows a toast either way. Success here means only that the
 * call threw no XML-RPC exception, since the reply value is ignored.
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

public class PostCommentTask extends AsyncTask<String, Integer, Boolean> {
	private Context mContext;
	private YouRather mApplication;
	private ProgressDialog mDialog;
	
	public PostCommentTask(Context context) {
		mContext = context;
		mApplication = ((YouRather)mContext.getApplicationContext());
		mDialog = new ProgressDialog(context);
	}

	protected void onPreExecute() {
		mDialog.setMessage("Saving Comment...");
		mDialog.show();
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		// Check to see if there is an Internet connection before trying to run the task.
		if (!mApplication.hasActiveInternetConnection(mContext)) {
			return false;
		}
		
		long mResponseStartTime=System.currentTimeMillis();
		
		// Arguments are strings in order: question id, comment text, and an optional reply target
		// id. A non-numeric id makes parseInt throw NumberFormatException, which is not caught
		// here.
		int questionId = Integer.parseInt(params[0]);
		String commentText = params[1];
		// The array must still hold three entries, but the third may be null. Null leaves replyId
		// at 0, which sends a top-level comment and labels the analytics event "Comment" instead
		// of "Reply".
		int replyId = 0;
		if (params[2] != null) {
			replyId = Integer.parseInt(params[2]);
		}
		
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		int userId = settings.getInt("useridPref", 0);
		String deviceId = settings.getString("deviceidPref", "0");
		String os = "android";
		int osVersion = android.os.Build.VERSION.SDK_INT;
		 
		XMLRPCClient client = new XMLRPCClient(mApplication.getApiUrl());
		Boolean isSaved;
		try {
			client.call("Api.postComment", questionId, userId, commentText, deviceId, os, osVersion, replyId);
			// if there was no exception, comment saved successfully.
			
			isSaved = true;

			String label = (replyId == 0) ? "Comment" : "Reply";
			EasyTracker.getTracker().trackEvent("Comments", "Posted", label, 1);
		}
		catch (XMLRPCException e) {
			e.printStackTrace();
			isSaved = false;
		}
		
		long mResponseEndTime=System.currentTimeMillis();
		int responseTime = (int)(mResponseEndTime-mResponseStartTime);
		EasyTracker.getTracker().trackEvent("XMLRPC API", "postComment", "Response Time", responseTime);
		
		return isSaved;
	}
	
	protected void onPostExecute(Boolean isSaved) {
		// Dismissal is wrapped so that an exception from it does not stop the broadcast and toast
		// below.
		try {
			mDialog.dismiss();
			mDialog = null;
		}
		catch (Exception e) { }
		
		if (isSaved) {
			Intent intent = new Intent("comment.added");
			mContext.sendBroadcast(intent);

			String toastText = "Your comment has been saved.";
			int toastDuration = Toast.LENGTH_SHORT;
			Toast toast = Toast.makeText(mContext, toastText, toastDuration);
			toast.show();
		}
		else {
			String toastText = "Saving comment failed.";
			int toastDuration = Toast.LENGTH_SHORT;
			Toast toast = Toast.makeText(mContext, toastText, toastDuration);
			toast.show();
		}
	}
	
}
