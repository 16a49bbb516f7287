/*
 * Binds the address-list screen's views to MyAddressActivity's fields, and clears them again.
 * inject looks up each view by its resource id in source through the ButterKnife finder and casts
 * it to the field's type. reset sets the same seven fields back to null.
 */
package com.brilavan.superstar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class MyAddressActivity$$ViewInjector {
  /**
   * Each lookup passes a description of the field, which the finder uses when it reports a view it
   * cannot find. A view whose class does not match the cast throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.MyAddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_right_click, "field 'ivRightClick'");
    target.ivRightClick = (ImageView) view;
    view = finder.findRequiredView(source, R.id.list_address, "field 'listAddress'");
    target.listAddress = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_no_date, "field 'tvNoDate'");
    target.tvNoDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
    target.ivNoData = (ImageView) view;
  }

  /**
   * Nulls every field that inject set, so the activity holds no view references afterwards. Any
   * code that reads these fields after this call gets null.
   */
  public static void reset(com.brilavan.superstar.activity.MyAddressActivity target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.ivRightClick = null;
    target.listAddress = null;
    target.tvNoDate = null;
    target.emptyView = null;
    target.ivNoData = null;
  }
}
