/*
 * Base class for the app's Robolectric tests. It starts the local Python API server in stubs/ once
 * per JVM and points the app's API URL and the JVM's plain-HTTP proxy at that server's port. Its
 * helpers drive screens through the main looper. Nearly every wait goes through waitFor, which
 * idles the looper and polls for up to 15 seconds, so AsyncTask results and delayed posts land
 * before assertions. The @After hook drains the AsyncTask pool between tests. Preference helpers
 * such as logIn and freshDevice write settings with commit() and are meant to run before launch().
 */
package com.melsadex.yourather;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsadex.yourather.models.Question;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.taptwo.android.widget.viewflow.ViewFlow;
import org.xmlrpc.android.XMLRPCClient;
import org.xmlrpc.android.XMLRPCException;

/**
 * Runs the app against the API stand-in of stubs/, started once for the whole run. The app's API
 * address and the JVM's http proxy (connectivity check, avatars) both point at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	@BeforeClass
	public static void startApiServer() throws IOException {
		// The property lives for the whole JVM, so a later test class, or a URL set from outside,
		// skips starting a second server.
		if (System.getProperty("yourather.api.url") != null) {
			return;
		}
		// python3 must be on the PATH; server errors go to the test's own stderr.
		final Process server = new ProcessBuilder("python3", "stubs/api_server.py")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Nothing else stops the server, so it is destroyed only when the JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Blocks until the server prints its first line, expected as "PORT <n>"; if stdout closes
		// first, readLine gives null and substring throws.
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		String port = line.substring("PORT ".length()).trim();
		System.setProperty("yourather.api.url", "http://127.0.0.1:" + port + "/api");
		// Only the http.* properties are set, so HTTPS traffic is not routed through the server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
	}

	/**
	 * Lets the test's background tasks (a comment page still loading, say) end before the next
	 * test, which would otherwise run their results on its looper while it is being set up.
	 */
	@After
	public void finishBackgroundTasks() {
		// The cast holds only while AsyncTask's shared pool is a ThreadPoolExecutor.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Both checks are needed: a task can sit queued with no thread active yet.
		waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds, giving background tasks up to 15 s. */
	protected static void waitFor(BooleanSupplier condition) {
		// Idling first runs work already posted, so a condition that is already true returns
		// without sleeping.
		shadowOf(Looper.getMainLooper()).idle();
		boolean done = condition.getAsBoolean();
		// 750 rounds of 20 ms give the 15-second budget in real time.
		for (int i = 0; i < 750 && !done; i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Rethrown unchecked so callers need no throws clause.
				throw new RuntimeException(e);
			}
			// Moves the main looper's clock on too, so frames (layout) and delayed posts run.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			done = condition.getAsBoolean();
		}
		assertTrue("timed out", done);
	}

	protected static void noNetwork() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline to code that asks
		// ConnectivityManager.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	protected static void logIn(int userId, String email) {
		// commit() writes synchronously, so the next activity built already sees the user as
		// logged in.
		PreferenceManager.getDefaultSharedPreferences(context()).edit()
				.putBoolean("loggedIn", true).putInt("useridPref", userId)
				.putString("emailPref", email).putString("displaynamePref", email).commit();
	}

	/** Waits for the activity to start another one and returns that intent. */
	protected static Intent nextStarted(Activity activity) {
		// A one-slot array lets the lambda keep the intent, because getNextStartedActivity removes
		// it from the queue on the poll that finds it.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the app from Splash as a user does and returns the Questions screen it opens. */
	protected static Questions launch() {
		// setup() drives create, start and resume; Splash is expected to start Questions while the
		// looper is idled.
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent questions = nextStarted(splash);
		// Questions is built from the very intent Splash sent, so any extras it carries reach the
		// screen.
		ActivityController<Questions> controller = Robolectric.buildActivity(Questions.class, questions).setup();
		return controller.get();
	}

	/**
	 * Gives the device a new id, so the API has served it nothing yet: the questions come in id
	 * order, none answered or favorited. Call it before launch().
	 */
	protected static String freshDevice() {
		// A random UUID makes the id new to the server on every run, even though the server
		// outlives single tests.
		String deviceId = "test-" + UUID.randomUUID();
		PreferenceManager.getDefaultSharedPreferences(context()).edit().putString("deviceidPref", deviceId).commit();
		return deviceId;
	}

	/** The adapter behind the question flow of the Questions screen. */
	protected static QuestionAdapter questionAdapter(Questions questions) {
		try {
			// The field is private, so it is read by reflection; a rename of mQuestionAdapter
			// fails here with AssertionError.
			Field field = Questions.class.getDeclaredField("mQuestionAdapter");
			field.setAccessible(true);
			return (QuestionAdapter) field.get(questions);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Moves the question flow to the first question that matches and returns it. */
	protected static Question showQuestion(Questions questions, Predicate<Question> which) {
		QuestionAdapter adapter = questionAdapter(questions);
		// Scans in adapter order, so the lowest matching position wins.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (which.test(adapter.getItem(i))) {
				((ViewFlow) questions.findViewById(R.id.viewflow)).setSelection(i);
				return adapter.getItem(i);
			}
		}
		// Fails the test rather than returning null, reporting how many questions were searched.
		throw new AssertionError("no such question among " + adapter.getCount());
	}

	/** The message of the alert dialog shown last, or null. */
	protected static String latestAlertMessage() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return alert == null ? null : String.valueOf(shadowOf(alert).getMessage());
	}

	/** Taps the title bar's settings button and returns the rows of the QuickAction popup it opens. */
	protected static List<View> openPopup(Activity activity) {
		activity.findViewById(R.id.buttonSettings).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The popup is looked up as the application's latest one, so the click and idle above must
		// come first.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue("no popup showing", popup != null && popup.isShowing());
		// The popup's rows are the children of R.id.tracks, read in display order.
		ViewGroup tracks = popup.getContentView().findViewById(R.id.tracks);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < tracks.getChildCount(); i++) {
			rows.add(tracks.getChildAt(i));
		}
		return rows;
	}

	/** Opens the popup and taps the row with this title. */
	protected static void tapPopup(Activity activity, String title) {
		View tapped = null;
		// The loop does not stop at a match, so if two rows share a title the last one is tapped.
		for (View row : openPopup(activity)) {
			if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().equals(title)) {
				tapped = row;
			}
		}
		assertNotNull("no popup row " + title, tapped);
		tapped.performClick();
		// Idling lets the row's click handler and any activity start it posts finish before the
		// caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the popup row and returns the screen it starts, with the request code it asks for. */
	protected static ShadowActivity.IntentForResult startedFromPopup(Activity activity, String title) {
		// Clearing earlier starts ensures the intent returned comes from this tap.
		shadowOf(activity).clearNextStartedActivities();
		tapPopup(activity, title);
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Types the text into the activity's edit field. */
	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Calls the API stand-in directly. */
	protected static Object api(String method, Object... params) throws XMLRPCException {
		// A fresh client per call goes straight to the server, bypassing the app.
		return new XMLRPCClient(System.getProperty("yourather.api.url")).call(method, params);
	}

	/** Whether the app logged a line containing the message under its tag. */
	protected static boolean logged(String message) {
		// Matches any substring of messages logged under the "YouRather" tag only.
		return ShadowLog.getLogsForTag("YouRather").stream().anyMatch(l -> l.msg.contains(message));
	}
}
