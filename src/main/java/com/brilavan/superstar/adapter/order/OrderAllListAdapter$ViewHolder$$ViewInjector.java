/*
 * Binds each view field of an all-orders row holder to its view in the row layout, and clears
 * those fields again. inject looks up every id through the ButterKnife finder, which fails if a
 * required view is absent, and casts the result to the field's type. reset sets the same twelve
 * fields to null so the holder no longer references the row's views.
 */
package com.brilavan.superstar.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.view.MyListView;

public class OrderAllListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup passes a field description that the finder uses to name the missing field in its
   * error. If the layout holds a view of another type at an id, the cast throws
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final OrderAllListAdapter.ViewHolder target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_edit_order, "field 'tvEditOrder'");
    target.tvEditOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv02'");
    target.tv02 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv01'");
    target.tv01 = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject fills, so any field added to inject needs a matching
   * null assignment here.
   */
  public static void reset(OrderAllListAdapter.ViewHolder target) {
    target.tvOrderStatus = null;
    target.tvOrderStatusDetail = null;
    target.ivShop = null;
    target.tvStoreName = null;
    target.tvOrderNo = null;
    target.llOrderId = null;
    target.mlvGoods = null;
    target.tvOrderPost = null;
    target.tvTotalPrice = null;
    target.tvEditOrder = null;
    target.tv02 = null;
    target.tv01 = null;
  }
}
