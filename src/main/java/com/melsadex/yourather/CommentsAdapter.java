package com.melsadex.yourather;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commonsware.cwac.endless.EndlessAdapter;
import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.jgravatar.Gravatar;
import com.jgravatar.GravatarRating;
import com.melsadex.yourather.models.Comment;
import com.melsadex.yourather.models.Question;

import de.evvarex.toolbox.widget.HiddenQuickActionSetup;
import de.evvarex.toolbox.widget.SwipeableHiddenView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlrpc.android.XMLRPCClient;
import org.xmlrpc.android.XMLRPCException;

/**
 * Endless-scrolling adapter that wraps an ArrayAdapter of comments. Each background fetch asks for
 * pages of mPerpage comments and appends them both to the list and to the question's cached
 * comments.
 */
public class CommentsAdapter extends EndlessAdapter {
	
	// OUR CONSTANTS FOR ROW TYPES
	private static int ROW_DEFAULT 			= 0;
	private static int ROW_BLUE				= 1;
	private static int ROW_RED				= 2;
	private static int ROW_BLUE_REPLY		= 3;
	private static int ROW_RED_REPLY		= 4;
	/**
	 * getViewTypeCount returns this value, so every value getItemViewType returns must be below
	 * it.
	 */
	private static int ROW_TYPE_COUNT 		= 5; // ENSURE THIS IS ALWAYS ONE GREATER THAN THE LAST CONST USED
	
	// CLASS VARIABLES
	private Context mContext; // WE NEED THIS TO STORE THE CONTEXT WE WERE BUILT IN
	private YouRather mApplication; 
	private LayoutInflater mInflater;
	private HiddenQuickActionSetup mQuickActionSetupRed;
	private HiddenQuickActionSetup mQuickActionSetupBlue;
	private HiddenQuickActionSetup mQuickActionSetupRedReply;
	private HiddenQuickActionSetup mQuickActionSetupBlueReply;
	private HiddenQuickActionSetup mQuickActionSetupDefault;
    /**
     * Holds the page fetched by cacheInBackground until appendCachedData moves it into the adapter
     * and the question.
     */
    private List<Comment> mTempList = new ArrayList<Comment>();  
    private Question mQuestion; // STORE THE QUESTION THIS CONTEXT WAS CREATED FOR SO WE CAN UPDATE QUESTION'S CACHED DATA
    private int mOffset = 0;
    private int mPerpage = 10;
    private boolean mNoComments = false;
	
	/*		METHODS		*/
	
	/* Constructor */
	CommentsAdapter(Context context, Question question, HiddenQuickActionSetup quickActionSetupBlue, HiddenQuickActionSetup quickActionSetupBlueReply, HiddenQuickActionSetup quickActionSetupRed, HiddenQuickActionSetup quickActionSetupRedReply, HiddenQuickActionSetup quickActionSetupDefault) {
		super(
			new ArrayAdapter<Comment>(
				context, 
				R.layout.comment, 
				R.id.commentText, 
				new ArrayList<Comment>()
			)
		);
    	mQuestion = question;
    	mTempList.addAll(question.getComments());
        // Seeds the list from comments the question already caches. It goes through
        // appendDataToAdapter rather than appendCachedData so those comments are not appended to
        // the question a second time.
        appendDataToAdapter();
        // The next page starts after the cached comments. For example, 10 cached comments means
        // the first fetch asks for offset 10.
        mOffset = question.getComments().size();
        mContext = context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mQuickActionSetupBlue = quickActionSetupBlue;
        mQuickActionSetupRed = quickActionSetupRed;
        mQuickActionSetupBlueReply = quickActionSetupBlueReply;
        mQuickActionSetupRedReply = quickActionSetupRedReply;
        mQuickActionSetupDefault = quickActionSetupDefault;
    	mApplication = (YouRather) mContext.getApplicationContext();
	}
	
	/**
	 * Empties the visible list and the pending page. The question's cached comments stay as they
	 * are.
	 */
	public void clear() {
		@SuppressWarnings("unchecked")
		ArrayAdapter<Comment> adapter = (ArrayAdapter<Comment>) getWrappedAdapter();
		adapter.clear();
		mTempList.clear();
		adapter.notifyDataSetChanged();
	}
	
	public void setQuestion(Question question) {
		mQuestion = question;
	}
	public Question getQuestion() {
		return mQuestion;
	}
	/**
	 * Adds the comment to the list and to the question's cache. It leaves the pending page to the
	 * fetch, which may be running in the background, and replaces the no-comments placeholder.
	 */
	public void addItemToCacheAndRedraw(Comment comment) {
		@SuppressWarnings("unchecked")
		ArrayAdapter<Comment> adapter = (ArrayAdapter<Comment>) getWrappedAdapter();
		if(mNoComments) {
			adapter.clear();
			mNoComments = false;
		}
		adapter.add(comment);
		adapter.notifyDataSetChanged();
		mQuestion.getComments().add(comment);
	}
	
	/* OUR METHOD: ADAPTOR POWER.  THIS METHOD IS CALLED ONE TIME FOR EVERY ROW WE HAVE, AND DETERMINES THE ROW TYPE */
	@Override
	public int getItemViewType(int position) {
		int type = ROW_DEFAULT;
		
		@SuppressWarnings("unchecked")
		ArrayAdapter<Comment> comments = (ArrayAdapter<Comment>) getWrappedAdapter();
		
		// Positions at or past the wrapped count belong to the pending loader row, which uses the
		// default type.
		if(comments.getCount() > position) {
			Comment currentComment = (Comment) getItem(position);
			// replyTo 0 marks a top-level comment. Answer 1 is blue and any other answer is red.
			if(currentComment.replyTo == 0) {
				type = currentComment.answer == 1 ? ROW_BLUE : ROW_RED;
			} else {
				type = currentComment.answer == 1 ? ROW_BLUE_REPLY : ROW_RED_REPLY;
			}
		} else {
			type = ROW_DEFAULT;
		}
				
		return type;
	}
	
	/* 
	* OUR METHOD: RETURNS THE NUMBER OF ROW TYPES, WHICH THE ROW_TYPE_COUNT CONST HOLDS (ALWAYS THE LAST VALID ROW TYPE + 1)
	*/
	public int getViewTypeCount() {		
		return ROW_TYPE_COUNT;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// LET ENDLESS ADAPTER GET A VIEW FIRST:
		View row = super.getView(position, convertView, parent);
		
		// commentWrapper is GONE only in the pending view, and that visibility is how a loader row
		// is told apart from a real comment.
		final LinearLayout commentText = ((LinearLayout)row.findViewById(R.id.commentWrapper));
		Comment commentToDisplay = null;
		
		// IF WE HAVE NO COMMENTS TO DISPLAY, THEN SHOW THE APPROPRIATE VIEW AND QUICKACTION:
		if(mNoComments) {
			// GRAB AND SHOW NO COMMENT NOTICE
			TextView noticeView = ((TextView)row.findViewById(R.id.none));
			// Shows the notice on the placeholder row that cacheInBackground adds when there are
			// no comments at all.
			noticeView.setVisibility(View.VISIBLE);
			
			// SET QUICKVIEW TO THE DEFAULT IF NEEDED
		    if( ! ((SwipeableHiddenView)row).isHiddenViewSetupSet() ) {
		    	((SwipeableHiddenView)row).setHiddenViewSetup(mQuickActionSetupDefault);
		    }
		} else { // A RECYCLED PLACEHOLDER ROW WOULD KEEP ITS NOTICE
			row.findViewById(R.id.none).setVisibility(View.GONE);
		}
		
		// GET THE COMMENT ADAPTOR:
		@SuppressWarnings("unchecked")
		ArrayAdapter<Comment> comments = (ArrayAdapter<Comment>) getWrappedAdapter();
		
		// IF THE COMMENT ISN'T VISIBLE THEN DO NOTHING
		if(commentText.getVisibility() != View.GONE) { 
			commentToDisplay = comments.getItem(position);
		}
		
		if(commentText.getVisibility() != View.GONE) { 
			// PROCEED:
			// SET OUR QUICK ACTION SETUP:
		    if( ! ((SwipeableHiddenView)row).isHiddenViewSetupSet() ) {
		    	((SwipeableHiddenView)row).setHiddenViewSetup(commentToDisplay.quickActionSetup);
		    }
		    
		    // IDENTIFY IMPORTANT VIEW ELEMENTS:
		    View voteColor = row.findViewById(R.id.voteColor);
		    View voteColorLong = row.findViewById(R.id.voteColorLong);
			TextView username = ((TextView)row.findViewById(R.id.commentUsername));
			TextView text = ((TextView)row.findViewById(R.id.commentText));
			TextView score = ((TextView)row.findViewById(R.id.commentScore));
			ImageView gravatar = ((ImageView)row.findViewById(R.id.gravatarImg));
				
			// INDENT IF REPLY:
			if(commentToDisplay.replyTo > 0) {
		    	voteColorLong.setVisibility(View.VISIBLE);
				commentText.invalidate(); // FORCE THE LIST TO UPDATE
			}
				
			// DISPLAY SCORE ONLY IF SCORE > 0:
			if(commentToDisplay.score > 0) {
				if(commentToDisplay.answer == 1) { // SCORE IS BLUE
					score.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.commentscore_blue));
				} else { // SCORE IS RED
					score.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.commentscore_red));
				}
				score.setText(Integer.toString(commentToDisplay.score));
				score.setVisibility(View.VISIBLE);
			} else {
				score.setVisibility(View.GONE);
			}
			
			// DISPLAY THE PROPER BACKGROUND COLOR
			if(commentToDisplay.answer == 1) {
				voteColor.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.comment_left_blue));
			} else {
				voteColor.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.comment_left_red));
			}
				
			// SET THE COMMENT TEXT:
			text.setText(commentToDisplay.comment);
			
			// SET THE USERNAME:
			username.setText(commentToDisplay.displayName);
				
			// DISPLAY GRAVATAR IMAGE
			if(commentToDisplay.gravatar != null) {
				gravatar.setImageDrawable(new BitmapDrawable(BitmapFactory.decodeByteArray(commentToDisplay.gravatar, 0, commentToDisplay.gravatar.length)));
			} else { // A RECYCLED ROW WOULD KEEP THE LAST COMMENTER'S IMAGE
				gravatar.setImageDrawable(null);
			}
			
		} else {  			
			// COMMENT DOESN'T EXIST YET; USE THE DEFAULT QUICKACTION SETUP
		    if( ! ((SwipeableHiddenView)row).isHiddenViewSetupSet() ) {
		    	((SwipeableHiddenView)row).setHiddenViewSetup(mQuickActionSetupDefault);
		    }
		}
	    
		return row; 
	}
		
	@Override
	protected View getPendingView(ViewGroup parent) { 
	    View row = mInflater.inflate(R.layout.comment, null);
	    row.findViewById(R.id.commentWrapper).setVisibility(View.GONE);
	    row.findViewById(R.id.loader).setVisibility(View.VISIBLE);
	    
		return row;
	}
	
	public void incrementCommentScore(int position) {
		Comment comment = (Comment) getItem(position);
		comment.score++;
		comment.agreed = true;
		@SuppressWarnings("unchecked")
		ArrayAdapter<Comment> adapter = (ArrayAdapter<Comment>)getWrappedAdapter();
		adapter.notifyDataSetChanged();
	}
	
	// FETCHES THE NEXT PAGE OF COMMENTS IN THE BACKGROUND
	@Override
	protected boolean cacheInBackground() {
		Log.d("YouRather", "Offset: " + Integer.toString(mOffset));
		
		// CLEAR TEMPORARY LIST FOR RE-USE:
		mTempList.clear();
		
		// Recomputed from the count this list holds on every fetch, so comments added locally
		// move the next page's offset as well, and a page that an earlier list of the same
		// question added to its cache meanwhile is not skipped.
		mOffset = getWrappedAdapter().getCount();
		
		long mResponseStartTime = System.currentTimeMillis();
		
		// RETRIEVE COMMENTS:
		XMLRPCClient client = new XMLRPCClient(mApplication.getApiUrl());
		boolean success;
		try { 
			success = true;
			// Arguments are the question id, the page size and the offset, in that order.
			Object[] xmlrpc_response = (Object[]) client.call("Api.getComments", Integer.valueOf(mQuestion.id), Integer.valueOf(mPerpage), Integer.valueOf(mOffset));
			
			for(int i = 0; i < xmlrpc_response.length; i++){
				@SuppressWarnings("unchecked")
				HashMap<String, String> hm = (HashMap<String, String>)xmlrpc_response[i];
				Comment commentToAdd = new Comment();
				commentToAdd.setValues(hm);
				
				// LOAD IN THE GRAVATAR IMAGE
	    		// DOWNLOAD AND SAVE AVATAR IMAGE
		    	Gravatar gravatarImage = new Gravatar(mContext);
		    	// 66dp in pixels for this screen. At density 2.0 that is 132px.
		    	int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66, mContext.getResources().getDisplayMetrics()); // CONVERT DP TO PIXELS	
		    	gravatarImage.setSize(size);
		    	gravatarImage.setRating(GravatarRating.GENERAL_AUDIENCES);
		    	// One download per comment on the background thread, so a page of 10 waits for 10
		    	// downloads before it returns.
		    	commentToAdd.gravatar = gravatarImage.download(commentToAdd.userEmail);
				
		    	// SAVE THE CORRECT QUICKACTION SETUP:
		    	if(commentToAdd.answer == 1 && commentToAdd.replyTo == 0) {
		    		commentToAdd.quickActionSetup = mQuickActionSetupBlue;
		    	} else if(commentToAdd.answer == 1 && commentToAdd.replyTo > 0) {
		    		commentToAdd.quickActionSetup = mQuickActionSetupBlueReply;
		    	} else if(commentToAdd.answer == 2 && commentToAdd.replyTo == 0) {
		    		commentToAdd.quickActionSetup = mQuickActionSetupRed;
		    	} else {
		    		commentToAdd.quickActionSetup = mQuickActionSetupRedReply;
		    	}		
		    	
		    	// ADD OUR COMMENT TO THE TEMPORARY LIST FOR SAVING LATER
	    		mTempList.add(commentToAdd);
			}
		} catch (XMLRPCException e) {
			e.printStackTrace();
			success = false;
		}
		
		long mResponseEndTime = System.currentTimeMillis();
 		int elapsed = (int) (mResponseEndTime - mResponseStartTime);
 		
 		// Response time is reported even when the call failed.
 		EasyTracker.getTracker().trackEvent("XMLRPC API", "getComments", "Response Time", elapsed);
 		
		// NOW LOAD THE DATA INTO THE ADAPTER:
		if( ! success) { // THE REQUEST FAILED
			// Returning false tells the endless adapter to stop asking for more.
			return false;
		} else {
			@SuppressWarnings("unchecked")
			ArrayAdapter<Comment> adapter = (ArrayAdapter<Comment>) getWrappedAdapter();	
			
			// With no comments at all, a blank comment goes in as a placeholder row, and
			// mNoComments makes getView show the notice.
			if(mTempList.size() == 0 && adapter.isEmpty()) {
				mTempList.add(new Comment() /* by default, this is an empty comment */);
				mNoComments = true;
			} else {
				mNoComments = false;
			}
			
			// More pages are assumed only when a full page came back. For example, 7 of 10 stops
			// further loading.
			return mTempList.size() >= mPerpage;
		}
	}
	
	@Override
	protected void appendCachedData() {
		appendDataToAdapter();
		
		Log.d("YouRather", "mTempList Size: " + Integer.toString(mTempList.size()));
			
		// THE QUESTION OBJECT WHICH WE HOLD A COPY OF CACHES THE COMMENTS THIS LIST HOLDS, so a page
		// that an earlier list of the same question added meanwhile is not cached twice.
		@SuppressWarnings("unchecked")
		ArrayAdapter<Comment> adapter = (ArrayAdapter<Comment>) getWrappedAdapter();
		ArrayList<Comment> questionComments = new ArrayList<Comment>();
		for (int i = 0; ! mNoComments && i < adapter.getCount(); i++) { // THE NO-COMMENTS PLACEHOLDER BELONGS TO THE LIST ONLY
			questionComments.add(adapter.getItem(i));
		}
		mQuestion.setComments(questionComments); // and update the question object
	}

	/**
	 * Adds the pending page to the list only, without touching the question's cache.
	 */
	private void appendDataToAdapter() {
		@SuppressWarnings("unchecked")
		ArrayAdapter<Comment> adapter = (ArrayAdapter<Comment>) getWrappedAdapter();	

		for (int i = 0; i < mTempList.size(); i++) {
			adapter.add(mTempList.get(i));
		}
		
  		adapter.notifyDataSetChanged();
	}
}
