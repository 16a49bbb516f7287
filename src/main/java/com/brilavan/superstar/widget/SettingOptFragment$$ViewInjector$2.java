package com.brilavan.superstar.widget;

import android.view.View;
import android.widget.ImageButton;

/**
 * Forwards back clicks to goBack; the cast assumes an ImageButton.
 */
final class SettingOptFragment$$ViewInjector$2 implements View.OnClickListener {
  final SettingOptFragment fragment;

  SettingOptFragment$$ViewInjector$2(SettingOptFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    fragment.goBack((ImageButton) view);
  }
}
