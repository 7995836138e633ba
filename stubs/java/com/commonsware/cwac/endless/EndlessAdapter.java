// Stand-in for CommonsWare's cwac-endless EndlessAdapter, which no package registry serves.
// It wraps a ListAdapter and adds a pending row at the end; showing that row fetches more data
// off the UI thread, then appends it on the UI thread.
package com.commonsware.cwac.endless;

import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

public abstract class EndlessAdapter extends BaseAdapter {

	private final ListAdapter mWrapped;
	/** True while more rows may come; the pending row is shown only then. */
	private boolean mKeepOnAppending = true;
	/** The pending row's view, made once per fetch. */
	private View mPendingView = null;
	/** The running fetch, or null when none is running. */
	private AppendTask mTask = null;

	public EndlessAdapter(ListAdapter wrapped) {
		mWrapped = wrapped;
		// Changes announced on the wrapped adapter reach this adapter's observers (the list).
		mWrapped.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	public ListAdapter getWrappedAdapter() {
		return mWrapped;
	}

	/** Returns the view shown on the pending row while a fetch runs. Called on the UI thread. */
	protected abstract View getPendingView(ViewGroup parent);

	/** Fetches the next rows off the UI thread. Returns true if more may follow. */
	protected abstract boolean cacheInBackground();

	/** Moves the fetched rows into the wrapped adapter. Called on the UI thread. */
	protected abstract void appendCachedData();

	private boolean isPendingRow(int position) {
		return mKeepOnAppending && position >= mWrapped.getCount();
	}

	@Override
	public int getCount() {
		return mWrapped.getCount() + (mKeepOnAppending ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		if(isPendingRow(position)) {
			return null;
		}
		return mWrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		if(isPendingRow(position)) {
			return -1;
		}
		return mWrapped.getItemId(position);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		if(isPendingRow(position)) {
			return false;
		}
		return mWrapped.isEnabled(position);
	}

	@Override
	public int getViewTypeCount() {
		return mWrapped.getViewTypeCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if(isPendingRow(position)) {
			return mWrapped.getViewTypeCount();
		}
		return mWrapped.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(isPendingRow(position)) {
			if(mPendingView == null) {
				mPendingView = getPendingView(parent);
			}
			if(mTask == null) {
				mTask = new AppendTask();
				mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			return mPendingView;
		}
		return mWrapped.getView(position, convertView, parent);
	}

	private class AppendTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			// cacheInBackground declares no checked exception here and nothing catches one, so an
			// error thrown there fails the task. cwac-endless's own version may throw and hands
			// the error to onException.
			return cacheInBackground();
		}

		@Override
		protected void onPostExecute(Boolean moreMayCome) {
			mKeepOnAppending = moreMayCome;
			mTask = null;
			mPendingView = null;
			appendCachedData();
			notifyDataSetChanged();
		}
	}
}
