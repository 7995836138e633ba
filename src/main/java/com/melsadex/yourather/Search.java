/*
 * Shows results for a search intent, loading them page by page from the XML-RPC API as the user
 * scrolls. SearchAdapter wraps an ArrayAdapter over the list field. While a page loads,
 * EndlessAdapter shows the spinning pending row; cacheInBackground fetches the next page into
 * tempList, and appendCachedData copies it into the wrapped adapter. offset counts how many
 * results have been fetched so far.
 */
package com.melsadex.yourather;

import android.app.ListActivity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.melsadex.yourather.models.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlrpc.android.XMLRPCClient;
import org.xmlrpc.android.XMLRPCException;

public class Search extends ListActivity {
	
	private ArrayList<Question> list = new ArrayList<Question>();

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The feature must be requested before setContentView, or the window rejects it; the
		// custom title layout is applied after the content is set.
		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.search);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		
		
		Intent intent = getIntent();
		// Any other launch action leaves the activity without an adapter, so the list stays empty.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
	        // Show results for a search intent
			setListAdapter(new SearchAdapter(list));
		}
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	}



	class SearchAdapter extends EndlessAdapter {
		private RotateAnimation rotate = null;
		private List<Question> tempList = new ArrayList<Question>();
		private int offset = 0;
		private int perpage = 10;
		
		SearchAdapter(ArrayList<Question> list) {
			super(new ArrayAdapter<Question>(Search.this,
											 R.layout.searchresult,
											 R.id.questionText1,
											 list));
			
			// Turns once about the view's centre every 600 ms and repeats without end while the
			// pending row is shown.
			rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
										 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(600);
			rotate.setRepeatMode(Animation.RESTART);
			rotate.setRepeatCount(Animation.INFINITE);
		}
		
		@Override
		public View getView(int position, View convertView,
							ViewGroup parent) {
			View row = super.getView(position, convertView, parent);
			
			View questionWrapper = row.findViewById(R.id.questionWrapper);
			// The pending row has its questionWrapper hidden. Skipping it keeps getItem from being
			// called with the pending row's position, which lies past the last loaded result.
			if (questionWrapper.getVisibility() != View.GONE) {
				ArrayAdapter<Question> tempAdapter = (ArrayAdapter<Question>)getWrappedAdapter();
				Question displayQuestion = tempAdapter.getItem(position);
				
				TextView votes = (TextView)row.findViewById(R.id.questionVote);
				TextView comments = (TextView)row.findViewById(R.id.questionComment);
				TextView text1 = (TextView)row.findViewById(R.id.questionText1);
				TextView text2 = (TextView)row.findViewById(R.id.questionText2);
				
				votes.setText("votes: " + Integer.toString(displayQuestion.getVoteTotal()));
				comments.setText("comments: " + Integer.toString(displayQuestion.commentTotal));		
				text1.setText(displayQuestion.option1Str);
				text2.setText(displayQuestion.option2Str);
			}			
			
			return row;
		}
		
		@Override
		protected View getPendingView(ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.searchresult, null);
			
			row.findViewById(R.id.questionWrapper).setVisibility(View.GONE);
			
			View child = row.findViewById(R.id.loader);
			child.setVisibility(View.VISIBLE);
			child.startAnimation(rotate);
			return row;
		}

		@Override
		protected boolean cacheInBackground() {	
			tempList.clear();
			
			XMLRPCClient client = new XMLRPCClient(((YouRather) getApplicationContext()).getApiUrl());
			try {
				// Sends the query text with the page size and offset; each element of the returned
				// array is cast to a string map for Question.setValues.
				Object[] xmlrpc_response = (Object[]) client.call("Api.searchQuestions", getIntent().getStringExtra(SearchManager.QUERY), perpage, offset);
				for (int i = 0; i < xmlrpc_response.length; i++) {
					Question question = new Question();
					question.setValues((HashMap<String, String>) xmlrpc_response[i]);
					tempList.add(question);
				}
			} catch (XMLRPCException e) {
				e.printStackTrace();
				return false;
			}
			
			// Advances by the number of results received and reports more data only on a full
			// page. From offset 0, 10 results move it to 10 and ask for more, while 7 results stop
			// further loading. An XMLRPCException returns false without moving offset.
			offset += tempList.size();
			return tempList.size() >= perpage;
		}

		@Override
		protected void appendCachedData() {
			ArrayAdapter<Question> actualAdapter = (ArrayAdapter<Question>)getWrappedAdapter();
			
			// Adds the results in the order received, so they keep the server's ordering.
			for (int i = 0; i < tempList.size(); i++) {
				actualAdapter.add(tempList.get(i));
			}			
		}
	}
}
