// Stand-in for the BugSense crash reporter, which no package registry serves; the reporting
// service is not rebuilt here, so crashes are not sent anywhere.
package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

public class BugSenseHandler {

	private BugSenseHandler() {
	}

	public static void setup(Context context, String apiKey) {
		Log.i("BugSenseHandler", "Crash reporting is off; crash reports stay local in the log");
	}
}
