/*
 * Loads the user's submitted questions and favorited questions into one list of section items.
 * Submitted items come first under a green "Submitted" header, then favorites under a yellow
 * "Favorited" header. The Boolean result has three states: null for no network, false for an RPC
 * error, and true for loaded. onPostExecute acts only when the context is exactly the Saved
 * activity, which is handed the list.
 */
package com.melsadex.yourather.tasks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.melsadex.yourather.R;
import com.melsadex.yourather.Saved;
import com.melsadex.yourather.YouRather;
import com.melsadex.yourather.models.Question;
import com.melsadex.yourather.widgets.SectionListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlrpc.android.XMLRPCClient;
import org.xmlrpc.android.XMLRPCException;

public class GetSavedQuestionsTask extends AsyncTask<Integer, Integer, Boolean> {

	private Context mContext;
	/**
	 * Filled on the background thread and read in onPostExecute. AsyncTask runs that only after
	 * doInBackground has returned.
	 */
	private final List<SectionListItem> mQuestions = new ArrayList<SectionListItem>();
	private YouRather mApplication;
	
	// Constructor
    public GetSavedQuestionsTask(Context context) {
        this.mContext = context;
        this.mApplication = (YouRather) mContext.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Integer... args) {
    	
    	// Null is kept apart from false so onPostExecute can show a network alert instead of a
    	// failure broadcast.
    	Boolean success = null;
    	
    	if(!mApplication.hasActiveInternetConnection(this.mContext)) {
    		return success;
    	}
    	
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        int userId = sharedPrefs.getInt("useridPref", 0);
        String deviceId = sharedPrefs.getString("deviceidPref", "0");

        XMLRPCClient client = new XMLRPCClient(mApplication.getApiUrl());
        Object[] xmlrpc_response;
        
        try {
        	// Submitted questions are fetched only when a user id is stored. With the default of
        	// 0, only the favorites call runs.
        	if(userId > 0) {
        		
        		// First, get all the questions submitted by the user
            	long mResponseStartTime = System.currentTimeMillis();
            	
    	        xmlrpc_response = (Object[]) client.call("Api.getUserSubmitted", userId, 20, 0);
    	        
    	        long mResponseEndTime = System.currentTimeMillis();
    			int mResponseDelta = (int)(mResponseEndTime - mResponseStartTime);
    			EasyTracker.getTracker().trackEvent("XMLRPC API", "getUserSubmitted", "Response Time", mResponseDelta);

    	        for(int i = 0; i < xmlrpc_response.length; i++) {
		        	Question question = new Question();
		        	HashMap<String, String> hm = (HashMap<String, String>) xmlrpc_response[i];
		        	question.setValues(hm);
		        	mQuestions.add(new SectionListItem(question, "Submitted", R.drawable.section_background_green));
		        }
        	}
	        
	        // Next, get the favorites.
	        long mResponseStartTime = System.currentTimeMillis();
	        
	        // The favorites call sends both the user id, which may be 0, and the device id.
	        xmlrpc_response = (Object[]) client.call("Api.getUserFavorites", userId, deviceId, 20, 0);
	        
	        long mResponseEndTime = System.currentTimeMillis();
			int mResponseDelta = (int)(mResponseEndTime - mResponseStartTime);
			EasyTracker.getTracker().trackEvent("XMLRPC API", "getUserFavorites", "Response Time", mResponseDelta);
	        
	        for(int i = 0; i < xmlrpc_response.length; i++) {
	        	Question question = new Question();
	        	HashMap<String, String> hm = (HashMap<String, String>) xmlrpc_response[i];
	        	question.setValues(hm);
	        	mQuestions.add(new SectionListItem(question, "Favorited", R.drawable.section_background_yellow));
	        }
        } catch (XMLRPCException e) {
			e.printStackTrace();
			// Either call failing returns false. Items already added from the submitted call stay
			// in the list but are not passed on.
			return false;
		}
        
        success = true;
        
        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {
    	if(mContext.getClass() == Saved.class) {
    		// After the alert, control falls through, so Saved gets the empty list and
    		// "getsaved.loaded" is still broadcast.
    		if(result == null) {
    			final AlertDialog alert = mApplication.getNetworkAlert(mContext);
				alert.setMessage("No network access. Cannot load saved questions.");
				alert.show();
    		} else if(!result) {
    			Intent i = new Intent("getsaved.failed");
    			mContext.sendBroadcast(i);
    			return;
    		}
    		
    		((Saved) mContext).setQuestions(this.mQuestions);
    		
    		Intent i = new Intent("getsaved.loaded");
    		mContext.sendBroadcast(i);
    	}
        
    }  
	
}
