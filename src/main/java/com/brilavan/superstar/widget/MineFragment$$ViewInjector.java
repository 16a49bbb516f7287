/*
 * Binds MineFragment's title bar layout, title text and list view from a source by view id,
 * casting each found view to its field's type; reset nulls the same three fields.
 */
package com.brilavan.superstar.widget;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class MineFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brilavan.superstar.widget.MineFragment target, Object source) {
    View view;
    // Each lookup is required, and the quoted field name is the description passed to the Finder
    // for the lookup.
    view = finder.findRequiredView(source, 2131624044, "field 'mTitleBarLayout'");
    target.mTitleBarLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131624045, "field 'mTitleBar'");
    target.mTitleBar = (TextView) view;
    view = finder.findRequiredView(source, 2131624160, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(com.brilavan.superstar.widget.MineFragment target) {
    target.mTitleBarLayout = null;
    target.mTitleBar = null;
    target.mListView = null;
  }
}
