/*
 * Exercises the comment drawer of a launched Questions screen against the local API server. Each
 * test uses a fresh device, moves the flow to a known question and opens the drawer with
 * openComments. It then finds comment rows by exact text among the list's laid-out children, using
 * row. Posting goes through a real AddComment built from the intent Questions started. The test
 * hands AddComment's result back to Questions with receiveResult, and only then waits for the new
 * row. quickAction taps a row to reveal its actions and finds the named one by a depth-first
 * search of the row's views.
 */
package com.melsadex.yourather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melsadex.yourather.models.Question;
import com.melsadex.yourather.widgets.EnhancedSlidingDrawer;

import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The comment drawer of the Questions screen: reading a question's comments, commenting,
 * replying and agreeing through a comment row's quick actions.
 */
public class CommentsTest extends AppTestCase {

	@Test
	public void drawerShowsTheQuestionsCommentsOrANotice() throws InterruptedException {
		freshDevice();
		Questions questions = launch();
		// Question 1's first page comes back while the screen shows the question anew, and arrives
		// (when the looper runs) after the new list was made: the new list shows that page, once.
		Thread.sleep(1000);
		// Question 1 is the one whose seeded comments include the rows checked below.
		Question first = showQuestion(questions, q -> q.id == 1);
		ListView list = openComments(questions);
		waitFor(() -> row(list, "Pranks get old <fast>.") != null);
		// The wrapped adapter counts comments only, so matching commentTotal shows every comment
		// loaded once, with no page duplicated.
		assertEquals(first.commentTotal, ((CommentsAdapter) list.getAdapter()).getWrappedAdapter().getCount());

		View comment = row(list, "Flying, obviously. No more traffic!");
		assertEquals("Alice", text(comment, R.id.commentUsername));
		// A top-level comment gets the blue left strip and no long strip; the reply row below gets
		// the red strip and a visible voteColorLong.
		assertEquals(R.drawable.comment_left_blue, shadowOf(comment.findViewById(R.id.voteColor).getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, comment.findViewById(R.id.voteColorLong).getVisibility());
		assertEquals("3", text(comment, R.id.commentScore));
		View reply = row(list, "Invisible beats flying & you'd never get caught.");
		assertEquals("Bob", text(reply, R.id.commentUsername));
		assertEquals(R.drawable.comment_left_red, shadowOf(reply.findViewById(R.id.voteColor).getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, reply.findViewById(R.id.voteColorLong).getVisibility());
		// This row's score view is GONE rather than showing a number.
		assertEquals(View.GONE, row(list, "Invisibility for pranks.").findViewById(R.id.commentScore).getVisibility());

		showQuestion(questions, q -> q.commentTotal == 0);
		// A question with no comments shows a single row whose R.id.none notice is visible.
		waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.none).getVisibility() == View.VISIBLE);
		// A revisit fetches again rather than keeping the notice's placeholder row as a comment
		showQuestion(questions, q -> q.id == 1);
		waitFor(() -> row(list, "Pranks get old <fast>.") != null);
		// The count still equals commentTotal, so the notice's placeholder row was not kept among
		// the comments.
		assertEquals(first.commentTotal, ((CommentsAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		showQuestion(questions, q -> q.commentTotal == 0);
		waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.none).getVisibility() == View.VISIBLE);
	}

	@Test
	public void commentIsSavedAndShowsInTheDrawer() {
		freshDevice();
		Questions questions = launch();
		showQuestion(questions, q -> q.id == 3);
		ListView list = openComments(questions);
		// Cleared so nextStarted returns the AddComment intent from button1, not Splash's start of
		// Questions.
		shadowOf(questions).clearNextStartedActivities();

		questions.findViewById(R.id.button1).performClick();
		Intent request = nextStarted(questions);
		AddComment addComment = Robolectric.buildActivity(AddComment.class, request).setup().get();
		// An empty field raises an alert instead of posting.
		addComment.findViewById(R.id.commentButton).performClick();
		assertEquals("You left the comment field blank.", latestAlertMessage());

		// The server keeps comments for the whole run, so a UUID makes this text match only this
		// post.
		String text = "Cats sleep all day. " + UUID.randomUUID();
		post(addComment, text);
		assertEquals("Your comment has been saved.", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(addComment).getResultCode());
		// Delivering RESULT_OK to Questions is what leads the drawer to show the new comment.
		shadowOf(questions).receiveResult(request, Activity.RESULT_OK, null);
		waitFor(() -> row(list, text) != null);
	}

	@Test
	public void replyQuotesTheCommentAndShowsIndentedBelowIt() {
		freshDevice();
		Questions questions = launch();
		showQuestion(questions, q -> q.id == 3);
		ListView list = openComments(questions);
		waitFor(() -> row(list, "Dogs, no contest.") != null);
		shadowOf(questions).clearNextStartedActivities();

		quickAction(row(list, "Dogs, no contest."), "Reply");
		Intent request = nextStarted(questions);
		AddComment addComment = Robolectric.buildActivity(AddComment.class, request).setup().get();
		// In reply mode AddComment shows the quoted comment's author and text in its replyComment
		// panel.
		assertEquals(View.VISIBLE, addComment.findViewById(R.id.replyComment).getVisibility());
		assertEquals("Alice", text(addComment.getWindow().getDecorView(), R.id.commentUsername));
		assertEquals("Dogs, no contest.", text(addComment.getWindow().getDecorView(), R.id.commentText));

		String text = "Cats are less work. " + UUID.randomUUID();
		post(addComment, text);
		shadowOf(questions).receiveResult(request, Activity.RESULT_OK, null);
		waitFor(() -> row(list, text) != null);
		View reply = row(list, text);
		assertEquals(View.VISIBLE, reply.findViewById(R.id.voteColorLong).getVisibility());
		// The reply sits exactly one list position after the comment it answers, with the long
		// strip marking it as a reply.
		assertEquals(list.getPositionForView(row(list, "Dogs, no contest.")) + 1, list.getPositionForView(reply));
	}

	@Test
	public void agreeingRaisesTheCommentsScore() {
		freshDevice();
		Questions questions = launch();
		showQuestion(questions, q -> q.id == 2);
		ListView list = openComments(questions);
		String comment = "Hair grows back, a million doesn't.";
		waitFor(() -> row(list, comment) != null);
		// The expected score is read before agreeing, for example "4" becomes "5".
		String raised = Integer.toString(Integer.parseInt(text(row(list, comment), R.id.commentScore)) + 1);

		quickAction(row(list, comment), "Agree");
		// The toast signals the server accepted the agreement; the score is then checked on the
		// same row.
		waitFor(() -> "Agreement acknowledged.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(raised, text(row(list, comment), R.id.commentScore));
		assertEquals(View.VISIBLE, row(list, comment).findViewById(R.id.commentScore).getVisibility());
	}

	private static ListView openComments(Questions questions) {
		((EnhancedSlidingDrawer) questions.findViewById(R.id.commentDrawer)).open();
		// The drawer must be open for the list to lay out rows that row() can find.
		return questions.findViewById(R.id.commentList);
	}

	/** Types the text into AddComment, posts it and waits for the screen to close. */
	private static void post(AddComment addComment, String text) {
		((EditText) addComment.findViewById(R.id.txtComment)).setText(text);
		addComment.findViewById(R.id.commentButton).performClick();
		// AddComment finishes itself once the save completes, so isFinishing marks the end of the
		// post.
		waitFor(addComment::isFinishing);
	}

	/** Taps the row to reveal its quick actions and taps the one with the title. */
	private static void quickAction(View row, String title) {
		row.performClick();
		View action = find(row, title);
		// isShown also requires every ancestor to be visible, so a hidden action panel fails here.
		assertTrue(title + " not revealed", action != null && action.isShown());
		action.performClick();
	}

	/** The shown comment row with the text, or null. */
	private static View row(ListView list, String text) {
		// Only laid-out children are searched, so a comment scrolled off screen returns null.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (text.equals(text(row, R.id.commentText))) {
				return row;
			}
		}
		return null;
	}

	/**
	 * Depth-first search returning the first TextView whose whole text equals the title.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String text(View view, int id) {
		// String.valueOf turns the CharSequence into a String for equality checks.
		return String.valueOf(((TextView) view.findViewById(id)).getText());
	}
}
