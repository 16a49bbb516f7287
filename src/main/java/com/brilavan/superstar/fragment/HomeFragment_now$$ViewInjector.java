/*
 * Binds the title bar, the list and the empty-state views of HomeFragment_now onto its fields, and
 * later clears them. inject resolves each required id under source and casts it to the field's
 * type. reset sets the same six fields to null.
 */
package com.brilavan.superstar.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.R;

public class HomeFragment_now$$ViewInjector {
  /**
   * A missing id raises an error naming the quoted field, and a view of the wrong type fails at
   * the cast. The description for R.id.iv_right quotes the field name exactly as declared,
   * iv_right.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.fragment.HomeFragment_now target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rcl_home_list, "field 'rclHomeList'");
    target.rclHomeList = (LRecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_try, "field 'rvTry'");
    target.rvTry = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) view;
  }

  /**
   * Only the six fields set by inject are cleared.
   */
  public static void reset(com.brilavan.superstar.fragment.HomeFragment_now target) {
    target.tvTitleName = null;
    target.ivLeft = null;
    target.iv_right = null;
    target.rclHomeList = null;
    target.rvTry = null;
    target.llNoData = null;
  }
}
