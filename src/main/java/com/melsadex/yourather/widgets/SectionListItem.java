/*
 * Holds one list entry's item with its section label and background value; toString uses the
 * item's text, so the item must be non-null.
 */
package com.melsadex.yourather.widgets;

public class SectionListItem {
	public Object item;
	public String section;
	public int background;

	public SectionListItem(Object item, String section, int background) {
		this.item = item;
		this.section = section;
		this.background = background;
	}
	
	@Override
	public String toString() {
		return item.toString();
	}
}
