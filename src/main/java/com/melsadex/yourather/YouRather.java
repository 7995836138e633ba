/*
 * Holds app-wide state that the activities share: the back-end URL, a buffer of questions with a
 * loading flag, and the build and market values read from resources. Activities reach it through
 * getApplicationContext, as Saved does when it replaces the buffer with one selected question. It
 * also checks connectivity, first through the system connectivity service and then with a live
 * HTTP request, and builds the "No network access" dialog.
 */
package com.melsadex.yourather;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;

import com.melsadex.yourather.models.Question;
import com.melsadex.yourather.tasks.GetQuestionsTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class YouRather extends Application {

	public static String LOG_TAG = "YouRather";
	public static final int FREE = 1;
	public static final int PAID = 2;
	public static final int ANDROID = 1;
	public static final int AMAZON = 2;
	public static final int BLACKBERRY = 3;
	// The yourather.api.url system property points the app at another back end, such as a local
	// stand-in; the given address stays the default.
	private static String API_URL = System.getProperty("yourather.api.url", "https://api.questions.example/api");

	/**
	 * Shared between activities by reference; readers see whatever list was set last.
	 */
	private List<Question> mBufferedQuestions = new ArrayList<Question>();
	private boolean mLoadingQuestions = false;
	
	public String getApiUrl(){
		return API_URL;
	}
	
	public static int getBuild(Context ctx) {
		return ctx.getResources().getInteger(R.integer.build);
	}
	
	public static int getMarket(Context ctx) {
		return ctx.getResources().getInteger(R.integer.market);
	}
	
	private boolean isNetworkAvailable(Context context) {
		// The market is a resource integer compared with ANDROID, AMAZON or BLACKBERRY. Only the
		// existence of an active network is checked here, not whether it is connected.
		if (getMarket(context) != BLACKBERRY) {
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
			return activeNetworkInfo != null;
		} else {
			// BlackBerry builds skip the connectivity check
			return true;
		}
	}
	
	public boolean hasActiveInternetConnection(Context context) {
		if (isNetworkAvailable(context)) {
			try {
				// Counts as online only if a fixed external page answers 200 within the 1.5 s
				// connect timeout; any other status, or any IOException, gives false.
				HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
				urlc.setRequestProperty("User-Agent", "Test");
				urlc.setRequestProperty("Connection", "close");
				urlc.setConnectTimeout(1500); 
				urlc.connect();
				return (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
			} catch (IOException e) {
				Log.e(LOG_TAG, "Error checking internet connection", e);				
			}
		} else {
			Log.e(LOG_TAG, "No network available!");
		}
		return false;
	}
	
	/**
	 * Used to begin downloading questions into a buffer for use later.
	 */
	public void loadQuestionsIntoBuffer(Context context,boolean showErrors) {
		// The flag is set before the task starts, so callers see a load in progress at once.
		// Nothing in this method clears it; that is left to setLoadingQuestions.
		this.mLoadingQuestions = true;
		GetQuestionsTask task = new GetQuestionsTask(context,showErrors);
		task.execute(10);
	}
	
	/**
	 * Takes a list of questions and replaces the current buffer with it
	 * @param questionsToAdd
	 */
	public void setQuestionsBuffer(List<Question> questionsToAdd) {
		// Stores the caller's own list, so later changes to that list show in the buffer.
		this.mBufferedQuestions = questionsToAdd;
	}

	
	/**
	 * Returns the list of questions in the buffer
	 */
	public List<Question> getQuestionsBuffer() {
		return this.mBufferedQuestions;
	}
	
	/**
	 * Returns current buffer size
	 */
	public int getQuestionsBufferSize() {
		return this.mBufferedQuestions.size();
	}
	
	public void setLoadingQuestions(boolean isLoading) {
		this.mLoadingQuestions = isLoading;
	}
	
	public boolean isLoadingQuestions() {
		return this.mLoadingQuestions;
	}
	
	public AlertDialog getNetworkAlert(final Context context){
		/************
		 * Create the OK button at the bottom of the dialog
		 */
		android.content.DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Uses an exact class comparison, so only a Splash context has its activity
				// finished; any other context just closes the dialog, and a subclass of Splash
				// would take the dismiss branch.
				if(context.getClass() == Splash.class){
					((Splash)context).finish();
				} else {
					dialog.dismiss();
				}
			}
		};

		/************
		 * Build the alert
		 */
		AlertDialog.Builder alertBuilder =
			new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));
		AlertDialog alert;
		alertBuilder.setTitle("Error")
					.setMessage("No network access")
					.setPositiveButton("OK",okListener);

		alert = alertBuilder.create();
		// On Splash the dialog sits at the bottom of the window; elsewhere the message is reset to
		// the same text with a full stop.
		if(context.getClass() == Splash.class){
			alert.getWindow().setGravity(Gravity.BOTTOM);
		} else {
			alert.setMessage("No network access.");
		}
		
		return alert;
	}
	
}
