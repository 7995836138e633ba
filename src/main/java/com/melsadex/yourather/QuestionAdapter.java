/*
 * Feeds question rows to a list from an in-memory list of questions. That list is filled from the
 * application's question buffer. updateData tracks how many questions are left after the current
 * position and asks the application to fetch more when fewer than 15 remain. loadQuestions then
 * moves the filled buffer into the list and empties the buffer. prepareQuestion binds one question
 * into a row: it shows the answer options, or the vote results once the question is answered, plus
 * an animated info button when extra text exists.
 */
package com.melsadex.yourather;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsadex.yourather.models.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<Question> mQuestions = new ArrayList<Question>() ;
	/**
	 * Number of questions after the one being viewed. For example, 20 questions at position 0
	 * gives 19.
	 */
	private int mRemaining;
	private YouRather mApplication;
	
	public QuestionAdapter(Context context) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		mApplication = (YouRather) mContext.getApplicationContext();
		
		// Copies the buffer's current contents into this adapter's own list.
		mQuestions.addAll(mApplication.getQuestionsBuffer());
		mRemaining = mQuestions.size() - 1;
	}

	public QuestionAdapter(Context context, List<Question> questions) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		mApplication = (YouRather) mContext.getApplicationContext();
		
		// Keeps the caller's list itself, so insertQuestionAtPosition and setQuestion change that
		// same list.
		mQuestions = questions;
		mRemaining = mQuestions.size() - 1;
	}
	
	@Override
	public int getCount() {
		return mQuestions.size();
	}

	@Override
	public Question getItem(int position) {
		return mQuestions.get(position);
	}
	
	public List<Question> getQuestions() {
		return mQuestions;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void updateData(int position) {
		// For example, 30 questions viewed at position 20 leaves 9, which is below 15, so a load
		// starts. The error flag is set only at the last question, position 29, where 0 remain.
		mRemaining = mQuestions.size() - position - 1;
		
		if(mRemaining < 15) { // we're getting close to running out and need to get more: 
			if(!mApplication.isLoadingQuestions()) { // only load more if there isn't already a loading process happening
				// only show an error when no questions remain
				boolean showError = mRemaining == 0; 
				mApplication.loadQuestionsIntoBuffer(mContext, showError);
			}
		}
	}
	
	/**
	 * Shifts the question at that position and all later ones down by one. mRemaining is left
	 * unchanged until the next updateData.
	 */
	public void insertQuestionAtPosition(Question question, int position) {
		mQuestions.add(position, question);
		notifyDataSetChanged();
	}
	
	public void loadQuestions() {
		if (mApplication.getQuestionsBufferSize() > 0) { // LOAD SO LONG AS THERE IS MORE		
			// MERGE OUR MISSING QUESTIONS BUFFER WITH ALL OF THE QUESTIONS COLLECTION		
			mQuestions.addAll(mApplication.getQuestionsBuffer());
			
			// Reads the buffer size before the buffer is replaced below. Swapping these two steps
			// would add 0.
			mRemaining += mApplication.getQuestionsBufferSize();
			
			// CLEAR OUT OLD BUFFER
			mApplication.setQuestionsBuffer(new ArrayList<Question>());
			
			// REFRESH OUR ARRAYLIST ADAPTOR WITH THE NEW LIST DATA
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row. prepareQuestion resets the texts and section visibilities for
		// each question, so old content doesn't carry over.
		View view = convertView == null ? mInflater.inflate(R.layout.question, null) : convertView;
		
		view = prepareQuestion(view, position);

		return view;
	}
	
	public View prepareQuestion(View view, int position) {
		// CHECK FIRST TO MAKE SURE WE SHOULD EVEN BOTHER CALLING LOAD QUESTIONS
		if (position >= 0 && mQuestions.size() != 0) {
		
			Question currentQuestion = mQuestions.get(position);
	
			try {
				TextView prefix = (TextView) view.findViewById(R.id.prefix);
				// A prefix "Tom" gives "Tom would you rather...". An empty prefix gives just
				// "Would you rather".
				if(!"".equals(currentQuestion.prefix)) {
					prefix.setText(currentQuestion.prefix + " would you rather...");
				} else {
					prefix.setText(currentQuestion.prefix + "Would you rather");
				}
				
				TextView t1 = (TextView) view.findViewById(R.id.textView1);
				t1.setText(currentQuestion.option1Str);
				TextView t2 = (TextView) view.findViewById(R.id.textView2);
				t2.setText(currentQuestion.option2Str);
				
				// Each share is rounded on its own, so 1 vs 7 votes gives 13% and 88%, which total
				// 101. With no votes, 0/0 is NaN, which rounds to 0%.
				int percent1 = Math.round( ((float)currentQuestion.answer1Total / ((float)currentQuestion.answer1Total + currentQuestion.answer2Total) * 100) );
				int percent2 = Math.round( ((float)currentQuestion.answer2Total / ((float)currentQuestion.answer1Total + currentQuestion.answer2Total) * 100) );
				
				TextView o1 = (TextView) view.findViewById(R.id.resultText1);
				o1.setText(currentQuestion.option1Str);
				
				TextView o2 = (TextView) view.findViewById(R.id.resultText2);
				o2.setText(currentQuestion.option2Str);
				
				TextView r1 = (TextView) view.findViewById(R.id.result1);
				TextView r2 = (TextView) view.findViewById(R.id.result2);
				TextView r1t = (TextView) view.findViewById(R.id.result1total);
				TextView r2t = (TextView) view.findViewById(R.id.result2total);
				
				r1.setText(Html.fromHtml(Integer.toString(percent1) + "<small>%</small>"));
				r2.setText(Html.fromHtml(Integer.toString(percent2) + "<small>%</small>"));
				r1t.setText(Integer.toString(currentQuestion.answer1Total) + " votes");
				r2t.setText(Integer.toString(currentQuestion.answer2Total) + " votes");
				
				RelativeLayout resultSection = (RelativeLayout) view.findViewById(R.id.result);
				RelativeLayout questionSection = (RelativeLayout) view.findViewById(R.id.question);
				
				// Any answer above 0 swaps the options for the results. Only answers 1 and 2 set
				// the blue or red checkmark.
				if(currentQuestion.answer > 0) {
					resultSection.setVisibility(View.VISIBLE);
					questionSection.setVisibility(View.GONE);
					
					ImageView checkmark_blue = (ImageView) view.findViewById(R.id.check_blue);
					ImageView checkmark_red = (ImageView) view.findViewById(R.id.check_red);
					
					if(currentQuestion.answer == 1) {
						checkmark_blue.setVisibility(View.VISIBLE);
						checkmark_red.setVisibility(View.GONE);
					}
					if(currentQuestion.answer == 2) {
						checkmark_blue.setVisibility(View.GONE);
						checkmark_red.setVisibility(View.VISIBLE);
					}
				} else {
					resultSection.setVisibility(View.GONE);
					questionSection.setVisibility(View.VISIBLE);
				}
				
				ImageView infoButton = (ImageView) view.findViewById(R.id.info_background);
				ImageView iGlow = (ImageView) view.findViewById(R.id.i_glow);
				final ImageView or = (ImageView) view.findViewById(R.id.or);
				RelativeLayout info = (RelativeLayout) view.findViewById(R.id.info);
				// Whitespace-only extra information counts as none, so the plain "or" image shows
				// instead.
				if( ! currentQuestion.extraInformation.trim().equals("") ) {
					info.setVisibility(View.VISIBLE);
					or.setVisibility(View.GONE);
					
					// LOAD ANIMATION AND RUN IT
					final Animation infoAnimation = AnimationUtils.loadAnimation(mContext, R.anim.info_animation);
					final Animation iAnimation = AnimationUtils.loadAnimation(mContext, R.anim.i_animation);
					// Each repeat of the info animation restarts the glow animation, keeping the
					// two in step.
					infoAnimation.setAnimationListener(new Animation.AnimationListener() {					
						// DO NOT NEED
						public void onAnimationEnd(Animation animation) {}
						public void onAnimationStart(Animation animation) {}
						
						// NEEDED
						public void onAnimationRepeat(Animation animation) {
							iAnimation.reset();
						}
					});
					infoButton.startAnimation(infoAnimation);
					iGlow.startAnimation(iAnimation);
				} else {
					// DISPLAY OR BUTTON INSTEAD OF GLOWING AROUND "i" INFORMATION BUTTON
					info.setVisibility(View.GONE);
					or.setVisibility(View.VISIBLE);
				}
				
					
			} catch (NullPointerException e) {
				e.printStackTrace();				
				Log.w("You Rather", currentQuestion.toString());
			}
		} else {
			mApplication.loadQuestionsIntoBuffer(mContext, false);
		}

		return view;
	}

	/**
	 * Replaces the question without calling notifyDataSetChanged, so visible rows keep the old
	 * data until they are drawn again.
	 */
	public void setQuestion(Question question, int position) {
		mQuestions.set(position, question);
	}
}
