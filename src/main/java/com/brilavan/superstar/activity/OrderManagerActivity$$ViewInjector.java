/*
 * Binds the order manager screen's title, back button, tab strip and pager to views found by
 * resource id, and clears them in reset. Every lookup is required, so a missing id stops
 * injection.
 */
package com.brilavan.superstar.activity;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class OrderManagerActivity$$ViewInjector
{
	/**
	 * Each view is cast to its field's type; viewpagertab must be a SmartTabLayout and vp_bottom a
	 * support ViewPager, or the cast throws ClassCastException.
	 */
	public static void inject(ButterKnife.Finder finder, final OrderManagerActivity target, Object source)
	{
		android.view.View view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_title_name,
				"field 'tvTitleName'");
		target.tvTitleName = (android.widget.TextView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.iv_back,
				"field 'ivBack'");
		target.ivBack = (android.widget.ImageView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.viewpagertab,
				"field 'viewpagertab'");
		target.viewpagertab = (com.ogaclejapan.smarttablayout.SmartTabLayout)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.vp_bottom,
				"field 'vpBottom'");
		target.vpBottom = (android.support.v4.view.ViewPager)view;
	}

	/**
	 * Clears the same four fields that inject sets.
	 */
	public static void reset(OrderManagerActivity target)
	{
		target.tvTitleName = null;
		target.ivBack = null;
		target.viewpagertab = null;
		target.vpBottom = null;
	}
}
