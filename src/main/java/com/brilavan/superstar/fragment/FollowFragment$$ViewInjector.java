/*
 * Finds the tab group, both tab buttons and the pager by id and assigns them to FollowFragment's
 * fields; findRequiredView throws with the given field description if a view is missing. Each tab
 * button gets a click listener that casts the clicked view to RadioButton and passes it to the
 * fragment's onClick, which moves the pager.
 */
package com.brilavan.superstar.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class FollowFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FollowFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_tab_bar, "field 'rgTabBar'");
    target.rgTabBar = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rb_follow, "field 'rbFollow' and method 'onClick'");
    target.rbFollow = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick((RadioButton) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_artist_wall, "field 'rbArtistWall' and method 'onClick'");
    target.rbArtistWall = (RadioButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick((RadioButton) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  /**
   * Nulls the four view fields but leaves the click listeners in place on the buttons.
   */
  public static void reset(FollowFragment target) {
    target.rgTabBar = null;
    target.rbFollow = null;
    target.rbArtistWall = null;
    target.viewPager = null;
  }
}
