/*
 * Binds the views of an IntroFragment's layout to its fields and attaches two click listeners,
 * then clears the same fields in reset. inject looks up each view in source through the Finder,
 * casts it to the field's type and assigns it. For the back button and the join text, it also
 * attaches a listener that forwards clicks to the fragment's goBack and jionActive. reset nulls
 * every field that inject sets, so nothing here keeps a view reachable afterwards.
 */
package com.brilavan.superstar.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.facebook.drawee.view.SimpleDraweeView;

public class IntroFragment$$ViewInjector
{
	/**
	 * Each findRequiredView call carries a description naming the field, and also the handler
	 * method for clickable views. The Finder reports that description when a required view is
	 * absent, so a layout missing any of these ids makes inject fail instead of leaving a field
	 * null.
	 */
	public static void inject(Finder finder,
			IntroFragment target, Object source)
	{
		target.mTitleBarLayout = (RelativeLayout) finder
				.findRequiredView(source, 2131624044,
						"field 'mTitleBarLayout'");
		target.mTitleBar = (TextView) finder.findRequiredView(
				source, 2131624045, "field 'mTitleBar'");
		// The back view is kept in a local so that the same instance is both stored in mIbBack and
		// given the listener.
		View backView = finder.findRequiredView(source,
				2131624027, "field 'mIbBack' and method 'goBack'");
		target.mIbBack = (ImageButton) backView;
		backView.setOnClickListener(new BackClick(
				target));
		target.mImageView = ((SimpleDraweeView) finder
				.findRequiredView(source, 2131624148,
						"field 'mImageView'"));
		target.mIntroTitle = ((TextView) finder
				.findRequiredView(source, 2131624150,
						"field 'mIntroTitle'"));
		target.mIntroDetail = ((TextView) finder
				.findRequiredView(source, 2131624151,
						"field 'mIntroDetail'"));
		target.mAwardTitle = ((TextView) finder
				.findRequiredView(source, 2131624152,
						"field 'mAwardTitle'"));
		target.mAwardDetail = ((TextView) finder
				.findRequiredView(source, 2131624153,
						"field 'mAwardDetail'"));
		target.ll_intro = ((LinearLayout) finder
				.findRequiredView(source, 2131624149, "field 'll_intro'"));
		target.ll_publish = ((LinearLayout) finder
				.findRequiredView(source, 2131624155,
						"field 'll_publish'"));
		target.tv_publish_title = ((TextView) finder
				.findRequiredView(source, 2131624156,
						"field 'tv_publish_title'"));
		target.tv_publish_detail = ((TextView) finder
				.findRequiredView(source, 2131624157,
						"field 'tv_publish_detail'"));
		// The join view follows the same pattern, but its listener passes the view uncast because
		// jionActive takes a plain View.
		View joinView = finder.findRequiredView(source,
				2131624154, "field 'tv_jion_active' and method 'jionActive'");
		target.tv_jion_active = ((TextView) joinView);
		joinView
				.setOnClickListener(new JoinClick(
						target));
	}

	public static void reset(IntroFragment target)
	{
		target.mTitleBarLayout = null;
		target.mTitleBar = null;
		target.mIbBack = null;
		target.mImageView = null;
		target.mIntroTitle = null;
		target.mIntroDetail = null;
		target.mAwardTitle = null;
		target.mAwardDetail = null;
		target.ll_intro = null;
		target.ll_publish = null;
		target.tv_publish_title = null;
		target.tv_publish_detail = null;
		target.tv_jion_active = null;
	}

	/**
	 * Holds a strong reference to the fragment, so the fragment stays reachable for as long as the
	 * view keeps this listener.
	 */
	static final class BackClick
		implements View.OnClickListener
	{
		final IntroFragment target;

		BackClick(IntroFragment target)
		{
			this.target = target;
		}

		@Override
		public final void onClick(View view)
		{
			// The cast matches goBack's ImageButton parameter; it holds because this listener is
			// only set on the view that inject also stores as an ImageButton.
			this.target.goBack((ImageButton)view);
		}
	}

	static final class JoinClick
		implements View.OnClickListener
	{
		final IntroFragment target;

		JoinClick(IntroFragment target)
		{
			this.target = target;
		}

		@Override
		public final void onClick(View view)
		{
			this.target.jionActive(view);
		}
	}
}
