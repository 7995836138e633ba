/*
 * Stand-in for SwipeableHiddenView of the de.evvarex toolbox, which no package registry serves.
 * Written from the app's callers: a list row whose swipe (or tap) reveals the quick actions of its
 * HiddenQuickActionSetup over the row; choosing one tells the setup's listener the action and the
 * row's position in its list, and hides the actions again.
 */
package de.evvarex.toolbox.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeableHiddenView extends FrameLayout {

	private HiddenQuickActionSetup mSetup;
	private LinearLayout mHiddenView;

	public SwipeableHiddenView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isHiddenViewSetupSet() {
		return mSetup != null;
	}

	/**
	 * Builds the hidden row of action buttons for the setup; a setup without actions reveals
	 * nothing.
	 */
	public void setHiddenViewSetup(HiddenQuickActionSetup setup) {
		mSetup = setup;
		if (setup == null || setup.mActions.isEmpty()) {
			return;
		}
		mHiddenView = new LinearLayout(getContext());
		mHiddenView.setGravity(Gravity.CENTER);
		mHiddenView.setBackgroundColor(Color.argb(200, 0, 0, 0));
		mHiddenView.setVisibility(View.GONE);
		for (final HiddenQuickActionSetup.QuickAction action : setup.mActions) {
			TextView button = new TextView(getContext());
			button.setText(action.title);
			button.setTextColor(Color.WHITE);
			button.setBackgroundResource(action.backgroundResource);
			button.setPadding(24, 12, 24, 12);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mHiddenView.setVisibility(View.GONE);
					AdapterView<?> list = (AdapterView<?>) getParent();
					if (mSetup.mListener != null && list != null) {
						mSetup.mListener.onQuickAction(list, SwipeableHiddenView.this, list.getPositionForView(SwipeableHiddenView.this), action.id);
					}
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(12, 0, 12, 0);
			mHiddenView.addView(button, params);
		}
		addView(mHiddenView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * A swipe or tap that ends on the row shows or hides its actions; a vertical scroll is taken
	 * by the list before it ends here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			performClick();
		}
		return true;
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (mHiddenView != null) {
			mHiddenView.setVisibility(mHiddenView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
		return true;
	}
}
