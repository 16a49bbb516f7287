/*
 * Fills and clears the view fields of OrderCartDataAdapter.ViewHolder. inject finds each required
 * view by id inside source through the ButterKnife finder and casts it to the field type, and the
 * quoted field name appears in the error when a view is absent. reset sets the same eight fields
 * back to null so the holder drops its views.
 */
package com.brilavan.superstar.adapter.shopcar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.view.MyListView;

public class OrderCartDataAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, OrderCartDataAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
        target.ivShop = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
        target.tvStoreName = (TextView) view;
        view = finder.findRequiredView(source, R.id.mlv_goods, "field 'mlvGoods'");
        // The mlv_goods view must be a MyListView, since OrderCartDataAdapter sets a nested
        // adapter on this field.
        target.mlvGoods = (MyListView) view;
        view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'tvYunfei'");
        target.tvYunfei = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_back, "field 'etBack'");
        target.etBack = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
        target.tvOrderPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_xiaoji, "field 'tvXiaoji'");
        target.tvXiaoji = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'");
        target.tvOrderCount = (TextView) view;
    }

    /**
     * Clears exactly the fields inject assigns, in the same order.
     */
    public static void reset(OrderCartDataAdapter.ViewHolder target) {
        target.ivShop = null;
        target.tvStoreName = null;
        target.mlvGoods = null;
        target.tvYunfei = null;
        target.etBack = null;
        target.tvOrderPrice = null;
        target.tvXiaoji = null;
        target.tvOrderCount = null;
    }
}
