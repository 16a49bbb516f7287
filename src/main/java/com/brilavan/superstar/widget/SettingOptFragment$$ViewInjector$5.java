package com.brilavan.superstar.widget;

import android.view.View;

/**
 * Forwards clicks on the rating row to setScore.
 */
final class SettingOptFragment$$ViewInjector$5 implements View.OnClickListener {
  final SettingOptFragment fragment;

  SettingOptFragment$$ViewInjector$5(SettingOptFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    fragment.setScore(view);
  }
}
