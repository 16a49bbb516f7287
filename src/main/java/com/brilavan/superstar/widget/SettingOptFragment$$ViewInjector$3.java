package com.brilavan.superstar.widget;

import android.view.View;

/**
 * Forwards clicks on the clear-cache row to clearCache.
 */
final class SettingOptFragment$$ViewInjector$3 implements View.OnClickListener {
  final SettingOptFragment fragment;

  SettingOptFragment$$ViewInjector$3(SettingOptFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    fragment.clearCache(view);
  }
}
