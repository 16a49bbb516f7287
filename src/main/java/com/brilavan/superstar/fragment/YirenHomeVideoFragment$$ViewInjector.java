/*
 * Binds the scroll field of YirenHomeVideoFragment to the view with id scroll, cast to
 * MyLRecyclerView, and reset sets it back to null so the view is no longer held.
 */
package com.brilavan.superstar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.MyLRecyclerView;
import com.brilavan.superstar.R;

public class YirenHomeVideoFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.fragment.YirenHomeVideoFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
		target.scroll = (MyLRecyclerView) view;
	}

	public static void reset(com.brilavan.superstar.fragment.YirenHomeVideoFragment target) {
		target.scroll = null;
	}
}
