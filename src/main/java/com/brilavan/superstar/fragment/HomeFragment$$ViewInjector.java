/*
 * Binds the home screen's views onto the package-visible fields of HomeFragment and later clears
 * them. inject looks up each id through the Finder and casts the result to the field's declared
 * type. reset sets all seven fields back to null, so the fragment keeps no view references once
 * its views are gone.
 */
package com.brilavan.superstar.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.rollviewpager.RollPagerView;
import com.brilavan.superstar.widget.view.NewScrollView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class HomeFragment$$ViewInjector {
  /**
   * Each id must resolve to a view under source, because findRequiredView raises an error naming
   * the quoted field when it is missing. A view of another type under that id fails at the cast
   * with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.fragment.HomeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loop_view_pager, "field 'rollPagerView'");
    target.rollPagerView = (RollPagerView) view;
    view = finder.findRequiredView(source, R.id.vp_tab, "field 'vpTab'");
    target.vpTab = (SmartTabLayout) view;
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.my_scroll_view, "field 'myScrollView'");
    target.myScrollView = (NewScrollView) view;
  }

  /**
   * Only the seven fields set by inject are nulled here, and nothing is looked up.
   */
  public static void reset(com.brilavan.superstar.fragment.HomeFragment target) {
    target.tvTitleName = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.rollPagerView = null;
    target.vpTab = null;
    target.vpContent = null;
    target.myScrollView = null;
  }
}
