/*
 * Sends a user's agreement with a comment to the XML-RPC API on a background thread and reports
 * the outcome with a toast. doInBackground checks connectivity, reads the stored user id, calls
 * Api.postAgree and times the round trip for analytics. Its Boolean result is handed to
 * onPostExecute on the UI thread, which picks the toast text.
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

public class PostAgreeTask extends AsyncTask<Integer, Integer, Boolean> {
	private Context mContext;
	private YouRather mApplication;
	
	public PostAgreeTask(Context context) {
		mContext = context;
		mApplication = ((YouRather)mContext.getApplicationContext());
	}
	
	@Override
	protected Boolean doInBackground(Integer... params) {
		// Check to see if there is an Internet connection before trying to run the task.
		if (!mApplication.hasActiveInternetConnection(mContext)) {
			return false;
		}
		
		long mResponseStartTime=System.currentTimeMillis();
		
		// The first execute argument is the comment id, so callers must pass at least one value or
		// this indexing throws.
		int commentId = params[0];
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
		// Falls back to 0 when no user id has been stored yet.
		int userId = settings.getInt("useridPref", 0);
		
		XMLRPCClient client = new XMLRPCClient(mApplication.getApiUrl());
		Boolean isAgreed;
		
		try {
			Integer isSuccess = (Integer)client.call("Api.postAgree", commentId, userId);
			
			// Any nonzero integer from the server counts as agreed. A 0 reply or an XML-RPC
			// exception gives false and the failure toast.
			isAgreed = (isSuccess==0) ? false : true;
			
			EasyTracker.getTracker().trackEvent("Comments", "Agreed", "", 1);
			
		}
		catch (XMLRPCException e) {
			isAgreed = false;
		}
		
		long mResponseEndTime=System.currentTimeMillis();
		int responseTime = (int)(mResponseEndTime-mResponseStartTime);
		EasyTracker.getTracker().trackEvent("XMLRPC API", "postAgree", "Response Time", responseTime);
		
		return isAgreed;
	}
	
	protected void onPostExecute(Boolean isAgreed) {
		String toastText = (isAgreed) ? "Agreement acknowledged." : "Problem saving agreement.";
		int toastDuration = Toast.LENGTH_SHORT;
    	Toast toast = Toast.makeText(mContext, toastText, toastDuration);
    	toast.show();
	}
	
}
