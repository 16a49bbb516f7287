/*
 * Binds one list row's icon, title, buy button and VIP expiry text onto fields of MineFragment's
 * list adapter itself, and reset nulls those four fields.
 */
package com.brilavan.superstar.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class MineFragment$MineListAdapter$$ViewInjector {
  /**
   * The targets are adapter fields, not a per-row holder, so each call replaces the references
   * left by the previous row and only the latest row stays reachable.
   */
  public static void inject(Finder finder, final com.brilavan.superstar.widget.MineFragment.MineListAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624250, "field 'mImageView'");
    target.mImageView = (ImageView) view;
    view = finder.findRequiredView(source, 2131624251, "field 'mTextView'");
    target.mTextView = (TextView) view;
    view = finder.findRequiredView(source, 2131624252, "field 'mBuy'");
    target.mBuy = (ImageView) view;
    view = finder.findRequiredView(source, 2131624253, "field 'mVipTime'");
    target.mVipTime = (TextView) view;
  }

  public static void reset(com.brilavan.superstar.widget.MineFragment.MineListAdapter target) {
    target.mImageView = null;
    target.mTextView = null;
    target.mBuy = null;
    target.mVipTime = null;
  }
}
