/*
 * Binds a BuyVipFragment to its views: inject looks up the list and two clickable views in the
 * source and routes both clicks to the fragment's single onClick, and reset drops the list
 * reference.
 */
package com.brilavan.superstar.widget;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class BuyVipFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final BuyVipFragment target, Object source)
  {
    // findRequiredView throws when the view is absent, so a layout lacking any of these views
    // fails here in inject rather than at first use.
    target.lv_vip = ((ListView)finder.findRequiredView(source, 2131624132, "field 'lv_vip'"));
    finder.findRequiredView(source, 2131624027, "method 'onClick'").setOnClickListener(new BackClick(target));
    finder.findRequiredView(source, 2131624131, "method 'onClick'").setOnClickListener(new CommitClick(target));
  }

  public static void reset(BuyVipFragment target)
  {
    // Only lv_vip is cleared; the click listeners stay on their views and keep a reference to the
    // fragment.
    target.lv_vip = null;
  }

  /**
   * BackClick and CommitClick both forward to the same onClick, which tells the two apart by the
   * clicked view's id.
   */
  static final class BackClick implements View.OnClickListener {
    final BuyVipFragment fragment;

    BackClick(BuyVipFragment fragment) {
      this.fragment = fragment;
    }

    public final void onClick(View p0) {
      fragment.onClick(p0);
    }
  }

  static final class CommitClick implements View.OnClickListener {
    final BuyVipFragment fragment;

    CommitClick(BuyVipFragment fragment) {
      this.fragment = fragment;
    }

    public final void onClick(View p0) {
      fragment.onClick(p0);
    }
  }
}
