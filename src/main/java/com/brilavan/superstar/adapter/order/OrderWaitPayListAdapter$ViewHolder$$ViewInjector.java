/*
 * Binds each view of a pay-pending order row into the matching ViewHolder field, and clears those
 * fields again. inject looks up every ID through the supplied ButterKnife Finder against source
 * and casts the result to the field's declared type. reset nulls the same eleven fields that
 * inject fills.
 */
package com.brilavan.superstar.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.view.MyListView;

public class OrderWaitPayListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call passes a description naming the target field, so an ID missing from
   * the inflated layout is reported against that field instead of leaving it null. The cast that
   * follows assumes the layout declares a widget of the field's type; any other widget type fails
   * with ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.adapter.order.OrderWaitPayListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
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
    view = finder.findRequiredView(source, R.id.tv_order_post, "field 'tvOrderPost'");
    target.tvOrderPost = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cancle_order, "field 'tvCancleOrder'");
    target.tvCancleOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_order, "field 'tvPayOrder'");
    target.tvPayOrder = (TextView) view;
  }

  /**
   * Drops every reference that inject set, so the holder stops pointing at the row's views. The
   * view tree itself is left unchanged.
   */
  public static void reset(com.brilavan.superstar.adapter.order.OrderWaitPayListAdapter.ViewHolder target) {
    target.tvOrderStatus = null;
    target.tvOrderStatusDetail = null;
    target.ivShop = null;
    target.tvStoreName = null;
    target.tvOrderNo = null;
    target.llOrderId = null;
    target.mlvGoods = null;
    target.tvOrderPost = null;
    target.tvTotalPrice = null;
    target.tvCancleOrder = null;
    target.tvPayOrder = null;
  }
}
