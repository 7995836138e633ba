package com.melsadex.yourather;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app against the API stand-in of stubs/, started once for the whole run. The app's API
 * address and the JVM's http proxy (connectivity check, avatars) both point at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@BeforeClass
	public static void startApiServer() throws IOException {
		if (System.getProperty("yourather.api.url") != null) {
			return;
		}
		final Process server = new ProcessBuilder("python3", "stubs/api_server.py")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		String port = line.substring("PORT ".length()).trim();
		System.setProperty("yourather.api.url", "http://127.0.0.1:" + port + "/api");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds, giving background tasks up to 15 s. */
	protected static void waitFor(BooleanSupplier condition) {
		shadowOf(Looper.getMainLooper()).idle();
		boolean done = condition.getAsBoolean();
		for (int i = 0; i < 750 && !done; i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
			done = condition.getAsBoolean();
		}
		assertTrue("timed out", done);
	}

	protected static void noNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	protected static void logIn(int userId, String email) {
		PreferenceManager.getDefaultSharedPreferences(context()).edit()
				.putBoolean("loggedIn", true).putInt("useridPref", userId)
				.putString("emailPref", email).putString("displaynamePref", email).commit();
	}

	/** Waits for the activity to start another one and returns that intent. */
	protected static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the app from Splash as a user does and returns the Questions screen it opens. */
	protected static Questions launch() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent questions = nextStarted(splash);
		ActivityController<Questions> controller = Robolectric.buildActivity(Questions.class, questions).setup();
		return controller.get();
	}
}
