/*
 * Fills and clears the view fields of CarGoodsItemAdapter2.GoodsViewHolder. inject looks up each
 * required view by id in source through the ButterKnife finder and casts it to the field's type.
 * If a view is missing, the quoted field name appears in the error that findRequiredView raises.
 * reset nulls the same eight fields so the holder no longer keeps references to its views.
 */
package com.brilavan.superstar.adapter.shopcar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class CarGoodsItemAdapter2$GoodsViewHolder$$ViewInjector {
    /**
     * source is the row view that GoodsViewHolder's constructor passes to ButterKnife.inject, so
     * all ids are looked up inside that one row.
     */
    public static void inject(ButterKnife.Finder finder, CarGoodsItemAdapter2.GoodsViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cb_select_item, "field 'cbSelectItem'");
        // The cast means the view with this id in the row layout must be a CheckBox, or binding
        // fails with a ClassCastException.
        target.cbSelectItem = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_guige, "field 'tvGuige'");
        target.tvGuige = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
        target.tvAdd = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_show_num, "field 'tvShowNum'");
        target.tvShowNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_sub, "field 'tvSub'");
        target.tvSub = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_contain, "field 'tvContain'");
        target.tvContain = (RelativeLayout) view;
    }

    /**
     * Clears exactly the fields inject sets, in the same order.
     */
    public static void reset(CarGoodsItemAdapter2.GoodsViewHolder target) {
        target.cbSelectItem = null;
        target.ivLogo = null;
        target.tvName = null;
        target.tvGuige = null;
        target.tvAdd = null;
        target.tvShowNum = null;
        target.tvSub = null;
        target.tvContain = null;
    }
}
