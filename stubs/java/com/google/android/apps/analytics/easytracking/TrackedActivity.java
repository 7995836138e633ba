// Stand-in for Google Analytics' TrackedActivity, which no package registry serves; the
// analytics service is not rebuilt here, so it only logs when an activity starts and stops.
package com.google.android.apps.analytics.easytracking;

import android.app.Activity;
import android.util.Log;

public class TrackedActivity extends Activity {

	@Override
	protected void onStart() {
		super.onStart();
		Log.d("EasyTracker", "activity start " + getClass().getSimpleName());
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("EasyTracker", "activity stop " + getClass().getSimpleName());
	}
}
