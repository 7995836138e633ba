/*
 * Exercises the Questions activity end to end under Robolectric, with AppTestCase's launch,
 * freshDevice, noNetwork, api and waitFor; waitFor is used wherever the app's result arrives
 * later. Each test reads Question objects from the adapter and checks them against the views of
 * the page the ViewFlow has selected. The local helpers turn that into asserts: assertShows checks
 * a page's text and buttons, swipeLeft fakes a touch gesture, text reads a TextView, and apiVotes
 * asks the API what it stored.
 */
package com.melsadex.yourather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melsadex.yourather.models.Question;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.taptwo.android.widget.viewflow.ViewFlow;
import org.xmlrpc.android.XMLRPCException;

/**
 * The Questions screen: browsing the flow, answering, extra information, favorites, sharing and
 * the first-run overlay.
 */
public class QuestionsTest extends AppTestCase {

	@Test
	public void swipingShowsTheNextQuestionAndLoadsMoreUntilThereIsNoNetwork() {
		freshDevice();
		Questions questions = launch();
		ViewFlow flow = questions.findViewById(R.id.viewflow);
		QuestionAdapter adapter = questionAdapter(questions);
		// A new device gets question 1 (no prefix, no extra information) before question 2 (both).
		assertShows(flow, adapter.getItem(0));

		swipeLeft(flow);
		assertEquals(1, flow.getSelectedItemPosition());
		assertShows(flow, adapter.getItem(1));

		// The first load fills the adapter with 20 questions. After four more swipes the selection
		// is at position 5, and the test waits for a second load that brings the count to 30.
		assertEquals(20, adapter.getCount());
		for (int i = 0; i < 4; i++) {
			swipeLeft(flow);
		}
		waitFor(() -> adapter.getCount() == 30);

		noNetwork();
		// With the network off, jumping to position 29, the last loaded question, must bring up
		// the no-network alert instead of a further load.
		flow.setSelection(29);
		waitFor(() -> "No network access. Cannot load more questions.".equals(latestAlertMessage()));
	}

	@Test
	public void answeringShowsTheResultsAndPostsTheAnswer() throws Exception {
		String deviceId = freshDevice();
		Questions questions = launch();
		Question question = questionAdapter(questions).getItem(0);
		int votes1 = question.answer1Total;
		int votes2 = question.answer2Total;
		View page = ((ViewFlow) questions.findViewById(R.id.viewflow)).getSelectedView();

		page.findViewById(R.id.option1).performClick();
		assertEquals(View.VISIBLE, page.findViewById(R.id.result).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.question).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.check_blue).getVisibility());
		// The expected shares include the new vote for option 1 and are rounded with Math.round on
		// a float. For example, votes1 = 2 and votes2 = 4 give 3 of 7, so 42.86 becomes "43%", and
		// 4 of 7 becomes "57%".
		assertEquals(Math.round(100f * (votes1 + 1) / (votes1 + 1 + votes2)) + "%", text(page, R.id.result1));
		assertEquals(Math.round(100f * votes2 / (votes1 + 1 + votes2)) + "%", text(page, R.id.result2));
		assertEquals((votes1 + 1) + " votes", text(page, R.id.result1total));
		assertEquals(votes2 + " votes", text(page, R.id.result2total));

		// The API tallies the answer once, for this device.
		waitFor(() -> apiVotes(question, 1) == votes1 + 1);
		// Posting again from the same device, this time for option 2, gets 0 back from the API.
		assertEquals(0, api("Api.postAnswer", question.id, 2, 0, deviceId, "android", 35));
	}

	@Test
	public void infoButtonShowsTheExtraInformation() {
		freshDevice();
		Questions questions = launch();
		// Picks a question whose extra information is not blank after trimming, so its page has
		// the info button.
		Question question = showQuestion(questions, q -> !q.extraInformation.trim().isEmpty());
		View page = ((ViewFlow) questions.findViewById(R.id.viewflow)).getSelectedView();

		page.findViewById(R.id.info).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(question.extraInformation, latestAlertMessage());
	}

	@Test
	public void starFavoritesAndUnfavoritesTheQuestion() {
		freshDevice();
		Questions questions = launch();
		View star = questions.findViewById(R.id.toolbarStar);
		assertFalse(star.isSelected());

		star.performClick();
		assertTrue(star.isSelected());
		waitFor(() -> "Question favorited successfully.".equals(ShadowToast.getTextOfLatestToast()));

		star.performClick();
		assertFalse(star.isSelected());
		waitFor(() -> "Favorite removed.".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shareOffersTheQuestionsSentenceAndLink() {
		Questions questions = launch();
		Question question = questionAdapter(questions).getItem(0);
		// The first launch also starts the Overlay, as the last test shows. Clearing the queue
		// makes the next started activity the share chooser.
		shadowOf(questions).clearNextStartedActivities();

		questions.findViewById(R.id.toolbarShare).performClick();
		Intent chooser = shadowOf(questions).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The expected text is "Would you rather", both options joined by "or", a question mark,
		// then the question's short address ending in its id.
		assertEquals("Would you rather " + question.option1Str + " or " + question.option2Str + "? http://q.example/"
				+ question.id, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void overlayShowsTheFirstTimeOnlyAndATapOrBackClosesIt() {
		// On a new install, launching starts Overlay first. A second Questions activity built
		// right after starts nothing, so the first run is remembered across activities.
		Intent overlay = nextStarted(launch());
		assertEquals(Overlay.class.getName(), overlay.getComponent().getClassName());
		assertNull(shadowOf(Robolectric.buildActivity(Questions.class).setup().get()).getNextStartedActivity());

		// Tapping the frame and pressing back are each checked on a fresh Overlay built from the
		// same intent, so one close cannot hide the other.
		Overlay tapped = Robolectric.buildActivity(Overlay.class, overlay).setup().get();
		tapped.findViewById(R.id.overlayFrame).performClick();
		assertTrue(tapped.isFinishing());
		Overlay backed = Robolectric.buildActivity(Overlay.class, overlay).setup().get();
		backed.onBackPressed();
		assertTrue(backed.isFinishing());
	}

	/** The page shows the question's prefix line and options, and the info button only with extra information. */
	private static void assertShows(ViewFlow flow, Question question) {
		View page = flow.getSelectedView();
		// With prefix "On a date," the line reads "On a date, would you rather...". An empty
		// prefix gives plain "Would you rather" with no dots.
		assertEquals(question.prefix.isEmpty() ? "Would you rather" : question.prefix + " would you rather...",
				text(page, R.id.prefix));
		assertEquals(question.option1Str, text(page, R.id.textView1));
		assertEquals(question.option2Str, text(page, R.id.textView2));
		// Extra information made only of spaces counts as none because of trim. The info button
		// and the "or" label are never expected together.
		boolean info = !question.extraInformation.trim().isEmpty();
		assertEquals(info ? View.VISIBLE : View.GONE, page.findViewById(R.id.info).getVisibility());
		assertEquals(info ? View.GONE : View.VISIBLE, page.findViewById(R.id.or).getVisibility());
	}

	/** A finger moving 200px to the left across the flow. */
	private static void swipeLeft(ViewFlow flow) {
		long down = SystemClock.uptimeMillis();
		// All three events share one down time and stay at mid height. The drag lasts 100 ms, and
		// the caller asserts the selection moved to the next item.
		float y = flow.getHeight() / 2f;
		flow.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 250, y, 0));
		flow.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 50, y, 0));
		flow.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 50, y, 0));
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** The votes the API counts for the question's option. */
	private static int apiVotes(Question question, int option) {
		try {
			// Searches for the first option's text and scans the returned structs for the
			// question's id. Both the id and the totals come back as strings, hence the string
			// compare and parseInt.
			for (Object found : (Object[]) api("Api.searchQuestions", question.option1Str, 50, 0)) {
				HashMap<?, ?> struct = (HashMap<?, ?>) found;
				if (struct.get("id").equals(Integer.toString(question.id))) {
					return Integer.parseInt((String) struct.get("option" + option + "_total"));
				}
			}
		} catch (XMLRPCException e) {
			// The checked exception becomes an AssertionError, so callers need no throws clause.
			throw new AssertionError(e);
		}
		// A question missing from the results fails the test instead of counting as zero votes.
		throw new AssertionError("question " + question.id + " not found");
	}
}
