/*
 * Builds a dropdown popup from a vertical layout, inflating one row per added ActionItem into its
 * track view. Each row's click handler keeps the index and id it had when added, tells the item
 * listener, then dismisses the window. Any dismissal, by a row or by an outside touch, goes
 * through the PopupWindow's dismiss listener to this class's own OnDismissListener.
 */
package com.melsadex.yourather.menus;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melsadex.yourather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup menu anchored below a view, one row per action item. A tap on a row tells the listener and
 * closes the popup.
 */
public class QuickAction implements PopupWindow.OnDismissListener {

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	private LayoutInflater mInflater;
	/**
	 * Focusable, created once in the constructor and reused for every show.
	 */
	private PopupWindow mWindow;
	private ViewGroup mTrack;
	private List<ActionItem> mActionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener mItemClickListener;
	private OnDismissListener mDismissListener;
	private int mAnimStyle;

	/**
	 * Only the vertical popup (popup_vertical) is laid out, so every orientation shows as a column.
	 */
	public QuickAction(Context context, int orientation) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = mInflater.inflate(R.layout.popup_vertical, null);
		mTrack = (ViewGroup) rootView.findViewById(R.id.tracks);

		mWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the popup dismiss it.
		mWindow.setBackgroundDrawable(new ColorDrawable(0));
		mWindow.setOutsideTouchable(true);
		mWindow.setOnDismissListener(this);
	}

	/**
	 * 0 shows the popup without animation; any other style drops it down from its anchor.
	 */
	public void setAnimStyle(int animStyle) {
		mAnimStyle = animStyle;
	}

	public void addActionItem(ActionItem action) {
		// pos is the index the item gets in mActionItems, so getActionItem(pos) returns it in the
		// listener; the first item added is 0.
		final int pos = mActionItems.size();
		final int actionId = action.getActionId();
		mActionItems.add(action);

		View item = mInflater.inflate(R.layout.action_item_vertical, mTrack, false);
		((TextView) item.findViewById(R.id.tv_title)).setText(action.getTitle());
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					// The listener is told first and the window closed after; with no listener a
					// tap only closes it.
					mItemClickListener.onItemClick(QuickAction.this, pos, actionId);
				}
				mWindow.dismiss();
			}
		});
		mTrack.addView(item);
	}

	public ActionItem getActionItem(int index) {
		return mActionItems.get(index);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		mDismissListener = listener;
	}

	public void show(View anchor) {
		mWindow.setAnimationStyle(mAnimStyle == 0 ? 0 : R.style.Animations_PopDownMenu_Center);
		mWindow.showAsDropDown(anchor);
	}

	@Override
	public void onDismiss() {
		// The window's dismissal is forwarded only when a listener has been set.
		if (mDismissListener != null) {
			mDismissListener.onDismiss();
		}
	}
}
