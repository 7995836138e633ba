/*
 * Stand-in for HiddenQuickActionSetup of the de.evvarex toolbox, which no package registry serves.
 * Written from the app's callers: the quick actions a swipeable list row reveals, and the listener
 * told which action was chosen on which row.
 */
package de.evvarex.toolbox.widget;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public class HiddenQuickActionSetup {

	public interface OnQuickActionListener {
		void onQuickAction(AdapterView<?> parent, View view, int position, int quickActionId);
	}

	static class QuickAction {
		final int id;
		final String title;
		final int backgroundResource;

		QuickAction(int id, String title, int backgroundResource) {
			this.id = id;
			this.title = title;
			this.backgroundResource = backgroundResource;
		}
	}

	final List<QuickAction> mActions = new ArrayList<QuickAction>();
	OnQuickActionListener mListener;

	/**
	 * Adds an action shown as a button with the given title on the given background.
	 */
	public void addAction(int quickActionId, String title, int backgroundResource) {
		mActions.add(new QuickAction(quickActionId, title, backgroundResource));
	}

	public void setOnQuickActionListener(OnQuickActionListener listener) {
		mListener = listener;
	}
}
