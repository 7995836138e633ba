/*
 * Lets the user write and post a new question. onClick reads the form, rejects it unless both
 * options hold non-blank text, and passes the five strings and an anonymity flag to
 * PostQuestionTask. When a "question.added" broadcast arrives while the screen is in the
 * foreground, mIntentReceiver clears every field, puts focus back on the prefix field and hides
 * the soft keyboard. The receiver is registered in onResume and removed in onPause.
 */
package com.melsadex.yourather;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.melsadex.yourather.tasks.PostQuestionTask;

public class Submit extends TrackedActivity implements View.OnClickListener {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit);
        
        // Track this page, with the name "/app/submit"
        try {
    		// A NullPointerException from the tracker is only logged, so the submit button still
    		// gets its click listener.
    		EasyTracker.getTracker().trackPageView("/app/submit");
    	} catch (NullPointerException e) {
    		Log.w(YouRather.LOG_TAG, "Problem adding pageview: /app/submit");
    	}
        Button submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
	}
	
	/**
	 * When a question has been added, this receiver clears the form and hides the keyboard
	 */
	private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Route message based on action
			if(intent.getAction().equals("question.added")) {
		        // Every field the form sends is reset, along with the anonymous box, so the next
		        // question starts blank.
		        EditText prefixEdit = (EditText) findViewById(R.id.prefix);
				prefixEdit.setText("");
				prefixEdit.requestFocus();
				EditText titleEdit = (EditText) findViewById(R.id.title);
				titleEdit.setText("");
				EditText option1Edit = (EditText) findViewById(R.id.option1);
				option1Edit.setText("");
				EditText option2Edit = (EditText) findViewById(R.id.option2);
				option2Edit.setText("");
				EditText extraEdit = (EditText) findViewById(R.id.extra);
				extraEdit.setText("");
				CheckBox anonCheck = (CheckBox) findViewById(R.id.anon);
				anonCheck.setChecked(false);
				InputMethodManager inputManager = (InputMethodManager) Submit.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Uses the prefix field's window token to close the keyboard that was open while
				// the user typed.
				inputManager.hideSoftInputFromWindow(prefixEdit.getWindowToken(), 0);
			}
		}
	};
	@Override
	public void onResume() {
		super.onResume();
	    // Register the receiver
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("question.added");
	    // Must stay paired with the unregister in onPause, because unregisterReceiver throws for a
	    // receiver that is not registered.
	    registerReceiver(mIntentReceiver, intentFilter);
	}

	@Override
	public void onPause() {
		super.onPause();
	    // Unregister the receiver
	    unregisterReceiver(mIntentReceiver);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.overridePendingTransition(0, R.anim.transition_slidedownfrombottom);
	}
	
	/**
	 * Takes a View to match the signature of a layout click handler; it runs the same back
	 * behaviour with the slide-down exit.
	 */
	public void onBackPressed(View v) {
		onBackPressed();
	}
	
	@Override
	public void onClick(View v) {
		// Get all the data from the views on the screen
		EditText titleEdit = (EditText) findViewById(R.id.title);
		EditText prefixEdit = (EditText) findViewById(R.id.prefix);
		EditText option1Edit = (EditText) findViewById(R.id.option1);
		EditText option2Edit = (EditText) findViewById(R.id.option2);
		EditText extraEdit = (EditText) findViewById(R.id.extra);
		CheckBox anonCheck = (CheckBox) findViewById(R.id.anon);
		
		// The order is positional: title, prefix, option A, option B, extra. PostQuestionTask
		// receives the array as it is, so these indices must match what the task reads.
		String[] newQuestion = new String[5];
		newQuestion[0] = titleEdit.getText().toString();
		newQuestion[1] = prefixEdit.getText().toString();
		newQuestion[2] = option1Edit.getText().toString();
		newQuestion[3] = option2Edit.getText().toString();
		newQuestion[4] = extraEdit.getText().toString();

		// Make sure something is in each of the option fields
		if (newQuestion[2].trim().equals("") || newQuestion[3].trim().equals("")) {
			// Both of these fields were not filled out
			new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom))
	    		.setTitle("Missed a field")
	    		.setMessage("Both Option A and Option B are required fields.")
	    		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
		} else {
			// Anonymity is passed as 0 or 1 rather than as a boolean.
			int anon = 0;
			if (anonCheck.isChecked()) {
				anon = 1;
			}
			// Call off to the PostQuestionTask to work some magic
			PostQuestionTask task = new PostQuestionTask(this, anon);
			task.execute(newQuestion);
		}
	}
}
