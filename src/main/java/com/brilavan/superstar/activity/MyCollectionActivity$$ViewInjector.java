/*
 * Binds the five views of MyCollectionActivity's layout onto its fields: back and right icons,
 * title, tab strip and pager. reset nulls them again.
 */
package com.brilavan.superstar.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MyCollectionActivity$$ViewInjector {
  /**
   * A missing id throws with the quoted field name, and each cast needs the matching view type in
   * the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.MyCollectionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = (SmartTabLayout) view;
    view = finder.findRequiredView(source, R.id.vp_bottom, "field 'vp_bottom'");
    target.vp_bottom = (ViewPager) view;
  }

  /**
   * Clears all five fields that inject set.
   */
  public static void reset(com.brilavan.superstar.activity.MyCollectionActivity target) {
    target.ivBack = null;
    target.tvTitleName = null;
    target.ivRight = null;
    target.viewpagertab = null;
    target.vp_bottom = null;
  }
}
