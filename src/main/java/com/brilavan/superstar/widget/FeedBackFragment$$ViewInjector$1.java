package com.brilavan.superstar.widget;

import android.view.View;

/**
 * Routes a click on the bound view to back().
 */
final class FeedBackFragment$$ViewInjector$1 implements View.OnClickListener {
  final FeedBackFragment fragment;

  FeedBackFragment$$ViewInjector$1(FeedBackFragment fragment) {
    this.fragment = fragment;
  }

  public final void onClick(View p0) {
    fragment.back();
  }
}
