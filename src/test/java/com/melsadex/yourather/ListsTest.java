/*
 * Tests the Saved list, question submission and search against the seeded data of the local API
 * server: titles, ids, vote counts and page size. savedRows flattens the sectioned Saved list into
 * strings by building every adapter position with getView. Headers become "[Section]" and pending
 * questions get a " (pending)" suffix, so whole lists can be asserted without scrolling. tapSaved
 * clicks a position through the same adapter. Search is checked through its EndlessAdapter, whose
 * wrapped adapter counts only loaded results.
 */
package com.melsadex.yourather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.commonsware.cwac.endless.EndlessAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.taptwo.android.widget.viewflow.ViewFlow;

/** The Saved list, submitting a question and searching. */
public class ListsTest extends AppTestCase {

	@Test
	public void savedListsSubmittedAndFavoritedQuestionsAndReturnsAPublishedOne() {
		// A new device id with no user logged in, so Saved loads and shows its empty notice.
		PreferenceManager.getDefaultSharedPreferences(context()).edit()
				.putString("deviceidPref", "test-" + UUID.randomUUID()).commit();
		Saved empty = Robolectric.buildActivity(Saved.class).setup().get();
		waitFor(() -> empty.findViewById(R.id.loader).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, empty.findViewById(R.id.none).getVisibility());

		logIn(1, "alice@example.com");
		Questions questions = launch();
		View star = questions.findViewById(R.id.toolbarStar);
		// Pressed only when not yet selected, so the current question ends up favorited whatever
		// state it starts in.
		if (!star.isSelected()) {
			star.performClick();
			waitFor(() -> "Question favorited successfully.".equals(ShadowToast.getTextOfLatestToast()));
		}
		ShadowActivity.IntentForResult request = startedFromPopup(questions, "Saved");
		// Saved is started for a result, with LOADSAVED's ordinal as the request code.
		assertEquals(BaseActivity.activityResponse.LOADSAVED.ordinal(), request.requestCode);
		Saved saved = Robolectric.buildActivity(Saved.class, request.intent).setup().get();
		waitFor(() -> saved.findViewById(R.id.loader).getVisibility() == View.GONE);

		List<String> rows = savedRows(saved);
		assertEquals("[Submitted]", rows.get(0));
		assertTrue(rows.toString(), rows.contains("Always Cold"));
		assertTrue(rows.toString(), rows.contains("Coffee or Tea (pending)"));
		assertTrue(rows.toString(), rows.contains("Mountain Cabin (pending)"));
		int favorited = rows.indexOf("[Favorited]");
		// The Favorited header follows the last submitted row and is not the final row, so at
		// least one favorite is listed.
		assertTrue(rows.toString(), favorited > rows.indexOf("Mountain Cabin (pending)") && favorited < rows.size() - 1);

		// Tapping a pending question keeps Saved open; tapping a published one finishes it with
		// RESULT_OK and puts that question, id 13, at the head of the app's buffer.
		tapSaved(saved, rows.indexOf("Coffee or Tea (pending)"));
		assertFalse(saved.isFinishing());
		tapSaved(saved, rows.indexOf("Always Cold"));
		assertTrue(saved.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(saved).getResultCode());
		assertEquals(13, ((YouRather) context()).getQuestionsBuffer().get(0).id);

		ViewFlow flow = questions.findViewById(R.id.viewflow);
		int before = flow.getSelectedItemPosition();
		// Handing the result to Questions moves the flow one step on, to the question just put in
		// the buffer.
		shadowOf(questions).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertEquals(before + 1, flow.getSelectedItemPosition());
		assertEquals("always be a little too cold", text(flow.getSelectedView(), R.id.textView1));
		assertEquals("always be a little too hot", text(flow.getSelectedView(), R.id.textView2));
	}

	@Test
	public void submittedQuestionNeedsBothOptionsAndWaitsForReview() {
		logIn(2, "bob@example.com");
		Submit submit = Robolectric.buildActivity(Submit.class).setup().get();
		String title = "Test " + UUID.randomUUID();
		type(submit, R.id.title, title);
		type(submit, R.id.option1, "sing every word");
		submit.findViewById(R.id.submit).performClick();
		// With option2 still empty, submitting shows the "Missed a field" dialog instead of
		// posting.
		AlertDialog missed = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(missed.isShowing());
		assertEquals("Missed a field", shadowOf(missed).getTitle());

		type(submit, R.id.option2, "dance every step");
		submit.findViewById(R.id.submit).performClick();
		waitFor(() -> "Question saved and is pending review. Feel free to submit another!".equals(ShadowToast.getTextOfLatestToast()));
		// All three fields are cleared after a successful save, ready for another question.
		assertEquals("", text(submit.getWindow().getDecorView(), R.id.title));
		assertEquals("", text(submit.getWindow().getDecorView(), R.id.option1));
		assertEquals("", text(submit.getWindow().getDecorView(), R.id.option2));

		Saved saved = Robolectric.buildActivity(Saved.class).setup().get();
		waitFor(() -> saved.findViewById(R.id.loader).getVisibility() == View.GONE);
		// The new question is listed for the logged-in user and marked pending.
		assertTrue(savedRows(saved).contains(title + " (pending)"));
	}

	@Test
	public void searchListsMatchesTenAtATimeAsTheListScrolls() {
		Search search = Robolectric.buildActivity(Search.class,
				new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "to")).setup().get();
		ListView list = search.getListView();
		ListAdapter results = ((EndlessAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor(() -> results.getCount() > 0);
		// The first page holds exactly ten results.
		assertEquals(10, results.getCount());
		assertEquals("be able to fly", text(list.getChildAt(0), R.id.questionText1));
		assertEquals("be able to turn invisible", text(list.getChildAt(0), R.id.questionText2));

		// Scrolls at most five screens, stopping once the last row, the endless adapter's loading
		// row, is visible, which asks for the next page.
		for (int i = 0; i < 5 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(list.getHeight());
		}
		waitFor(() -> results.getCount() > 10);
		// Eleven list rows with the last one visible: ten from the first page and one from the
		// second, with no loading row left.
		waitFor(() -> list.getCount() == 11 && list.getLastVisiblePosition() == 10);
		// getChildAt takes an index among the laid-out children, so the first visible position is
		// subtracted; position 9 is the tenth result.
		View reality = list.getChildAt(9 - list.getFirstVisiblePosition());
		assertEquals("live in a glass house for a month", text(reality, R.id.questionText1));
		assertEquals("stay silent for a year", text(reality, R.id.questionText2));
		assertEquals("votes: 1510", text(reality, R.id.questionVote));
		assertEquals("comments: 0", text(reality, R.id.questionComment));
		assertEquals("have your search history made public", text(list.getChildAt(10 - list.getFirstVisiblePosition()), R.id.questionText1));
	}

	/** The Saved list as shown: "[Section]" for a header, the title for a question, marked when pending. */
	private static List<String> savedRows(Saved saved) {
		ListView list = saved.findViewById(R.id.section_list_view);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView builds a fresh row per position, whether or not it is on screen.
			View row = list.getAdapter().getView(i, null, list);
			// Header rows carry listTextView; question rows do not.
			if (row.findViewById(R.id.listTextView) != null) {
				rows.add("[" + text(row, R.id.listTextView) + "]");
			} else {
				boolean pending = row.findViewById(R.id.rightPending).getVisibility() == View.VISIBLE;
				rows.add(text(row, R.id.questionTitle) + (pending ? " (pending)" : ""));
			}
		}
		return rows;
	}

	private static void tapSaved(Saved saved, int position) {
		ListView list = saved.findViewById(R.id.section_list_view);
		// performItemClick needs the row view, position and item id, matching what the list passes
		// to its item click listener.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
