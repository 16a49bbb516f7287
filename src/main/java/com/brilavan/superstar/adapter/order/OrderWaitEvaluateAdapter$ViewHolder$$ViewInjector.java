/*
 * Binds the views of OrderWaitEvaluateAdapter.ViewHolder. inject looks up each of seven ids in the
 * source through the ButterKnife finder and casts each result into its holder field. reset nulls
 * those same seven fields. The ViewHolder constructor reaches this class through
 * ButterKnife.inject.
 */
package com.brilavan.superstar.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.view.MyListView;

public class OrderWaitEvaluateAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderWaitEvaluateAdapter.ViewHolder target, Object source) {
    View view;
    // Each id must exist in item_order_wait_evaluate, because findRequiredView fails with the
    // quoted field description otherwise.
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    // Casts assume the declared view types, so a layout using another type for an id throws
    // ClassCastException.
    target.tvOrderStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_status_detail, "field 'tvOrderStatusDetail'");
    target.tvOrderStatusDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_order_id, "field 'llOrderId'");
    target.llOrderId = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mlv_goods, "field 'mlvGoods'");
    target.mlvGoods = (MyListView) view;
  }

  /**
   * Clears every field set by inject so the holder drops its view references.
   */
  public static void reset(OrderWaitEvaluateAdapter.ViewHolder target) {
    target.tvOrderStatus = null;
    target.tvOrderStatusDetail = null;
    target.ivShop = null;
    target.tvStoreName = null;
    target.tvOrderNo = null;
    target.llOrderId = null;
    target.mlvGoods = null;
  }
}
