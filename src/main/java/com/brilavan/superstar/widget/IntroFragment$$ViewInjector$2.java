package com.brilavan.superstar.widget;

import android.view.View;

/**
 * Forwards clicks on the join button to IntroFragment.jionActive.
 */
final class IntroFragment$$ViewInjector$2
	implements View.OnClickListener
{
	final IntroFragment target;

	IntroFragment$$ViewInjector$2(IntroFragment target)
	{
		this.target = target;
	}

	@Override
	public final void onClick(View view)
	{
		this.target.jionActive(view);
	}
}
