/*
 * Collects email, password and display name and hands them to PostUserTask, which reports back by
 * broadcast rather than by callback. The receiver, live only between onResume and onPause,
 * finishes with RESULT_OK on "registration.success" and shows a toast on "registration.failed",
 * leaving the form open for another try.
 */
package com.melsadex.yourather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.melsadex.yourather.tasks.PostUserTask;

/**
 * Registration form: posts the new account through PostUserTask and closes with RESULT_OK once
 * "registration.success" is broadcast.
 */
public class Signup extends TrackedActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup);

		try {
			EasyTracker.getTracker().trackPageView("/app/signup");
		} catch (NullPointerException e) {
			Log.w(YouRather.LOG_TAG, "Problem adding pageview: /app/signup");
		}

		findViewById(R.id.registerButton).setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.transition_slidedownfrombottom);
	}

	@Override
	public void onClick(View v) {
		// Every click reaching this listener is the register button; the fields are sent exactly
		// as typed.
		String email = ((EditText) findViewById(R.id.txtEmail)).getText().toString();
		String password = ((EditText) findViewById(R.id.txtPassword)).getText().toString();
		String displayName = ((EditText) findViewById(R.id.txtDisplayname)).getText().toString();

		PostUserTask task = new PostUserTask(this);
		task.execute(email, password, displayName);
	}

	private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The two actions are tested separately, and the filter built in onResume lets only
			// these two through.
			if (intent.getAction().equals("registration.success")) {
				// RESULT_OK tells the screen that started sign-up that an account now exists.
				Signup.this.setResult(RESULT_OK);
				finish();
				overridePendingTransition(0, R.anim.transition_slidedownfrombottom);
			}
			if (intent.getAction().equals("registration.failed")) {
				Toast.makeText(Signup.this, "Sign up failed. The email may already be registered.", Toast.LENGTH_LONG).show();
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("registration.success");
		intentFilter.addAction("registration.failed");
		// Registered here and removed in onPause, so the two calls always come in pairs.
		registerReceiver(mIntentReceiver, intentFilter);
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterReceiver(mIntentReceiver);
	}
}
