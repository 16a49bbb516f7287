/*
 * Binds MallSearchActivity's nine view fields to the views with matching ids, casting each view to
 * its field's type. The fields are the search box, the cancel and clear texts, the result list,
 * the history tag layout and its container, the empty-history text and view, and the root layout.
 * reset sets the same nine fields back to null, so a field added to one method needs adding to the
 * other.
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
import com.brilavan.superstar.widget.flowlayout.TagFlowLayout;

public class MallSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.MallSearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'");
    target.tvCancle = (TextView) view;
    // This id is bound to the LRecyclerView that shows search results; the history is a separate
    // view.
    view = finder.findRequiredView(source, R.id.rcl_home_list, "field 'rclHomeList'");
    target.rclHomeList = (LRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_clean, "field 'tvClean'");
    target.tvClean = (TextView) view;
    // The history id is cast to TagFlowLayout, so the view under that id in the layout must be
    // one, or this cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.search_listview_history, "field 'searchListviewHistory'");
    target.searchListviewHistory = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.search_history, "field 'searchHistory'");
    target.searchHistory = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_no_date, "field 'tvNoDate'");
    target.tvNoDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.activity_home_search, "field 'activityHomeSearch'");
    target.activityHomeSearch = (LinearLayout) view;
  }

  /**
   * Releases every reference set by inject, in the same order.
   */
  public static void reset(com.brilavan.superstar.activity.MallSearchActivity target) {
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
