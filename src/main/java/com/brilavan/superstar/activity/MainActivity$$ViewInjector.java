/*
 * Binds MainActivity's view fields to the views with matching resource ids, and clears them again.
 * inject looks up the content frame, the four tab radio buttons and the tab group through the
 * ButterKnife finder, and casts each view to its field's type. reset sets the same six fields back
 * to null.
 */
package com.brilavan.superstar.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.MainActivity target, Object source) {
    View view;
    // Each lookup passes a description naming the field, so a missing id is reported against that
    // field.
    view = finder.findRequiredView(source, R.id.ly_content, "field 'ly_content'");
    target.ly_content = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rb_home'");
    target.rb_home = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_find, "field 'rb_find'");
    target.rb_find = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_mall, "field 'rb_mall'");
    target.rb_mall = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_mine, "field 'rb_mine'");
    target.rb_mine = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_tab_bar, "field 'rgTabBar'");
    target.rgTabBar = (RadioGroup) view;
  }

  /**
   * Must null every field that inject assigns, so any field added to inject also needs a line
   * here.
   */
  public static void reset(com.brilavan.superstar.activity.MainActivity target) {
    target.ly_content = null;
    target.rb_home = null;
    target.rb_find = null;
    target.rb_mall = null;
    target.rb_mine = null;
    target.rgTabBar = null;
  }
}
