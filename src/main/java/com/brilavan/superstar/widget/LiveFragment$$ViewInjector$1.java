package com.brilavan.superstar.widget;

import android.view.View;

/**
 * Forwards clicks on the search button to LiveFragment.goSearch.
 */
final class LiveFragment$$ViewInjector$1
	implements View.OnClickListener
{
	final LiveFragment target;

	LiveFragment$$ViewInjector$1(LiveFragment target)
	{
		this.target = target;
	}

	@Override
	public final void onClick(View view)
	{
		this.target.goSearch();
	}
}
