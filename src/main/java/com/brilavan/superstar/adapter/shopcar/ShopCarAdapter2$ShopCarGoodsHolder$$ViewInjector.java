/*
 * Fills the view fields of a ShopCarAdapter2.ShopCarGoodsHolder from a row view and clears them
 * again. inject looks up each child of source by its resource id through the ButterKnife finder,
 * casts it to the field's widget type and stores it on the holder. reset sets the same eleven
 * fields back to null.
 */
package com.brilavan.superstar.adapter.shopcar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class ShopCarAdapter2$ShopCarGoodsHolder$$ViewInjector {
    /**
     * Every lookup is required, and the quoted field text is what ButterKnife names in its error
     * when the id is missing from source. A cast throws ClassCastException if the layout uses a
     * different widget type; for example, tv_contain must be a RelativeLayout.
     */
    public static void inject(ButterKnife.Finder finder, final ShopCarAdapter2.ShopCarGoodsHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_select_item, "field 'ivSelectItem'");
        target.ivSelectItem = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_guige, "field 'tvGuige'");
        target.tvGuige = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_sub, "field 'tvSub'");
        target.tvSub = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_show_num, "field 'tvShowNum'");
        target.tvShowNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
        target.tvAdd = (TextView) view;
        view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
        target.linearLayout = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_contain, "field 'tvContain'");
        target.tvContain = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
        target.btnDelete = (Button) view;
    }

    /**
     * Drops every view reference stored by inject, so the holder no longer points at the row's
     * views.
     */
    public static void reset(ShopCarAdapter2.ShopCarGoodsHolder target) {
        target.ivSelectItem = null;
        target.ivLogo = null;
        target.tvName = null;
        target.tvGuige = null;
        target.tvSub = null;
        target.tvShowNum = null;
        target.tvAdd = null;
        target.linearLayout = null;
        target.tvPrice = null;
        target.tvContain = null;
        target.btnDelete = null;
    }
}
