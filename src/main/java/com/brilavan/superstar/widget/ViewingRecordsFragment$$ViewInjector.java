/*
 * Wires the exit control of ViewingRecordsFragment: inject finds a required view in the source and
 * routes its clicks to click. reset is empty because no field holds a view.
 */
package com.brilavan.superstar.widget;

import android.view.View;

import butterknife.ButterKnife;

public class ViewingRecordsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ViewingRecordsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624027, "method 'click'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  public static void reset(ViewingRecordsFragment target) {
  }
}
