// Stand-in for the old Facebook Android SDK, which no package registry serves. Facebook can't
// be reached here, so sign-in always reports an error and graph requests always fail.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);
		void onError(DialogError e);
		void onCancel();
	}

	private final String mAppId;

	public Facebook(String appId) {
		mAppId = appId;
	}

	/**
	 * Always fails: onError arrives later on the main thread, as a real answer would.
	 */
	public void authorize(Activity activity, String[] permissions, final DialogListener listener) {
		// Unlike the SDK's authorize, which starts Facebook's login, this ignores the activity and
		// permissions.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onError(new DialogError("Facebook can't be reached here"));
			}
		});
	}

	public String request(String graphPath) throws IOException {
		throw new IOException("Facebook can't be reached here (app " + mAppId + ", " + graphPath + ")");
	}
}
