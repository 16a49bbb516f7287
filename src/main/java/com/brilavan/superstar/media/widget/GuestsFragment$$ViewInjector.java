/*
 * Copies the view with id recycler_view out of the source into the fragment's recyclerView field,
 * failing if it is absent; reset sets that field back to null.
 */
package com.brilavan.superstar.media.widget;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife.Finder;

import com.brilavan.superstar.R;

public class GuestsFragment$$ViewInjector {
  public static void inject(Finder finder, final com.brilavan.superstar.media.widget.GuestsFragment target, Object source) {
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
  }

  public static void reset(com.brilavan.superstar.media.widget.GuestsFragment target) {
    target.recyclerView = null;
  }
}
