/*
 * Signs a user in with email and password through VerifyLoginTask, or through the Facebook SDK's
 * authorize dialog followed by AddFacebookUserTask. The email path ends in onLoginResponse, which
 * stores the user in the default shared preferences and finishes with RESULT_OK. The Facebook path
 * hands the profile to AddFacebookUserTask and reports its failures as a "facebook.login.failed"
 * broadcast.
 */
package com.melsadex.yourather;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.melsadex.yourather.models.User;
import com.melsadex.yourather.tasks.AddFacebookUserTask;
import com.melsadex.yourather.tasks.VerifyLoginTask;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sign-in by email and password or through Facebook. Built on BaseActivity, so the Facebook login
 * broadcasts are answered here.
 */
public class Signin extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin);

		try {
			EasyTracker.getTracker().trackPageView("/app/signin");
		} catch (NullPointerException e) {
			Log.w(YouRather.LOG_TAG, "Problem adding pageview: /app/signin");
		}

		findViewById(R.id.loginButton).setOnClickListener(this);
		findViewById(R.id.loginFacebook).setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Slides the screen away downward, the same exit as after a successful login.
		overridePendingTransition(0, R.anim.transition_slidedownfrombottom);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.loginButton) {
			String email = ((EditText) findViewById(R.id.txtEmail)).getText().toString();
			String password = ((EditText) findViewById(R.id.txtPassword)).getText().toString();

			// onPostExecute is overridden without calling super, so the result is handled only by
			// onLoginResponse.
			VerifyLoginTask task = new VerifyLoginTask(this) {
				@Override
				protected void onPostExecute(HashMap<String, String> response) {
					onLoginResponse(response);
				}
			};
			task.execute(email, password);
		} else if (v.getId() == R.id.loginFacebook) {
			// Asks for the email and publish_stream permissions; the listener below runs when the
			// dialog ends.
			facebook.authorize(this, new String[] {"email", "publish_stream"}, new Facebook.DialogListener() {
				public void onComplete(Bundle values) {
					try {
						// The profile id is required, since getString throws without it; the other
						// fields fall back to empty strings through optString, and the dialog's
						// access token goes last.
						JSONObject me = new JSONObject(facebook.request("me"));
						AddFacebookUserTask task = new AddFacebookUserTask(Signin.this);
						task.execute(me.getString("id"), me.optString("email"), me.optString("first_name"),
								me.optString("last_name"), me.optString("name"), me.optString("gender"),
								values.getString("access_token"));
					} catch (Exception e) {
						// Any failure reading or parsing the profile is treated like a failed
						// login.
						Log.w(YouRather.LOG_TAG, "Problem reading the Facebook profile", e);
						sendBroadcast(new Intent("facebook.login.failed"));
					}
				}

				public void onError(DialogError e) {
					Log.w(YouRather.LOG_TAG, "Facebook login failed: " + e.getMessage());
					sendBroadcast(new Intent("facebook.login.failed"));
				}

				// Cancelling the dialog leaves the screen as it is, with no message.
				public void onCancel() {
				}
			});
		}
	}

	/**
	 * A map holding a user is stored as the logged-in user and closes this screen with RESULT_OK;
	 * VerifyLoginTask gives an empty map when the credentials were refused.
	 */
	private void onLoginResponse(HashMap<String, String> response) {
		if (response.isEmpty()) {
			Toast.makeText(this, R.string.login_error, Toast.LENGTH_SHORT).show();
			return;
		}

		User user = new User();
		user.setValues(response);

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = settings.edit();
		// All keys go in one commit, so loggedIn is never stored without the user's id and access
		// pair.
		editor.putBoolean("loggedIn", true);
		editor.putString("displaynamePref", user.displayName);
		editor.putString("firstnamePref", user.firstName);
		editor.putString("emailPref", user.email);
		editor.putInt("useridPref", user.id);
		editor.putString("accessId", user.accessId);
		editor.putString("accessToken", user.accessToken);
		editor.commit();

		EasyTracker.getTracker().setCustomVar(1, "User ID", Integer.toString(user.id));

		// RESULT_OK lets the starting screen react to the login; the transition is set after
		// finish so the slide-down applies to this exit.
		setResult(RESULT_OK);
		finish();
		overridePendingTransition(0, R.anim.transition_slidedownfrombottom);
	}
}
