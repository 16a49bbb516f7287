/*
 * Binds the about screen's views to its fields by resource id and wires the back button to the
 * screen's click handler; reset releases them again.
 */
package com.brilavan.superstar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class AboutUsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.AboutUsActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so each field is non-null after inject returns.
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (android.widget.ImageView) view;
    // Back-button taps are forwarded to the activity's onClick.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.brilavan.superstar.activity.AboutUsActivity target) {
    target.tvVersionName = null;
    target.tvTitleName = null;
    target.ivBack = null;
  }
}
