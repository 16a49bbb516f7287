/*
 * Binds the R.id.rv_guests view from the source onto the fragment's recyclerView field when
 * ButterKnife.inject runs, and reset sets that field back to null.
 */
package com.brilavan.superstar.media.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class GuestsLandFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.media.widget.GuestsLandFragment target, Object source) {
    View view;
    // This lookup is required, so the inflated layout must contain rv_guests.
    view = finder.findRequiredView(source, R.id.rv_guests, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
  }

  public static void reset(com.brilavan.superstar.media.widget.GuestsLandFragment target) {
    target.recyclerView = null;
  }
}
