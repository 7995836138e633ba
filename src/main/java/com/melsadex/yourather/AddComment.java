/*
 * Lets the user write a comment on a question, either as a plain comment or as a reply to an
 * existing comment. In reply mode the earlier comment's name, picture, answer colour and shortened
 * text are shown above the input. The extras read in onCreate decide the mode and supply the
 * question and reply ids kept in the fields. Posting hands the text to a background task. The
 * screen closes only when a "comment.added" broadcast arrives, which it can hear between onResume
 * and onPause, and it then returns RESULT_OK to the caller.
 */
package com.melsadex.yourather;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.melsadex.yourather.tasks.PostCommentTask;

public class AddComment extends TrackedActivity implements View.OnClickListener {
	int mQuestionId;
	/**
	 * Stays 0 unless the screen was opened as a reply; the value is sent with every post either
	 * way.
	 */
	int mReplyId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.addcomment);
		
		Bundle extras = getIntent().getExtras();		
		mQuestionId = extras.getInt("questionId");
		final boolean isReply = extras.getBoolean("isReply");
		
		if(isReply)
		{
			final String commentDisplayName = extras.getString("commentDisplayName");
			final String commentText = extras.getString("commentText");
			final int commentAnswer = extras.getInt("commentAnswer");
			mReplyId = extras.getInt("commentId");
			final byte[] commentGravatar = extras.getByteArray("commentGravatar");
			
			// The reply path needs every comment extra to be present, including the picture bytes,
			// which setupCommentView decodes directly by reading their length.
			setupCommentView(mReplyId,commentAnswer,commentDisplayName,commentGravatar,commentText);

			try
			{
				EasyTracker.getTracker().trackPageView("/app/questions/" + mQuestionId + "/comments/reply");
			}
			catch(NullPointerException ex)
			{
				Log.w("YouRather", "Problem adding pageview: /app/questions/" + mQuestionId + "/comments/reply");
			}	
		}
		else
		{
			try
			{
				EasyTracker.getTracker().trackPageView("/app/questions/" + mQuestionId + "/comments/post");
			}
			catch(NullPointerException ex)
			{
				Log.w("YouRather", "Problem adding pageview: /app/questions/" + mQuestionId + "/comments/post");
			}	
		}

		TextView commentButton = (TextView) findViewById(R.id.commentButton);
		commentButton.setOnClickListener(this);
		
		EditText txtComment = (EditText) findViewById(R.id.txtComment); 		
		InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Asks for the soft keyboard at once so the user can start typing into the comment box.
		inputMgr.showSoftInput(txtComment, 0);
	}
	
	@Override
	public void onBackPressed() { 
		super.onBackPressed(); 
		overridePendingTransition( 0,
		R.anim.transition_slidedownfrombottom); 
	}
	
	public void onBackPressed(View view) {
		onBackPressed();
	}

	/**
	 * Sets up the view that displays the comment being replied to.
	 * 
	 */
	private void setupCommentView(int id, int answer, String displayName, byte[] gravatar, String commentText)
	{
		// Text longer than 75 characters keeps its first 73 and gains an ellipsis, so an
		// 80-character comment is shown as 76 characters; text of 75 or fewer is shown whole.
		if(commentText.length() > 75)
		{
			commentText = commentText.substring(0, 73) + "...";
		}

		View voteColor = findViewById(R.id.voteColor);
		View replyComment = findViewById(R.id.replyComment);
		TextView username = (TextView) findViewById(R.id.commentUsername);
		TextView comment = (TextView) findViewById(R.id.commentText);
		ImageView gravatarImg = (ImageView) findViewById(R.id.gravatarImg);

		// An answer of 1 gets the blue marker; any other value gets the red one.
		if(answer == 1)
		{
			voteColor.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_left_blue));
		}
		else
		{
			voteColor.setBackgroundDrawable(getResources().getDrawable(R.drawable.comment_left_red));
		}

		comment.setText(commentText);
		username.setText(displayName);
		gravatarImg.setImageDrawable(new BitmapDrawable(BitmapFactory.decodeByteArray(gravatar, 0, gravatar.length)));

		replyComment.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		IntentFilter intentFilter = new IntentFilter();
		
		intentFilter.addAction("comment.added");		

		// Registered here and removed in onPause, so the two calls must stay paired; a broadcast
		// sent while the screen is paused is not seen.
		registerReceiver(mIntentReceiver, intentFilter);
	}

	@Override
	public void onPause() {
		super.onPause();

		unregisterReceiver(mIntentReceiver);
	}

	// Closes the screen once the comment has been posted
	private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("comment.added")) {
				// The result code reaches the opening activity under the request code it used,
				// such as the COMMENT code from BaseActivity.
				AddComment.this.setResult(RESULT_OK);

				finish();
				overridePendingTransition( 0, R.anim.transition_slidedownfrombottom);
			}
		}
	};

	@Override
	public void onClick(View v) {
		String comment;
		EditText txtComment = (EditText) findViewById(R.id.txtComment);
		comment = txtComment.getText().toString();
		
		// Trimming makes a whitespace-only comment count as blank, so it raises the error dialog
		// and nothing is posted.
		if(comment.trim().equals(""))
		{
			AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).setTitle("Error").setMessage("You left the comment field blank.");
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// just close the dialog
					dialog.dismiss();
				}
			});

			alert.show();
		}
		else
		{
			PostCommentTask ptask = new PostCommentTask(this);
			// The arguments go as strings in a fixed order: question id, comment text, reply id.
			ptask.execute(new String[] {Integer.toString(mQuestionId),comment,Integer.toString(mReplyId)});
		}
	}
}
