/*
 * Holder for the header spacer; extending DataHolder lets the adapter's cast accept it.
 */
package com.brilavan.superstar.media.widget;

import android.view.View;

class GuestsSpacerHolder extends GuestsFragment.DataHolder {
  final GuestsFragment.DataAdapter adapter;

  GuestsSpacerHolder(GuestsFragment.DataAdapter adapter, View view) {
    super(adapter.fragment, view);
    this.adapter = adapter;
  }
}
