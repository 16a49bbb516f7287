package com.brilavan.superstar.widget;

import android.view.View;

/**
 * Forwards clicks on the logout view to SettingOptFragment.onExit.
 */
final class SettingOptFragment$$ViewInjector$1 implements View.OnClickListener {
  final SettingOptFragment fragment;

  SettingOptFragment$$ViewInjector$1(SettingOptFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    fragment.onExit(view);
  }
}
