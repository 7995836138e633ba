/*
 * Fetches a batch of questions chosen by the stored user id, device id, adult preference and
 * gender. On success it replaces the application's question buffer and broadcasts
 * "questions.loaded". On failure it broadcasts "question.load.failed". A progress dialog appears
 * only when asked for, and never when the context is the Splash activity. Either way, the
 * application's loading flag is cleared when the task finishes.
 */
package com.melsadex.yourather.tasks;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.melsadex.yourather.Splash;
import com.melsadex.yourather.YouRather;
import com.melsadex.yourather.models.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlrpc.android.XMLRPCClient;
import org.xmlrpc.android.XMLRPCException;

/**
 * args[0] is how many questions to fetch. A null result means no network or a failed call.
 */
public class GetQuestionsTask extends AsyncTask<Integer, Integer, List<Question>> {

	private Context mContext;
	private ProgressDialog mDialog;
	private boolean mShowDialog;
	private YouRather mApplication;
	
	// Constructor
	public GetQuestionsTask(Context context, boolean showDialog) {
        this.mContext = context;
        this.mDialog = new ProgressDialog(context);
        this.mShowDialog = showDialog;
        this.mApplication = (YouRather) mContext.getApplicationContext();
    }
	
	@Override
    protected void onPreExecute() {
		// The class comparison is exact, so a subclass of Splash would still show the dialog.
		if(this.mShowDialog && mContext.getClass() != Splash.class) {
			mDialog.setMessage("Loading...");
	        mDialog.show();
		}
    }
	
	@Override
	protected List<Question> doInBackground(Integer... args) {
		
		List<Question> questions = null;
		
		if(!mApplication.hasActiveInternetConnection(this.mContext)) {
    		return questions;
    	}
		
		long mResponseStartTime = System.currentTimeMillis();
		
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		int userId = sharedPrefs.getInt("useridPref", 0);
		String deviceId = sharedPrefs.getString("deviceidPref", "0");
		boolean boolAdult = sharedPrefs.getBoolean("adult", false);
		int xmlAdult;
		// The adult preference is sent to the API as 1 or 0, not as a boolean.
		if(boolAdult) {
			xmlAdult = 1;
		} else {
			xmlAdult = 0;
		}
		// "b" is sent when no gender preference is stored.
		String gender = sharedPrefs.getString("gender", "b");
				
		int amount = args[0];

		XMLRPCClient client = new XMLRPCClient(mApplication.getApiUrl());
		// The list is created before the call, so an empty server reply gives an empty list, not
		// null, and still counts as loaded.
		questions = new ArrayList<Question>();

		Object[] xmlrpc_response = null;
		try {
			xmlrpc_response = (Object[]) client.call("Api.getNext", amount, userId, deviceId, xmlAdult, gender);
			// Reads at most the requested amount; the server may return fewer.
			for (int i = 0; i < Math.min(amount, xmlrpc_response.length); i++) {
				Question question = new Question();
				HashMap<String, String> hm = (HashMap<String, String>) xmlrpc_response[i];
				question.setValues(hm);
				questions.add(question);
			}
		} catch (XMLRPCException e) {
			// An RPC error fails the load like no network, so onPostExecute does not treat it as loaded.
			e.printStackTrace();
			questions = null;
		}
		
		long mResponseEndTime = System.currentTimeMillis();
		int mResponseDelta = (int)(mResponseEndTime - mResponseStartTime);
		// The response time is tracked after both success and exception.
		EasyTracker.getTracker().trackEvent("XMLRPC API", "getNext", "Response Time", mResponseDelta);
		
		return questions;
	}

	@Override
	protected void onPostExecute(List<Question> result) {
		
		// Cleared first, in both outcomes.
		mApplication.setLoadingQuestions(false);
			
		if(result == null) {
			if(mShowDialog) this.mDialog.dismiss();
			// The network alert is shown only when a dialog was requested. Splash gets its own
			// message.
			if(mShowDialog) {
				final AlertDialog alert = mApplication.getNetworkAlert(mContext);
				if(mContext.getClass() == Splash.class) {
					alert.setMessage("No network access. Sorry, You Rather requires some Internets.");
				} else {
					alert.setMessage("No network access. Cannot load more questions.");
				}
				alert.show();
			}
			Intent i = new Intent("question.load.failed");
			mContext.sendBroadcast(i);
		} else {
			// The buffer is replaced before the broadcast, so receivers see the new questions.
			mApplication.setQuestionsBuffer(result);
			if(mShowDialog) this.mDialog.dismiss();
			Intent i = new Intent("questions.loaded");
			mContext.sendBroadcast(i);
		}
		
	}
	
}
