package com.brilavan.superstar.widget;

import android.view.View;

/**
 * Forwards clicks on the about row to about.
 */
final class SettingOptFragment$$ViewInjector$6 implements View.OnClickListener {
  final SettingOptFragment fragment;

  SettingOptFragment$$ViewInjector$6(SettingOptFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    fragment.about(view);
  }
}
