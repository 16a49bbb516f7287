/*
 * Binds LiveFragment's title bar, search button, list and refresh layout to its fields through the
 * Finder, and routes search-button clicks to goSearch. reset nulls the same five fields that
 * inject sets.
 */
package com.brilavan.superstar.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class LiveFragment$$ViewInjector
{
	public static void inject(Finder finder,
			LiveFragment target, Object source)
	{
		target.mTitleBarLayout = (RelativeLayout) finder
				.findRequiredView(source, 2131624044,
						"field 'mTitleBarLayout'");
		target.mTitleBar = (TextView) finder
				.findRequiredView(source, 2131624045, "field 'mTitleBar'");
		// The description names both a field and a method because this one view is stored in
		// mIbSearch and also receives SearchClick.
		View searchView = finder.findRequiredView(source,
				2131624144, "field 'mIbSearch' and method 'goSearch'");
		target.mIbSearch = ((ImageButton) searchView);
		searchView.setOnClickListener(new SearchClick(target));
		target.mRecyclerView = ((RecyclerView) finder
				.findRequiredView(source, 2131624146, "field 'mRecyclerView'"));
		target.mSwipeRefreshWidget = ((SwipeRefreshLayout) finder
				.findRequiredView(source, 2131624145,
						"field 'mSwipeRefreshWidget'"));
	}

	public static void reset(LiveFragment target)
	{
		target.mTitleBarLayout = null;
		target.mTitleBar = null;
		target.mIbSearch = null;
		target.mRecyclerView = null;
		target.mSwipeRefreshWidget = null;
	}

	static final class SearchClick
		implements View.OnClickListener
	{
		final LiveFragment target;

		SearchClick(LiveFragment target)
		{
			this.target = target;
		}

		@Override
		public final void onClick(View view)
		{
			// goSearch takes no arguments, so the clicked view is not passed on.
			this.target.goSearch();
		}
	}
}
