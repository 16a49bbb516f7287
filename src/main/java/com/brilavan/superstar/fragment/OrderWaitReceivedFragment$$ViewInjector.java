/*
 * Binds the three view fields of OrderWaitReceivedFragment by id from a source view, and clears
 * them again in reset. findRequiredView fails when an id is absent from the layout.
 */
package com.brilavan.superstar.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.R;

public class OrderWaitReceivedFragment$$ViewInjector {
  /**
   * Each lookup is cast to the field's declared type, so these ids must name those widget classes.
   */
  public static void inject(ButterKnife.Finder finder, final OrderWaitReceivedFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcl_wait_pay, "field 'rclWaitPay'");
    target.rclWaitPay = (LRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_no_date, "field 'tvNoDate'");
    target.tvNoDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (RelativeLayout) view;
  }

  public static void reset(OrderWaitReceivedFragment target) {
    target.rclWaitPay = null;
    target.tvNoDate = null;
    target.emptyView = null;
  }
}
