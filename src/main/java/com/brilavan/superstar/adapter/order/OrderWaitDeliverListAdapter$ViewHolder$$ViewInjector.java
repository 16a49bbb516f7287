/*
 * Binds the views of OrderWaitDeliverListAdapter.ViewHolder. inject looks up each of eleven ids in
 * the source through the ButterKnife finder and casts each result into the matching holder field.
 * reset sets those same eleven fields back to null. ButterKnife.inject in the ViewHolder
 * constructor finds this class through its name pattern.
 */
package com.brilavan.superstar.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.view.MyListView;

public class OrderWaitDeliverListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with an error that includes the description string when the layout
   * lacks the id, so every id listed here must exist in item_order_wait_deliver.
   */
  public static void inject(ButterKnife.Finder finder, final OrderWaitDeliverListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    // Each cast assumes the layout declares that id with the matching view type; a mismatch throws
    // ClassCastException while the holder is built.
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
    // mlvGoods is a MyListView, which OrderWaitDeliverListAdapter fills with a per-order goods
    // adapter.
    target.mlvGoods = (MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_order_post, "field 'tvOrderPost'");
    target.tvOrderPost = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'");
    target.tvCancle = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so the holder keeps no references to views.
   */
  public static void reset(OrderWaitDeliverListAdapter.ViewHolder target) {
    target.tvOrderStatus = null;
    target.tvOrderStatusDetail = null;
    target.ivShop = null;
    target.tvStoreName = null;
    target.tvOrderNo = null;
    target.llOrderId = null;
    target.mlvGoods = null;
    target.tvOrderPost = null;
    target.tvTotalPrice = null;
    target.tvTime = null;
    target.tvCancle = null;
  }
}
