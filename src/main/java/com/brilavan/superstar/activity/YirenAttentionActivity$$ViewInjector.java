/*
 * Binds six views from the search layout to the fields of YirenAttentionActivity and later clears
 * them. inject looks up each view by its resource id through the ButterKnife finder and casts it
 * to its field's type. reset sets the same six fields back to null. The activity's fields can only
 * be used after inject has run.
 */
package com.brilavan.superstar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.R;

public class YirenAttentionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YirenAttentionActivity target, Object source) {
    View view;
    // The text passed with each lookup names the field it fills, so a missing view can be traced
    // to its field.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'");
    target.tvCancle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rcl_yiren_list, "field 'rclYirenList'");
    target.rclYirenList = (LRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_no_date, "field 'tvNoDate'");
    target.tvNoDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_home_search, "field 'activityHomeSearch'");
    target.activityHomeSearch = (LinearLayout) view;
  }

  /**
   * Nulls exactly the fields that inject assigned, and in the same order.
   */
  public static void reset(YirenAttentionActivity target) {
    target.etSearch = null;
    target.tvCancle = null;
    target.rclYirenList = null;
    target.tvNoDate = null;
    target.emptyView = null;
    target.activityHomeSearch = null;
  }
}
