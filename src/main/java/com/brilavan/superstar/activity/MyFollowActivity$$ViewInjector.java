/*
 * Binds MyFollowActivity's title TextView and back ImageView from a source by resource id, and
 * clears both fields again in reset.
 */
package com.brilavan.superstar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class MyFollowActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.MyFollowActivity target, Object source) {
    View view;
    // findRequiredView stops the binding with an error naming the quoted field when the id is
    // absent, and the cast fails if the view has another type.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
  }

  public static void reset(com.brilavan.superstar.activity.MyFollowActivity target) {
    target.tvTitleName = null;
    target.ivBack = null;
  }
}
