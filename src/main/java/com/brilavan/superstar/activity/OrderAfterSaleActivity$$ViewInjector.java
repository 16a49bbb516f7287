/*
 * Binds OrderAfterSaleActivity's five view fields from a source: the title, the back image, the
 * LRecyclerView list, a no-data TextView and the RelativeLayout shown when there are no orders.
 * reset clears the same five fields so they no longer reference the views.
 */
package com.brilavan.superstar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.R;

public class OrderAfterSaleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.OrderAfterSaleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    // Lookups run in this order, and the first missing id ends the binding with an error naming
    // that field.
    view = finder.findRequiredView(source, R.id.rcl_wait_pay, "field 'rclWaitPay'");
    target.rclWaitPay = (LRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_no_date, "field 'tvNoDate'");
    target.tvNoDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (RelativeLayout) view;
  }

  public static void reset(com.brilavan.superstar.activity.OrderAfterSaleActivity target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.rclWaitPay = null;
    target.tvNoDate = null;
    target.emptyView = null;
  }
}
