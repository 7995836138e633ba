/*
 * Removes a question from the user's favorites through the XML-RPC API and shows a toast with the
 * outcome. doInBackground never returns null, so onPostExecute can unbox the result directly.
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

public class DeleteSaveTask extends AsyncTask<Integer, Integer, Boolean> {

	private Context mContext;
	private YouRather mApplication;
	
	// Constructor
    public DeleteSaveTask(Context context) {
        mContext = context;
        mApplication = (YouRather) mContext.getApplicationContext();
    }
    
    @Override
    protected Boolean doInBackground(Integer... args) {
    	
    	Boolean success = false;
    	
    	// No connection returns false, which shows the same toast as a failed call.
    	if(!mApplication.hasActiveInternetConnection(this.mContext)) {
    		return false;
    	}
    	
    	long mResponseStartTime = System.currentTimeMillis();
    	
    	Integer questionId = args[0];
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The defaults are user id 0 and an empty device id. The other tasks default the device id
        // to "0".
        Integer userId = sharedPrefs.getInt("useridPref", 0);
        String deviceId = sharedPrefs.getString("deviceidPref", "");
        
        XMLRPCClient client = new XMLRPCClient(mApplication.getApiUrl());
        try {
			// args[0] is the question id. Any non-zero integer reply counts as success and 0
			// counts as failure.
			Integer xmlrpc_response = (Integer) client.call("Api.deleteUserFavorite", questionId, userId, deviceId);
			success = xmlrpc_response != 0 ? true : false;
        } catch (XMLRPCException e) {
			e.printStackTrace();
			success = false;
		}
        
        long mResponseEndTime = System.currentTimeMillis();
		int mResponseDelta = (int)(mResponseEndTime - mResponseStartTime);
		// The response time is tracked whether the call succeeded or threw.
		EasyTracker.getTracker().trackEvent("XMLRPC API", "deleteUserFavorite", "Response Time", mResponseDelta);
    	return success;
    }
    
    @Override
    protected void onPostExecute(Boolean result) {
    	CharSequence text;
    	if(result) {
    		text = "Favorite removed.";
    	} else {
    		text = "Problem deleting the favorite, please try again.";
    	}
    	
    	int duration = Toast.LENGTH_SHORT;
		Toast toast = Toast.makeText(mContext, text, duration);
		toast.show();
    }
    
}
