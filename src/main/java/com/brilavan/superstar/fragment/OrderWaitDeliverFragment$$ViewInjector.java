/*
 * Binds the three view fields of OrderWaitDeliverFragment from its layout by id and casts each one
 * to the field's type; findRequiredView fails, naming the given field text, when an id is missing.
 */
package com.brilavan.superstar.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.R;

public class OrderWaitDeliverFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderWaitDeliverFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcl_wait_pay, "field 'rclWaitPay'");
    target.rclWaitPay = (LRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_no_date, "field 'tvNoDate'");
    target.tvNoDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (RelativeLayout) view;
  }

  /**
   * Clears the same three fields, so the fragment keeps no view references afterwards.
   */
  public static void reset(OrderWaitDeliverFragment target) {
    target.rclWaitPay = null;
    target.tvNoDate = null;
    target.emptyView = null;
  }
}
