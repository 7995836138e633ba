/*
 * Stand-in for the ViewFlow widget of the org.taptwo viewflow library, which no package registry
 * serves. Written from the app's callers: an adapter-backed horizontal flow that shows one page
 * at a time, moves to the next or previous page on a horizontal swipe, and tells a listener the
 * page's view and position on each switch.
 */
package org.taptwo.android.widget.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Unlike the library's ViewFlow, which is an AdapterView that keeps neighbouring pages loaded and
 * scrolls between them, this one holds only the shown page and swaps it without animation.
 */
public class ViewFlow extends FrameLayout {

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	private Adapter mAdapter;
	private View mCurrentView;
	private int mPosition = -1;
	private ViewSwitchListener mViewSwitchListener;
	private float mDownX;
	private boolean mSwiping = false;
	private final int mTouchSlop;

	/**
	 * Redraws the shown page in place when the adapter's data changes (the page view is handed back
	 * as the convertView, so views the caller set up on it stay), or shows the first page once there
	 * is one.
	 */
	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			if (mAdapter.getCount() > 0 && mPosition < 0) {
				setSelection(0);
			} else if (mAdapter.getCount() > 0) {
				showPage(Math.min(mPosition, mAdapter.getCount() - 1));
			}
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		mViewSwitchListener = listener;
	}

	/**
	 * Shows the adapter's first page and tells the listener about it.
	 */
	public void setAdapter(Adapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mDataObserver);
		if (mAdapter.getCount() > 0) {
			setSelection(0);
		}
	}

	public int getSelectedItemPosition() {
		return mPosition;
	}

	public View getSelectedView() {
		return mCurrentView;
	}

	/**
	 * Moves to the page at position and tells the listener.
	 */
	public void setSelection(int position) {
		showPage(position);
		if (mViewSwitchListener != null) {
			mViewSwitchListener.onSwitched(mCurrentView, mPosition);
		}
	}

	private void showPage(int position) {
		mPosition = position;
		View view = mAdapter.getView(position, mCurrentView, this);
		if (view != mCurrentView) {
			removeAllViews();
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			mCurrentView = view;
		}
	}

	/**
	 * Takes the touch from the page's own buttons once it moves sideways further than a tap.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = event.getX();
			mSwiping = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - mDownX) > mTouchSlop) {
			mSwiping = true;
		}
		return mSwiping;
	}

	/**
	 * A swipe to the left shows the next page, a swipe to the right the previous one.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && !mSwiping) {
			mDownX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP && mAdapter != null) {
			float distance = event.getX() - mDownX;
			if (distance < -mTouchSlop && mPosition < mAdapter.getCount() - 1) {
				setSelection(mPosition + 1);
			} else if (distance > mTouchSlop && mPosition > 0) {
				setSelection(mPosition - 1);
			}
			mSwiping = false;
		}
		return true;
	}
}
