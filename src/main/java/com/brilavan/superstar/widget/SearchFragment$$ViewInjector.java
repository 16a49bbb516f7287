/*
 * Binds the views of the search fragment's layout to its fields, wires two click handlers, and can
 * clear those fields again. inject looks up each required view in source through the ButterKnife
 * Finder, casts it to the field's type and stores it on target. The back and search buttons also
 * get click listeners. reset sets the same six fields to null so the fragment holds no view
 * references after its view is gone.
 */
package com.brilavan.superstar.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624044, "field 'mTitleBarLayout'");
    target.mTitleBarLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131624045, "field 'mTitleBar'");
    target.mTitleBar = (TextView) view;
    view = finder.findRequiredView(source, 2131624027, "field 'mIbBack' and method 'goBack'");
    target.mIbBack = (ImageButton) view;
    // target is final so the anonymous listener can call it on each click; goBack is passed the
    // clicked view cast to ImageButton, while doSearch takes no argument.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.goBack((ImageButton) v);
        }
      });
    view = finder.findRequiredView(source, 2131624144, "field 'mIbSearch' and method 'doSearch'");
    target.mIbSearch = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.doSearch();
        }
      });
    view = finder.findRequiredView(source, 2131624188, "field 'mEditSearch'");
    target.mEditSearch = (EditText) view;
    view = finder.findRequiredView(source, 2131624189, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public static void reset(SearchFragment target) {
    target.mTitleBarLayout = null;
    target.mTitleBar = null;
    target.mIbBack = null;
    target.mIbSearch = null;
    target.mEditSearch = null;
    target.mRecyclerView = null;
  }
}
