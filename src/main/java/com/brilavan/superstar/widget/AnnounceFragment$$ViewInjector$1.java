package com.brilavan.superstar.widget;

import android.view.View;
import android.widget.ImageButton;

final class AnnounceFragment$$ViewInjector$1 implements View.OnClickListener {
  final AnnounceFragment fragment;

  AnnounceFragment$$ViewInjector$1(AnnounceFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    // The listener is registered only on ib_back, so the cast to ImageButton holds.
    fragment.goBack((ImageButton) view);
  }
}
