package com.brilavan.superstar.widget;

import android.view.View;

final class AboutMeFragment$$ViewInjector$1 implements View.OnClickListener {
  final AboutMeFragment fragment;

  AboutMeFragment$$ViewInjector$1(AboutMeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    // Forwards every click on ib_back to the fragment's back().
    fragment.back();
  }
}
