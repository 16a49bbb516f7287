package com.brilavan.superstar.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class LiveFragment$1 extends RecyclerView.OnScrollListener {
	/**
	 * Updated on every scroll so the idle check sees the final visible position.
	 */
	int lastVisiblePosition;
	final LiveFragment fragment;

	LiveFragment$1(LiveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(RecyclerView view, int state) {
		super.onScrollStateChanged(view, state);
		// Example: 20 items with position 18 visible triggers a load. 25 items never do, since 25
		// is not a multiple of ten.
		int itemCount = this.fragment.layoutManager.getItemCount();
		// load the next page when idle near the end of a full page
		if ((state == 0) && (itemCount > 1) && (itemCount % 10 == 0)
				&& (this.lastVisiblePosition + 2 >= itemCount)) {
			LiveFragment.loadMore(this.fragment);
		}
	}

	@Override
	public void onScrolled(RecyclerView view, int dx, int dy) {
		super.onScrolled(view, dx, dy);
		// The cast holds because onCreateView always installs a LinearLayoutManager.
		this.lastVisiblePosition = ((LinearLayoutManager) this.fragment.layoutManager)
				.findLastVisibleItemPosition();
	}
}
