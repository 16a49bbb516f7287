package com.brilavan.superstar.widget;

import android.view.View;
import android.widget.ImageButton;

/**
 * Forwards clicks on the back button to goBack, casting the view to ImageButton.
 */
final class IntroFragment$$ViewInjector$1
	implements View.OnClickListener
{
	final IntroFragment target;

	IntroFragment$$ViewInjector$1(IntroFragment target)
	{
		this.target = target;
	}

	@Override
	public final void onClick(View view)
	{
		this.target.goBack((ImageButton)view);
	}
}
