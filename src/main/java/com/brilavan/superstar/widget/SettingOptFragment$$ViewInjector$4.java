package com.brilavan.superstar.widget;

import android.view.View;

/**
 * Forwards clicks on the update row to updateVersion.
 */
final class SettingOptFragment$$ViewInjector$4 implements View.OnClickListener {
  final SettingOptFragment fragment;

  SettingOptFragment$$ViewInjector$4(SettingOptFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    fragment.updateVersion(view);
  }
}
