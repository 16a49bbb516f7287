/*
 * Binds and releases the RecyclerView field of ArtistsFragment: inject looks up R.id.rv_artists in
 * the source view and casts it, and reset clears the field.
 */
package com.brilavan.superstar.media.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

/**
 * ArtistsFragment的视图注入
 */
public class ArtistsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ArtistsFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.rv_artists, "field 'recycler'");
    target.recycler = (RecyclerView) view;

  }

  public static void reset(ArtistsFragment target) {
    target.recycler = null;
  }
}
