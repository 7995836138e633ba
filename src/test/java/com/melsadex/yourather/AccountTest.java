/*
 * Robolectric tests of the account screens against the server the app's tasks talk to, using
 * waitFor for background work. Sign-up and sign-in are started from the Questions popup with the
 * login request code, refused once and then accepted; the stored preferences, the result code and
 * the welcome dialog Questions shows on that result are then checked. The Facebook test drives the
 * failure path through the button and the success path by running AddFacebookUserTask directly.
 * The settings test checks which preferences appear for plain and Facebook users and that a change
 * is posted.
 */
package com.melsadex.yourather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.melsadex.yourather.tasks.AddFacebookUserTask;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing up, signing in (also through Facebook) and the settings posted for the user. */
public class AccountTest extends AppTestCase {

	/**
	 * The same default preferences Signin writes, so the tests can read what a login stored.
	 */
	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context());
	}

	@Test
	public void signupRefusesATakenEmailThenStoresTheNewUserAndWelcomesThem() {
		Questions questions = launch();
		ShadowActivity.IntentForResult request = startedFromPopup(questions, "Sign up");
		assertEquals(BaseActivity.activityResponse.LOGIN.ordinal(), request.requestCode);
		Signup signup = Robolectric.buildActivity(Signup.class, request.intent).setup().get();

		// The email is expected to be registered already, so this first attempt must fail with the
		// toast and leave nobody logged in.
		type(signup, R.id.txtEmail, "alice@example.com");
		type(signup, R.id.txtPassword, "pass-word");
		type(signup, R.id.txtDisplayname, "Newbie");
		signup.findViewById(R.id.registerButton).performClick();
		waitFor(() -> "Sign up failed. The email may already be registered.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(signup.isFinishing());
		assertFalse(prefs().getBoolean("loggedIn", false));

		// A random email keeps the second attempt from colliding with accounts made by earlier
		// runs.
		String email = "new-" + UUID.randomUUID() + "@example.com";
		type(signup, R.id.txtEmail, email);
		signup.findViewById(R.id.registerButton).performClick();
		waitFor(signup::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
		assertTrue(prefs().getBoolean("loggedIn", false));
		assertEquals(email, prefs().getString("emailPref", ""));
		assertEquals("Newbie", prefs().getString("displaynamePref", ""));
		assertTrue(prefs().getInt("useridPref", 0) > 2);

		// Feeding RESULT_OK back to Questions makes it show a welcome dialog titled with the
		// stored display name.
		shadowOf(questions).receiveResult(request.intent, Activity.RESULT_OK, null);
		Dialog welcome = ShadowDialog.getLatestDialog();
		assertTrue(welcome.isShowing());
		assertEquals("Welcome, Newbie", shadowOf(welcome).getTitle());
		// The picture downloads off the UI thread and shows when it arrives.
		ImageView picture = welcome.findViewById(R.id.image);
		assertNull(picture.getDrawable());
		waitFor(() -> picture.getDrawable() != null);
	}

	@Test
	public void signinRefusesWrongCredentialsThenStoresTheUserAndWelcomesThem() {
		Questions questions = launch();
		ShadowActivity.IntentForResult request = startedFromPopup(questions, "Login");
		assertEquals(BaseActivity.activityResponse.LOGIN.ordinal(), request.requestCode);
		Signin signin = Robolectric.buildActivity(Signin.class, request.intent).setup().get();

		type(signin, R.id.txtEmail, "alice@example.com");
		// A wrong password must leave the screen open with the login_error toast and nothing
		// stored.
		type(signin, R.id.txtPassword, "wrong");
		signin.findViewById(R.id.loginButton).performClick();
		waitFor(() -> signin.getString(R.string.login_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(signin.isFinishing());
		assertFalse(prefs().getBoolean("loggedIn", false));

		type(signin, R.id.txtPassword, "secret");
		signin.findViewById(R.id.loginButton).performClick();
		waitFor(signin::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(signin).getResultCode());
		assertTrue(prefs().getBoolean("loggedIn", false));
		assertEquals(1, prefs().getInt("useridPref", 0));
		assertEquals("Alice", prefs().getString("displaynamePref", ""));

		shadowOf(questions).receiveResult(request.intent, Activity.RESULT_OK, null);
		Dialog welcome = ShadowDialog.getLatestDialog();
		assertTrue(welcome.isShowing());
		assertEquals("Welcome, Alice", shadowOf(welcome).getTitle());
		waitFor(() -> ((ImageView) welcome.findViewById(R.id.image)).getDrawable() != null);
	}

	@Test
	public void facebookLoginFailsHereAndAnAuthorisedFacebookUserIsRegistered() {
		Signin signin = Robolectric.buildActivity(Signin.class).setup().get();
		// The authorisation attempt is expected to fail here and surface as an alert dialog with
		// this message.
		signin.findViewById(R.id.loginFacebook).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(failed.isShowing());
		assertEquals("Facebook login failed. Please try again later.", shadowOf(failed).getMessage());

		// nanoTime gives a Facebook id unused by earlier runs; the arguments follow the order
		// Signin's onComplete passes them.
		String facebookId = Long.toString(System.nanoTime());
		new AddFacebookUserTask(signin).execute(facebookId, "fb-" + UUID.randomUUID() + "@example.com",
				"Fay", "Book", "Fay Book", "female", "fb-token");
		waitFor(() -> prefs().getBoolean("loggedIn", false));
		// The Facebook id and token are stored as the access pair, and the full name as display
		// name.
		assertEquals(facebookId, prefs().getString("accessId", ""));
		assertEquals("fb-token", prefs().getString("accessToken", ""));
		assertEquals("Fay Book", prefs().getString("displaynamePref", ""));
		assertTrue(prefs().getInt("useridPref", 0) > 2);
	}

	@Test
	public void settingsOfferFacebookPublishingOnlyToFacebookUsersAndPostChanges() {
		// A user without an accessId gets no Facebook publishing option.
		logIn(1, "alice@example.com");
		Preferences settings = Robolectric.buildActivity(Preferences.class).setup().get();
		assertNotNull(settings.findPreference("adult"));
		assertNotNull(settings.findPreference("gender"));
		assertNull(settings.findPreference("facebook_publishing"));
		assertEquals("1.0", settings.findPreference("versionPref").getSummary());

		Preference gender = settings.findPreference("gender");
		// Calling the change listener directly posts the new gender; the test waits until
		// "Preference saved." is logged.
		assertTrue(gender.getOnPreferenceChangeListener().onPreferenceChange(gender, "f"));
		waitFor(() -> logged("Preference saved."));

		// Setting an accessId and building the screen again makes the Facebook option appear.
		prefs().edit().putString("accessId", "12345").commit();
		Preferences facebookSettings = Robolectric.buildActivity(Preferences.class).setup().get();
		assertNotNull(facebookSettings.findPreference("facebook_publishing"));
	}
}
