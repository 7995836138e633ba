/*
 * Maps an ArrayAdapter of section items onto a longer list that adds a header row wherever the
 * section changes. updateRows builds the row table from the wrapped adapter, again whenever it
 * reports a change, and every other method answers by looking a position up in that table. Item
 * rows take their views from the wrapped adapter; header rows are inflated here.
 */
package com.melsadex.yourather.adapters;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsadex.yourather.R;
import com.melsadex.yourather.widgets.SectionListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter of section items and puts a header row before each run of items of one section.
 * Header rows are not clickable; every other row is the wrapped adapter's row.
 */
public class SectionListAdapter extends BaseAdapter {
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_SECTION = 1;

	private final LayoutInflater mInflater;
	private final ArrayAdapter<SectionListItem> mLinkedAdapter;
	/**
	 * For each row, the wrapped adapter's position, or -1 - that position for a header row.
	 */
	private final List<Integer> mRows = new ArrayList<Integer>();

	public SectionListAdapter(LayoutInflater inflater, ArrayAdapter<SectionListItem> linkedAdapter) {
		mInflater = inflater;
		mLinkedAdapter = linkedAdapter;
		// Keeps the row table in step with the wrapped adapter, so positions never point at stale
		// items after a change.
		mLinkedAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				updateRows();
				notifyDataSetChanged();
			}
		});
		updateRows();
	}

	private void updateRows() {
		mRows.clear();
		// section starts null so the first item always gets a header. Example: sections A, A, B
		// give rows -1, 0, 1, -3, 2. A section split by another one gets a second header.
		String section = null;
		for (int i = 0; i < mLinkedAdapter.getCount(); i++) {
			String itemSection = mLinkedAdapter.getItem(i).section;
			if (!itemSection.equals(section)) {
				// -1 - i rather than -i keeps item 0's header (-1) apart from item 0 itself (0).
				mRows.add(-1 - i);
				section = itemSection;
			}
			mRows.add(i);
		}
	}

	@Override
	public int getCount() {
		return mRows.size();
	}

	/**
	 * A header row gives the first item of its section.
	 */
	@Override
	public SectionListItem getItem(int position) {
		int row = mRows.get(position);
		return mLinkedAdapter.getItem(row < 0 ? -1 - row : row);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return mRows.get(position) < 0 ? TYPE_SECTION : TYPE_ITEM;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == TYPE_ITEM;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int row = mRows.get(position);
		if (row >= 0) {
			return mLinkedAdapter.getView(row, convertView, parent);
		}
		// A recycled view is only handed in for the same view type, so a header never reuses an
		// item's view.
		View view = convertView == null ? mInflater.inflate(R.layout.section_view, parent, false) : convertView;
		SectionListItem item = mLinkedAdapter.getItem(-1 - row);
		TextView title = (TextView) view.findViewById(R.id.listTextView);
		title.setText(item.section);
		title.setBackgroundResource(item.background);
		return view;
	}
}
