/*
 * A plain ListView adding only the constructor that XML inflation needs, passing the attributes
 * through.
 */
package com.melsadex.yourather.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of sectioned rows, fed by a SectionListAdapter.
 */
public class SectionListView extends ListView {

	public SectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
