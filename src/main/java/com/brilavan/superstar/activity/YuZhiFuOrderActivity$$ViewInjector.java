/*
 * Binds the six view fields of YuZhiFuOrderActivity to their layout views and clears them again.
 * inject looks up each id in source through the ButterKnife finder and casts the view to the
 * field's type. reset sets the same six fields back to null.
 */
package com.brilavan.superstar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.R;

public class YuZhiFuOrderActivity$$ViewInjector {
  /**
   * findRequiredView fails on an id that is not in source, and its message names the field. Each
   * cast must match the widget type in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.YuZhiFuOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rcv_goods, "field 'rcvGoods'");
    target.rcvGoods = (LRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_total_payment, "field 'tvTotalPayment'");
    target.tvTotalPayment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_yu_zhi_fu_order, "field 'activityYuZhiFuOrder'");
    target.activityYuZhiFuOrder = (LinearLayout) view;
  }

  /**
   * Drops every reference that inject set, so the activity no longer holds its views after this
   * call.
   */
  public static void reset(com.brilavan.superstar.activity.YuZhiFuOrderActivity target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.rcvGoods = null;
    target.tvTotalPayment = null;
    target.tvPay = null;
    target.activityYuZhiFuOrder = null;
  }
}
