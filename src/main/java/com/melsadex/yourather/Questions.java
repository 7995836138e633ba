/*
 * Shows the question buffer one page at a time in a ViewFlow fed by QuestionAdapter and keeps the
 * comment drawer in step with the page on screen. Each page switch rebinds the page's option and
 * info buttons, lets the adapter update its data for the new position, sets the star from the
 * question and builds a fresh CommentsAdapter. That adapter takes the quick action setups, whose
 * listener setupQuickActions attaches first. Answers, favorites and agrees change the local
 * Question at once and post to the server through tasks. Newly loaded questions arrive as a
 * "questions.loaded" broadcast, heard only between onResume and onPause.
 */
package com.melsadex.yourather;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.melsadex.yourather.models.Comment;
import com.melsadex.yourather.models.Question;
import com.melsadex.yourather.tasks.DeleteSaveTask;
import com.melsadex.yourather.tasks.PostAgreeTask;
import com.melsadex.yourather.tasks.PostAnswerTask;
import com.melsadex.yourather.tasks.PostSaveTask;
import com.melsadex.yourather.widgets.EnhancedSlidingDrawer;

import de.evvarex.toolbox.widget.HiddenQuickActionSetup;

import java.util.ArrayList;

import org.taptwo.android.widget.viewflow.ViewFlow;

/**
 * Main screen: one question at a time from the application's buffer in a horizontal flow, with
 * answering, favorites, sharing and the comment drawer of the current question.
 */
public class Questions extends BaseActivity implements View.OnClickListener {
	// IDS OF THE COMMENT QUICK ACTIONS
	private static final int QUICKACTION_AGREE = 1;
	private static final int QUICKACTION_REPLY = 2;

	private YouRather mApplication;
	private ViewFlow mViewFlow;
	private QuestionAdapter mQuestionAdapter;
	private EnhancedSlidingDrawer mCommentDrawer;
	private ListView mCommentList;
	/**
	 * Replaced on every page switch and after a new comment, so it always belongs to the question
	 * shown; the quick action listener reads rows from it.
	 */
	private CommentsAdapter mCommentsAdapter;
	/**
	 * One setup per comment row type: blue for answer 1, red for answer 2, the Reply variants for
	 * replies, and Default, which gets no actions or listener here.
	 */
	private HiddenQuickActionSetup mQuickActionSetupBlue = new HiddenQuickActionSetup();
	private HiddenQuickActionSetup mQuickActionSetupBlueReply = new HiddenQuickActionSetup();
	private HiddenQuickActionSetup mQuickActionSetupRed = new HiddenQuickActionSetup();
	private HiddenQuickActionSetup mQuickActionSetupRedReply = new HiddenQuickActionSetup();
	private HiddenQuickActionSetup mQuickActionSetupDefault = new HiddenQuickActionSetup();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApplication = (YouRather) getApplicationContext();

		// Runs before any page switch, since every CommentsAdapter built by showComments takes
		// these setups with their listener already set.
		setupQuickActions();

		mCommentDrawer = (EnhancedSlidingDrawer) findViewById(R.id.commentDrawer);
		mCommentList = (ListView) findViewById(R.id.commentList);
		findViewById(R.id.toolbarStar).setOnClickListener(this);
		findViewById(R.id.toolbarShare).setOnClickListener(this);
		findViewById(R.id.toolbarComments).setOnClickListener(this);
		findViewById(R.id.button1).setOnClickListener(this);

		mViewFlow = (ViewFlow) findViewById(R.id.viewflow);
		mViewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
			public void onSwitched(View view, int position) {
				// The page view is reused from page to page, so these stay bound to it.
				view.findViewById(R.id.option1).setOnClickListener(Questions.this);
				view.findViewById(R.id.option2).setOnClickListener(Questions.this);
				view.findViewById(R.id.info).setOnClickListener(Questions.this);

				// Per the tests, updateData starts loading more questions once fewer than 15
				// remain after this position.
				mQuestionAdapter.updateData(position);
				Question question = mQuestionAdapter.getItem(position);
				findViewById(R.id.toolbarStar).setSelected(question.favorited);
				showComments(question);

				try {
					// A NullPointerException from the tracker is logged and ignored, so it never
					// breaks the page switch.
					EasyTracker.getTracker().trackPageView("/app/questions/" + question.id);
				} catch (NullPointerException e) {
					Log.w(YouRather.LOG_TAG, "Problem adding pageview: /app/questions/" + question.id);
				}
			}
		});
		// Assigned before setAdapter, so it is in place whenever the switch listener above first
		// reads it.
		mQuestionAdapter = new QuestionAdapter(this);
		mViewFlow.setAdapter(mQuestionAdapter);

		// The first time this screen opens, the overlay explains it.
		if (!prefs.getBoolean("overlayShownPref", false)) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("overlayShownPref", true);
			editor.commit();
			startActivity(new Intent(this, Overlay.class));
		}
	}

	/**
	 * Top-level comments can be agreed with and replied to; replies can only be agreed with. The
	 * default setup, for the notice and loader rows, has no actions.
	 */
	private void setupQuickActions() {
		mQuickActionSetupBlue.addAction(QUICKACTION_AGREE, "Agree", R.drawable.selector_button_agree_blue);
		mQuickActionSetupBlue.addAction(QUICKACTION_REPLY, "Reply", R.drawable.selector_button_reply_blue);
		mQuickActionSetupBlueReply.addAction(QUICKACTION_AGREE, "Agree", R.drawable.selector_button_agree_blue);
		mQuickActionSetupRed.addAction(QUICKACTION_AGREE, "Agree", R.drawable.selector_button_agree_red);
		mQuickActionSetupRed.addAction(QUICKACTION_REPLY, "Reply", R.drawable.selector_button_reply_red);
		mQuickActionSetupRedReply.addAction(QUICKACTION_AGREE, "Agree", R.drawable.selector_button_agree_red);

		HiddenQuickActionSetup.OnQuickActionListener listener = new HiddenQuickActionSetup.OnQuickActionListener() {
			public void onQuickAction(AdapterView<?> parent, View view, int position, int quickActionId) {
				// position is the row in the comment list; agreeing on a comment already marked
				// agreed does nothing, so a score is not raised twice from here.
				Comment comment = (Comment) mCommentsAdapter.getItem(position);
				if (quickActionId == QUICKACTION_AGREE && !comment.agreed) {
					PostAgreeTask task = new PostAgreeTask(Questions.this);
					task.execute(comment.id);
					// The score rises locally at once rather than waiting for the task's reply.
					mCommentsAdapter.incrementCommentScore(position);
				} else if (quickActionId == QUICKACTION_REPLY) {
					// Reply passes the comment as well as the id of the question the adapter
					// belongs to.
					showCommentUI(mCommentsAdapter.getQuestion().id, comment);
				}
			}
		};
		// The default setup is left without a listener, as it has no actions to fire.
		mQuickActionSetupBlue.setOnQuickActionListener(listener);
		mQuickActionSetupBlueReply.setOnQuickActionListener(listener);
		mQuickActionSetupRed.setOnQuickActionListener(listener);
		mQuickActionSetupRedReply.setOnQuickActionListener(listener);
	}

	/**
	 * Points the comment drawer at the question; comments it already holds show at once and the
	 * rest load as the list scrolls.
	 */
	private void showComments(Question question) {
		// A new adapter rather than a refresh of the old one, so rows of the previous question
		// never linger.
		mCommentsAdapter = new CommentsAdapter(this, question, mQuickActionSetupBlue, mQuickActionSetupBlueReply,
				mQuickActionSetupRed, mQuickActionSetupRedReply, mQuickActionSetupDefault);
		mCommentList.setAdapter(mCommentsAdapter);
	}

	private Question getCurrentQuestion() {
		return mQuestionAdapter.getItem(mViewFlow.getSelectedItemPosition());
	}

	@Override
	public void onClick(View v) {
		Question question = getCurrentQuestion();
		int id = v.getId();

		if (id == R.id.option1 || id == R.id.option2) {
			// Answer the question and show its results in place
			int answer = (id == R.id.option1) ? 1 : 2;
			int position = mViewFlow.getSelectedItemPosition();
			// The answer and its total change locally first, so results show without waiting for
			// the server; with totals 1 and 7, answering 1 gives 2 and 7.
			question.answer = answer;
			if (answer == 1) {
				question.answer1Total++;
			} else {
				question.answer2Total++;
			}
			// The edited question is written back at its position and the current page is redrawn
			// with results before the post is sent.
			mQuestionAdapter.setQuestion(question, position);
			mQuestionAdapter.prepareQuestion(mViewFlow.getSelectedView(), position);

			PostAnswerTask task = new PostAnswerTask(this, question.title);
			task.execute(question.id, answer);
		} else if (id == R.id.info) {
			new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
					.setTitle("More information")
					.setMessage(question.extraInformation)
					.setPositiveButton("OK", null)
					.show();
		} else if (id == R.id.toolbarStar) {
			// The task is chosen from the state before the toggle: a favorited question is
			// unsaved, any other saved; the flag and the star then flip without waiting for the
			// result.
			if (question.favorited) {
				DeleteSaveTask task = new DeleteSaveTask(this);
				task.execute(question.id);
			} else {
				PostSaveTask task = new PostSaveTask(this, question.title);
				task.execute(question.id);
			}
			question.favorited = !question.favorited;
			v.setSelected(question.favorited);
		} else if (id == R.id.toolbarShare) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			// The shared text is the question's sentence, a space and its short link.
			share.putExtra(Intent.EXTRA_TEXT, question.twitterSentence + " " + question.shortUrl);
			startActivity(Intent.createChooser(share, "Share this question"));
		} else if (id == R.id.toolbarComments) {
			mCommentDrawer.animateToggle();
		} else if (id == R.id.button1) {
			// Opens the comment form for the question on screen, with no parent comment.
			showCommentUI(question.id);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}

		if (requestCode == activityResponse.COMMENT.ordinal()) {
			// Reload the comments from the start so the new one shows in its place
			Question question = mCommentsAdapter.getQuestion();
			// An empty list makes the new adapter start again from the first page instead of
			// showing the cached comments.
			question.setComments(new ArrayList<Comment>());
			showComments(question);
		} else if (requestCode == activityResponse.LOADSAVED.ordinal() && mApplication.getQuestionsBufferSize() > 0) {
			// Saved left the chosen question alone in the buffer: show it next to the current one
			Question saved = mApplication.getQuestionsBuffer().get(0);
			// The buffer is emptied once the question is taken, so it is not shown again from
			// there.
			mApplication.setQuestionsBuffer(new ArrayList<Question>());
			// Inserted just after the current page and then selected: with page 3 on screen it
			// goes to 4 and the flow moves there.
			int position = mViewFlow.getSelectedItemPosition() + 1;
			mQuestionAdapter.insertQuestionAtPosition(saved, position);
			mViewFlow.setSelection(position);
		}
	}

	/**
	 * Merges newly loaded questions into the flow
	 */
	private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("questions.loaded")) {
				mQuestionAdapter.loadQuestions();
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so loads are merged only while this screen is in
		// the foreground.
		registerReceiver(mIntentReceiver, new IntentFilter("questions.loaded"));
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterReceiver(mIntentReceiver);
	}
}
