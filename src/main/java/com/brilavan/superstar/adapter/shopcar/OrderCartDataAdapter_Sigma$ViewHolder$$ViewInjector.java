/*
 * Binds and clears the view fields of the order-cart row holder. inject looks up each required
 * child view by resource id in the source and casts it into the matching holder field. reset nulls
 * the same eight fields. The holder constructor reaches inject through ButterKnife.inject, so
 * every field is set before binding reads it.
 */
package com.brilavan.superstar.adapter.shopcar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.view.MyListView;

public class OrderCartDataAdapter_Sigma$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderCartDataAdapter_Sigma.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted string names the field in that error, so every id here must exist in
    // item_order_shop_car.
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.mlv_goods, "field 'mlvGoods'");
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
   * Clears exactly the fields that inject sets, so the holder drops its view references; any field
   * added to inject must also be nulled here.
   */
  public static void reset(OrderCartDataAdapter_Sigma.ViewHolder target) {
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
