package com.brilavan.superstar.widget;

import android.view.View;

/**
 * Forwards clicks on the decoder mode row to setEncodeType.
 */
final class SettingOptFragment$$ViewInjector$7 implements View.OnClickListener {
  final SettingOptFragment fragment;

  SettingOptFragment$$ViewInjector$7(SettingOptFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    fragment.setEncodeType(view);
  }
}
