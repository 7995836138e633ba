// Stand-in for Google Analytics' EasyTracker, which no package registry serves; the analytics
// service is not rebuilt here, so each call only writes a debug log line.
package com.google.android.apps.analytics.easytracking;

import android.util.Log;

public class EasyTracker {

	private static final String TAG = "EasyTracker";
	private static final EasyTracker sTracker = new EasyTracker();

	private EasyTracker() {
	}

	public static EasyTracker getTracker() {
		return sTracker;
	}

	public void setCustomVar(int index, String name, String value) {
		Log.d(TAG, "customVar " + index + " " + name + "=" + value);
	}

	public void trackPageView(String page) {
		Log.d(TAG, "pageView " + page);
	}

	public void trackEvent(String category, String action, String label, int value) {
		Log.d(TAG, "event " + category + " / " + action + " / " + label + " / " + value);
	}
}
