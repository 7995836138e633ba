package com.melsadex.yourather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;

import com.melsadex.yourather.tasks.AddFacebookUserTask;
import com.melsadex.yourather.tasks.DeleteSaveTask;
import com.melsadex.yourather.tasks.GetQuestionsTask;
import com.melsadex.yourather.tasks.PostAgreeTask;
import com.melsadex.yourather.tasks.PostAnswerTask;
import com.melsadex.yourather.tasks.PostCommentTask;
import com.melsadex.yourather.tasks.PostQuestionTask;
import com.melsadex.yourather.tasks.PostSaveTask;
import com.melsadex.yourather.tasks.PostUserPreferenceTask;
import com.melsadex.yourather.tasks.PostUserTask;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each task's outcome on success, on a refusal or fault from the API, and without a network. */
public class TasksTest extends AppTestCase {

	private static final AtomicInteger USER = new AtomicInteger(700000 + (int) (System.nanoTime() % 100000));

	static int freshUser() {
		return USER.incrementAndGet();
	}

	static boolean sent(String action) {
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (action.equals(i.getAction())) {
				return true;
			}
		}
		return false;
	}

	static void done(AsyncTask<?, ?, ?> task) {
		waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
	}

	/** The toast the task shows when it ends (the result runs only while waitFor idles the looper). */
	static String toastAfter(AsyncTask<?, ?, ?> task) {
		ShadowToast.reset();
		done(task);
		return ShadowToast.getTextOfLatestToast();
	}

	private static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void answerTwiceLogsRefusal() {
		freshDevice();
		String refused = "Answer did not post";
		done(new PostAnswerTask(context(), "q").execute(29, 1));
		assertFalse(logged(refused));
		done(new PostAnswerTask(context(), "q").execute(29, 2));
		assertTrue(logged(refused));
	}

	@Test
	public void agreeRefusedOrOffline() throws Exception {
		int comment = (Integer) api("Api.postComment", 28, 0, "agree with me", "d", "android", 35, 0);
		logIn(freshUser(), "agree@example.com");
		assertEquals("Agreement acknowledged.", toastAfter(new PostAgreeTask(context()).execute(comment)));
		assertEquals("Problem saving agreement.", toastAfter(new PostAgreeTask(context()).execute(comment)));
		// The API faults on an unknown comment.
		assertEquals("Problem saving agreement.", toastAfter(new PostAgreeTask(context()).execute(999999)));
		logIn(freshUser(), "agree2@example.com");
		noNetwork();
		assertEquals("Problem saving agreement.", toastAfter(new PostAgreeTask(context()).execute(comment)));
	}

	@Test
	public void favoriteSaveAndDelete() {
		freshDevice();
		assertEquals("Question favorited successfully.", toastAfter(new PostSaveTask(context(), "q").execute(29)));
		assertEquals("Favorite removed.", toastAfter(new DeleteSaveTask(context()).execute(29)));
		String retry = "Problem deleting the favorite, please try again.";
		assertEquals(retry, toastAfter(new DeleteSaveTask(context()).execute(29)));
		// The API faults on an unknown question.
		assertEquals("Problem favoriting the question, please try again.",
				toastAfter(new PostSaveTask(context(), "q").execute(999999)));
		noNetwork();
		assertEquals("Problem favoriting the question, please try again.",
				toastAfter(new PostSaveTask(context(), "q").execute(29)));
		assertEquals(retry, toastAfter(new DeleteSaveTask(context()).execute(29)));
	}

	@Test
	public void commentFaultOrOffline() {
		Activity activity = activity();
		freshDevice();
		// A blank comment is refused by the API with a fault.
		assertEquals("Saving comment failed.", toastAfter(new PostCommentTask(activity).execute("30", " ", null)));
		noNetwork();
		assertEquals("Saving comment failed.", toastAfter(new PostCommentTask(activity).execute("30", "hi", null)));
		assertFalse(sent("comment.added"));
	}

	@Test
	public void questionOffline() {
		noNetwork();
		assertEquals("Problem saving the question. This may be due to a network error. Please try again.",
				toastAfter(new PostQuestionTask(activity(), 0).execute("t", "", "a", "b", "")));
		assertFalse(sent("question.added"));
	}

	@Test
	public void savedQuestionsThreeStates() throws Exception {
		// true: loaded, with the device's favorite in the list
		String device = freshDevice();
		api("Api.postUserFavorite", 29, 0, device, "android", 35);
		Saved saved = Robolectric.buildActivity(Saved.class).setup().get();
		waitFor(() -> sent("getsaved.loaded"));
		assertEquals(View.GONE, saved.findViewById(R.id.loader).getVisibility());
		assertEquals(View.GONE, saved.findViewById(R.id.none).getVisibility());

		// false: the API faults (it cannot parse a control character in the device id)
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		PreferenceManager.getDefaultSharedPreferences(context()).edit().putString("deviceidPref", "\u0001").commit();
		saved = Robolectric.buildActivity(Saved.class).setup().get();
		waitFor(() -> sent("getsaved.failed"));
		assertFalse(sent("getsaved.loaded"));
		assertEquals(View.VISIBLE, saved.findViewById(R.id.loader).getVisibility());

		// null: no network, alert, and still loaded (empty)
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		noNetwork();
		Saved offline = Robolectric.buildActivity(Saved.class).setup().get();
		waitFor(() -> sent("getsaved.loaded"));
		assertEquals("No network access. Cannot load saved questions.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(View.VISIBLE, offline.findViewById(R.id.none).getVisibility());
	}

	@Test
	public void questionsAlertOnlyWhenAsked() {
		noNetwork();
		Activity other = activity();
		GetQuestionsTask quiet = new GetQuestionsTask(other, false);
		done(quiet.execute(10));
		assertTrue(sent("question.load.failed"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		done(new GetQuestionsTask(other, true).execute(10));
		assertEquals("No network access. Cannot load more questions.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));

		Robolectric.buildActivity(Splash.class).setup();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && shadowOf(ShadowAlertDialog.getLatestAlertDialog())
				.getMessage().toString().equals("No network access. Sorry, You Rather requires some Internets."));
	}

	@Test
	public void questionsFaultFailsTheLoad() {
		// The API faults: it cannot parse a control character in the device id.
		PreferenceManager.getDefaultSharedPreferences(context()).edit().putString("deviceidPref", "\u0001").commit();
		done(new GetQuestionsTask(activity(), false).execute(10));
		assertTrue(sent("question.load.failed"));
		assertFalse(sent("questions.loaded"));
	}

	@Test
	public void preferenceSavedOnlyForExactlyOne() {
		logIn(freshUser(), "nobody@example.com");
		done(new PostUserPreferenceTask(context()).execute("adult", "1"));
		assertTrue(logged("Failed to save preference."));
		assertFalse(logged("Preference saved."));
		logIn(1, "alice@example.com");
		done(new PostUserPreferenceTask(context()).execute("adult", "1"));
		assertTrue(logged("Preference saved."));
	}

	@Test
	public void registrationAndFacebookFailures() {
		freshDevice();
		Activity activity = activity();
		new PostUserTask(activity).execute("alice@example.com", "pw", "Alice again");
		waitFor(() -> sent("registration.failed"));
		assertFalse(sent("registration.success"));
		new AddFacebookUserTask(activity).execute("", "fb@example.com", "F", "B", "FB", "m", "token");
		waitFor(() -> sent("facebook.login.failed"));
		assertFalse(sent("facebook.login.success"));
	}
}
