/*
 * Binds and clears the view fields of a completed-order row holder. inject finds each of eleven
 * ids in the row through the ButterKnife finder, which fails on a missing required view, and casts
 * each view to its field's type. reset nulls the same eleven fields.
 */
package com.brilavan.superstar.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.view.MyListView;

public class OrderCompliteListAdapter$ViewHolder$$ViewInjector {
  /**
   * The description string names the field in the finder's error when an id is absent from the
   * layout. A view of another type at an id makes the cast throw.
   */
  public static void inject(ButterKnife.Finder finder, final OrderCompliteListAdapter.ViewHolder target, Object source) {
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
    // These two ids are the ones that differ from the all-orders row holder; the other nine share
    // the same ids and types.
    view = finder.findRequiredView(source, R.id.tv_apply_shouhou, "field 'tvApplyShouhou'");
    target.tvApplyShouhou = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_agein_shop, "field 'tvAgeinShop'");
    target.tvAgeinShop = (TextView) view;
  }

  /**
   * Must null exactly the fields that inject sets, so that no reference to the row's views is left
   * behind.
   */
  public static void reset(OrderCompliteListAdapter.ViewHolder target) {
    target.tvOrderStatus = null;
    target.tvOrderStatusDetail = null;
    target.ivShop = null;
    target.tvStoreName = null;
    target.tvOrderNo = null;
    target.llOrderId = null;
    target.mlvGoods = null;
    target.tvOrderPost = null;
    target.tvTotalPrice = null;
    target.tvApplyShouhou = null;
    target.tvAgeinShop = null;
  }
}
