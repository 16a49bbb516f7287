package com.brilavan.superstar.widget;

import android.view.View;

/**
 * Forwards a click from the bound view to BuyVipFragment.onClick.
 */
final class BuyVipFragment$$ViewInjector$2 implements View.OnClickListener {
  final BuyVipFragment fragment;

  BuyVipFragment$$ViewInjector$2(BuyVipFragment fragment) {
    this.fragment = fragment;
  }

  public final void onClick(View p0) {
    fragment.onClick(p0);
  }
}
