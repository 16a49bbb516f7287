/*
 * Binds the four views of MyAttentionActivity's layout onto its fields. The inject method sets
 * them and the reset method drops them again.
 */
package com.brilavan.superstar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.R;

public class MyAttentionActivity$$ViewInjector {
  /**
   * Each lookup throws, quoting the field name, if the id is not found under source. Each cast
   * fails if the layout holds a view of another type.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.MyAttentionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rv_yiren_list, "field 'rvYirenList'");
    target.rvYirenList = (LRecyclerView) view;
  }

  /**
   * Nulls the same four fields that inject set, so the activity no longer holds its views.
   */
  public static void reset(com.brilavan.superstar.activity.MyAttentionActivity target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivRight = null;
    target.rvYirenList = null;
  }
}
