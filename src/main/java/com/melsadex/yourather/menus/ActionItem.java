/*
 * Holds an action's id and title; QuickAction reads both when it builds a row and dispatches its
 * click.
 */
package com.melsadex.yourather.menus;

/**
 * One entry of a QuickAction popup: the id its listener dispatches on and the title shown.
 */
public class ActionItem {
	private int mActionId;
	private String mTitle;

	public ActionItem(int actionId, String title) {
		mActionId = actionId;
		mTitle = title;
	}

	public int getActionId() {
		return mActionId;
	}

	public String getTitle() {
		return mTitle;
	}
}
