/*
 * Binds the three views of OrderAllFragment by id, casting each to its field type, and reset sets
 * those same fields back to null.
 */
package com.brilavan.superstar.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.R;

public class OrderAllFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.brilavan.superstar.fragment.OrderAllFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the text names the field in that
    // failure's message.
    view = finder.findRequiredView(source, R.id.rcl_wait_pay, "field 'rclWaitPay'");
    target.rclWaitPay = (LRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_no_date, "field 'tvNoDate'");
    target.tvNoDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (RelativeLayout) view;
  }

  public static void reset(com.brilavan.superstar.fragment.OrderAllFragment target) {
    target.rclWaitPay = null;
    target.tvNoDate = null;
    target.emptyView = null;
  }
}
