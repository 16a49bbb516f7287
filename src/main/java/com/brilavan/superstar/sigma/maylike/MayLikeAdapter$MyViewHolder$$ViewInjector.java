/*
 * Binds the five view fields of MayLikeAdapter's MyViewHolder from an item view, looking each up
 * by resource id through the ButterKnife finder and casting it to the field's widget type. reset
 * sets all five back to null. MyViewHolder's constructor calls ButterKnife.inject on its item
 * view, which runs these lookups for each new holder.
 */
package com.brilavan.superstar.sigma.maylike;

import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class MayLikeAdapter$MyViewHolder$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.sigma.maylike.MayLikeAdapter.MyViewHolder target, Object source) {
    View view;
	    view = finder.findRequiredView(source, R.id.ll_item_maylike, "field 'll_item_maylike'");
		target.ll_item_maylike = (android.widget.LinearLayout)view;
	
	    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
		target.iv_head = (android.widget.ImageView)view;
	
	    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
		target.iv_select = (android.widget.ImageView)view;
	
	    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
		target.tv_name = (android.widget.TextView)view;
	
	    view = finder.findRequiredView(source, R.id.tv_nofans, "field 'tv_nofans'");
		target.tv_nofans = (android.widget.TextView)view;
	}

	public static void reset(com.brilavan.superstar.sigma.maylike.MayLikeAdapter.MyViewHolder target) {
		target.ll_item_maylike = null;
		target.iv_head = null;
		target.iv_select = null;
		target.tv_name = null;
		target.tv_nofans = null;
	}
}
