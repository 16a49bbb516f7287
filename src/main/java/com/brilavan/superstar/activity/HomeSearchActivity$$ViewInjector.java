/*
 * Binds the nine views of a search screen into fields of HomeSearchActivity and clears them again.
 * inject looks up each id in source through the finder, casts the result to that field's widget
 * type and stores it; reset nulls the same nine fields so the views can be released. inject needs
 * the layout to already exist in source.
 */
package com.brilavan.superstar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class HomeSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.HomeSearchActivity target, Object source) {
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted field name
    // tells which binding failed; the cast below then throws if the layout declares a different
    // widget type for that id.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'");
    target.tvCancle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rcl_home_list, "field 'rclHomeList'");
    target.rclHomeList = (com.github.jdsjlzx.recyclerview.LRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_clean, "field 'tvClean'");
    target.tvClean = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.search_listview_history, "field 'searchListviewHistory'");
    target.searchListviewHistory = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.search_history, "field 'searchHistory'");
    target.searchHistory = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_no_date, "field 'tvNoDate'");
    target.tvNoDate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_home_search, "field 'activityHomeSearch'");
    target.activityHomeSearch = (android.widget.LinearLayout) view;
  }

  public static void reset(com.brilavan.superstar.activity.HomeSearchActivity target) {
    target.etSearch = null;
    target.tvCancle = null;
    target.rclHomeList = null;
    target.tvClean = null;
    target.searchListviewHistory = null;
    target.searchHistory = null;
    target.tvNoDate = null;
    target.emptyView = null;
    target.activityHomeSearch = null;
  }
}
