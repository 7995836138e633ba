/*
 * Unit tests for QuestionAdapter and CommentsAdapter on a bare Activity, with five separate quick
 * action setups so assertSame can tell which one a comment row got. The question tests check a
 * page's texts and when updateData starts a load; the comment tests load real comments from the
 * server through the adapter's pending row and check row types and setups for answers and replies.
 */
package com.melsadex.yourather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melsadex.yourather.models.Comment;
import com.melsadex.yourather.models.Question;

import de.evvarex.toolbox.widget.HiddenQuickActionSetup;
import de.evvarex.toolbox.widget.SwipeableHiddenView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** QuestionAdapter's texts and load-more threshold; CommentsAdapter's row types, quick actions and paging. */
public class AdaptersTest extends AppTestCase {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final HiddenQuickActionSetup blue = new HiddenQuickActionSetup(), blueReply = new HiddenQuickActionSetup(),
			red = new HiddenQuickActionSetup(), redReply = new HiddenQuickActionSetup(), none = new HiddenQuickActionSetup();

	/**
	 * Fixed option texts and an empty comment list, so a CommentsAdapter over it starts from its
	 * pending row.
	 */
	private static Question question(int id, String prefix, int total1, int total2) {
		Question q = new Question();
		q.id = id;
		q.prefix = prefix;
		q.option1Str = "fly";
		q.option2Str = "swim";
		q.extraInformation = "";
		q.answer1Total = total1;
		q.answer2Total = total2;
		q.setComments(new ArrayList<Comment>());
		return q;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void questionPercentagesVotesAndPrefix() {
		List<Question> list = new ArrayList<Question>();
		// A prefix that is empty but not the "" literal, as one parsed from the API is.
		list.add(question(1, new String(""), 1, 7));
		list.add(question(2, "On a date,", 0, 0));
		QuestionAdapter adapter = new QuestionAdapter(activity, list);

		View view = adapter.getView(0, null, null);
		assertEquals("Would you rather", text(view, R.id.prefix));
		// Percentages round half up: 1 of 8 votes is 12.5% and shows 13%, 7 of 8 is 87.5% and
		// shows 88%.
		assertEquals("13%", text(view, R.id.result1));
		assertEquals("88%", text(view, R.id.result2));
		assertEquals("1 votes", text(view, R.id.result1total));
		assertEquals("7 votes", text(view, R.id.result2total));

		// The same view is redrawn for the second question: a non-empty prefix is followed by
		// "would you rather...", and zero votes show 0% on both sides.
		adapter.prepareQuestion(view, 1);
		assertEquals("On a date, would you rather...", text(view, R.id.prefix));
		assertEquals("0%", text(view, R.id.result1));
		assertEquals("0%", text(view, R.id.result2));
		assertEquals("0 votes", text(view, R.id.result1total));
	}

	@Test
	public void loadMoreOnlyUnder15RemainingAndNoneRunning() {
		YouRather app = (YouRather) activity.getApplication();
		List<Question> list = new ArrayList<Question>();
		for (int i = 0; i < 20; i++) {
			list.add(question(i + 1, "", 1, 1));
		}
		QuestionAdapter adapter = new QuestionAdapter(activity, list);
		// Cleared first so the calls below are judged only on the remaining count.
		app.setLoadingQuestions(false);

		// Remaining is size less position less one: 20 - 4 - 1 = 15 starts nothing, 20 - 5 - 1 =
		// 14 starts a load.
		adapter.updateData(4); // 15 remain
		assertFalse(app.isLoadingQuestions());
		adapter.updateData(5); // 14 remain
		assertTrue(app.isLoadingQuestions());
		assertNull("no error dialog while questions remain", ShadowDialog.getLatestDialog());
		// Waits for that load to end so it cannot overlap the next check.
		waitFor(() -> !app.isLoadingQuestions());

		// With none remaining, a load shows its "Loading..." dialog at once; none while one runs.
		app.setLoadingQuestions(true);
		// With the flag already set, position 19 leaves 0 remaining yet starts nothing and shows
		// no dialog.
		adapter.updateData(19);
		assertNull(ShadowDialog.getLatestDialog());
		app.setLoadingQuestions(false);
		adapter.updateData(19);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		waitFor(() -> !app.isLoadingQuestions());
	}

	/**
	 * A new adapter over an empty question has one row, the pending row of type 0; asking for its
	 * view starts the load, and the helper waits until comments arrive.
	 */
	private CommentsAdapter loadComments(int questionId) {
		CommentsAdapter adapter = new CommentsAdapter(activity, question(questionId, "", 0, 0), blue, blueReply, red,
				redReply, none);
		assertEquals(1, adapter.getCount());
		assertEquals(0, adapter.getItemViewType(0)); // the pending row
		adapter.getView(0, null, new ListView(activity));
		waitFor(() -> adapter.getWrappedAdapter().getCount() > 0);
		return adapter;
	}

	@Test
	public void commentRowTypesAndQuickActions() throws Exception {
		// A reply to comment 1 by someone who chose answer 1, on an otherwise empty question.
		String device = "dev-reply-" + System.nanoTime();
		// Answer and comment share one device id, new each run through nanoTime.
		api("Api.postAnswer", 30, 1, 0, device, "android", 35);
		int reply = (Integer) api("Api.postComment", 30, 0, "me too", device, "android", 35, 1);
		CommentsAdapter adapter = loadComments(30);
		assertEquals("fewer than 10: no pending row", 1, adapter.getCount());
		Comment c = (Comment) adapter.getItem(0);
		assertEquals(reply, c.id);
		// Type 3 is a reply by an answer-1 user, and its row gets blueReply.
		assertEquals(3, adapter.getItemViewType(0));
		assertSame(blueReply, c.quickActionSetup);

		// Question 1: comment 1 (answer 1), its reply 2 (answer 2), comment 3 (answer 2), its reply 4 (answer 1).
		adapter = loadComments(1);
		HashMap<Integer, Integer> types = new HashMap<Integer, Integer>();
		HashMap<Integer, HiddenQuickActionSetup> setups = new HashMap<Integer, HiddenQuickActionSetup>();
		// Walks the wrapped adapter's rows only, the comments themselves.
		for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
			c = (Comment) adapter.getItem(i);
			types.put(c.id, adapter.getItemViewType(i));
			setups.put(c.id, c.quickActionSetup);
		}
		// Row types: 1 top-level answer 1, 2 top-level answer 2, 3 reply answer 1, 4 reply answer
		// 2; blue goes with answer 1, red with answer 2, the Reply setups with replies.
		assertEquals(Integer.valueOf(1), types.get(1));
		assertEquals(Integer.valueOf(4), types.get(2));
		assertEquals(Integer.valueOf(2), types.get(3));
		assertEquals(Integer.valueOf(3), types.get(4));
		assertSame(blue, setups.get(1));
		assertSame(redReply, setups.get(2));
		assertSame(red, setups.get(3));
		assertSame(blueReply, setups.get(4));
	}

	@Test
	public void noCommentsPlaceholder() throws Exception {
		// Question 29 has no comments, so the loaded list holds only the placeholder row.
		CommentsAdapter adapter = loadComments(29);
		assertEquals("the placeholder only", 1, adapter.getCount());
		View row = adapter.getView(0, null, new ListView(activity));
		assertEquals(View.VISIBLE, row.findViewById(R.id.none).getVisibility());
		// The row's private mSetup field is read by reflection to check that the placeholder got
		// the setup with no actions.
		java.lang.reflect.Field setup = SwipeableHiddenView.class.getDeclaredField("mSetup");
		setup.setAccessible(true);
		assertSame(none, setup.get(row));
	}
}
