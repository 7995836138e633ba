/*
 * Shows the user's saved questions in a sectioned list and lets them send a published one back to
 * the question screen. onCreate shows the loader and starts GetSavedQuestionsTask. The list is
 * built only when a "getsaved.loaded" broadcast reaches mIntentReceiver, which wraps mQuestions in
 * StandardArrayAdapter and then in SectionListAdapter. setQuestions replaces mQuestions, so it has
 * to run before that broadcast for the rows to appear. Clicking a published row puts that question
 * alone into the application's buffer and finishes the activity with RESULT_OK.
 */
package com.melsadex.yourather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.melsadex.yourather.adapters.SectionListAdapter;
import com.melsadex.yourather.models.Question;
import com.melsadex.yourather.tasks.GetSavedQuestionsTask;
import com.melsadex.yourather.widgets.SectionListItem;
import com.melsadex.yourather.widgets.SectionListView;

import java.util.ArrayList;
import java.util.List;

public class Saved extends TrackedActivity implements AdapterView.OnItemClickListener {
	private SectionListView mListView;
	private StandardArrayAdapter mArrayAdapter;
	private SectionListAdapter mSectionAdapter;
	/**
	 * Starts as an empty list rather than null, so the receiver's size check works even if
	 * setQuestions is never called; an empty list shows the "none" message.
	 */
	private List<SectionListItem> mQuestions = new ArrayList<SectionListItem>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved);
    	// The loader stays visible until the receiver hides it, so it covers the whole fetch.
    	LinearLayout loader = (LinearLayout) findViewById(R.id.loader);
		loader.setVisibility(View.VISIBLE);
		
		// Track this page, with the name "/app/saved"
        try {
    		// A NullPointerException from the tracker is logged and swallowed, so it does not stop
    		// the screen from loading.
    		EasyTracker.getTracker().trackPageView("/app/saved");
    	} catch (NullPointerException e) {
    		Log.w(YouRather.LOG_TAG, "Problem adding pageview: /app/saved");
    	}

        GetSavedQuestionsTask task = new GetSavedQuestionsTask(this);
		task.execute();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super so the closing activity slides down instead of using the default exit
		// animation.
		this.overridePendingTransition(0, R.anim.transition_slidedownfrombottom);
	}
	
	/**
	 * Takes a View to match the signature of a layout click handler; it runs the same back
	 * behaviour and animation.
	 */
	public void onBackPressed(View v) {
		onBackPressed();
	}

	// Custom implementation of ArrayAdapter used to provide the data for the list
    private class StandardArrayAdapter extends ArrayAdapter<SectionListItem> {
    	private final List<SectionListItem> mItems;
    	public StandardArrayAdapter(Context context, int textViewResourceId, List<SectionListItem> items) {
    		super(context, textViewResourceId, items);
    		mItems = items;
    	}
    	
    	// Return a view set up for the row at the position requested
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
		    // Reuses the recycled row when the list offers one, so a row is inflated only when
		    // convertView is null.
		    View v = convertView;
		    if (v == null) {
		        LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        v = vi.inflate(R.layout.saved_question, null);
		    }
		    // Get the data for the question being requested
		    Question currentItem = (Question) mItems.get(position).item;
		    if (currentItem != null) {
		        TextView title = (TextView) v.findViewById(R.id.questionTitle);
		        TextView date = (TextView) v.findViewById(R.id.questionDate);
		        FrameLayout rightPending = (FrameLayout) v.findViewById(R.id.rightPending);
		        LinearLayout rightLive = (LinearLayout) v.findViewById(R.id.rightLive);
		        TextView votes = (TextView) v.findViewById(R.id.voteCount);
		        TextView comments = (TextView) v.findViewById(R.id.commentCount);
		        
		        // format votes and comments strings
		        votes.setText(Integer.toString(currentItem.getVoteTotal()) + " votes");
		        comments.setText(Integer.toString(currentItem.commentTotal) + " comments");
		        
		        // put question data into views
		        title.setText(currentItem.title);
		        // Both branches set both panels and the background, so a recycled row never keeps
		        // the state of the question it showed before. For example, a pending row reused
		        // for a published question gets its pending panel hidden and its background
		        // cleared with resource 0.
		        if(!currentItem.published) {
		        	rightPending.setVisibility(View.VISIBLE);
			        rightLive.setVisibility(View.GONE);
			        v.setBackgroundResource(R.drawable.comment_background);
		        } else {
		        	rightPending.setVisibility(View.GONE);
			        rightLive.setVisibility(View.VISIBLE);
			        v.setBackgroundResource(0);
		        }
		        if(mItems.get(position).section == "Favorited") {
		        	date.setText(currentItem.getSavedString());
		        } else {
		        	date.setText(currentItem.getCreatedString());
		        }
		        
		    }
		    return v;
    	}
    }
    
	public void setQuestions(List<SectionListItem> questions) {
		this.mQuestions = questions;
	}

	/**
	 * When the saved questions are loaded, this receiver fills the list or shows the empty message
	 */
	private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Route message based on action
			if(intent.getAction().equals("getsaved.loaded")) {
				// The adapters are rebuilt from the current mQuestions on every broadcast, so a
				// repeated broadcast replaces the list content rather than adding to it.
				mArrayAdapter = new StandardArrayAdapter(Saved.this, R.id.questionVote, mQuestions);
				mSectionAdapter = new SectionListAdapter(getLayoutInflater(), mArrayAdapter);
				mListView = (SectionListView) findViewById(R.id.section_list_view);
				mListView.setAdapter(mSectionAdapter);
				mListView.setOnItemClickListener(Saved.this);
		        LinearLayout loader = (LinearLayout) findViewById(R.id.loader);
		        loader.setVisibility(View.GONE);
		        // With no saved questions, the list frame is hidden and the "none" text is shown
		        // instead; the loader is already hidden in either case.
		        if (mQuestions.size() == 0) {
		        	TextView loadMessage = (TextView) findViewById(R.id.none);
		        	loadMessage.setVisibility(View.VISIBLE);
		        	FrameLayout list = (FrameLayout) findViewById(R.id.listView);
		        	list.setVisibility(View.GONE);
		        }
			}
		}
	};
	
	@Override
	public void onResume() {
		super.onResume();
	    // Register the receiver
		IntentFilter intentFilter = new IntentFilter();
		// The receiver is registered only from onResume to onPause, so it hears "getsaved.loaded"
		// only while the screen is in the foreground. The pair must stay balanced, because
		// unregisterReceiver throws for a receiver that is not registered.
		intentFilter.addAction("getsaved.loaded");
	    registerReceiver(mIntentReceiver, intentFilter);
	}

	@Override
	public void onPause() {
		super.onPause();
	    // Unregister the receiver
	    unregisterReceiver(mIntentReceiver);  
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// User clicked on a poll item from the Saved page
		mListView = (SectionListView) findViewById(R.id.section_list_view);
		// getItemAtPosition goes through the section adapter, so the position is read the way the
		// list counts its rows rather than as an index into mQuestions.
		SectionListItem sectionItem = (SectionListItem) mListView.getItemAtPosition(position);
		Question question = (Question) sectionItem.item;
		// A click on an unpublished (pending) question does nothing, and the activity stays open.
		if (question.published) {
			// Replace the buffered questions with a one-item list
			List<Question> returnQuestion = new ArrayList<Question>();
			returnQuestion.add(question);
			YouRather yr = (YouRather) getApplicationContext();
			// The buffer is replaced, not appended to, so the caller receiving RESULT_OK finds
			// exactly this one question in it.
			yr.setQuestionsBuffer(returnQuestion);
			
			// Finish, sending back to Questions with the selected question
			setResult(RESULT_OK);
			finish();
			overridePendingTransition(0, R.anim.transition_slidedownfrombottom);
		}
	}
}
