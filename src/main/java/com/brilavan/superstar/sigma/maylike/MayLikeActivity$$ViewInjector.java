/*
 * Binds MayLikeActivity's four view fields by resource id through the ButterKnife finder, casting
 * each result to the field's declared widget type, and reset sets them back to null.
 * findRequiredView is used for every lookup, so the layout must contain each id.
 */
package com.brilavan.superstar.sigma.maylike;

import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class MayLikeActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.sigma.maylike.MayLikeActivity target, Object source) {
    View view;
	    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
		target.ivBack = (android.widget.ImageView)view;
	
	    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
		target.tvTitleName = (android.widget.TextView)view;
	
	    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
		target.tv_right = (android.widget.TextView)view;
	
	    view = finder.findRequiredView(source, R.id.rv_yiren_list, "field 'rv_yiren_list'");
		target.rv_yiren_list = (com.github.jdsjlzx.recyclerview.LRecyclerView)view;
	}

	public static void reset(com.brilavan.superstar.sigma.maylike.MayLikeActivity target) {
		target.ivBack = null;
		target.tvTitleName = null;
		target.tv_right = null;
		target.rv_yiren_list = null;
	}
}
