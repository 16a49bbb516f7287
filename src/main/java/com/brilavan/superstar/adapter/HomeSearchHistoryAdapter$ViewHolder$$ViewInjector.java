/*
 * Binds HomeSearchHistoryAdapter.ViewHolder's single text field to index_search and nulls it in
 * reset. A missing id fails with the quoted field name.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class HomeSearchHistoryAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeSearchHistoryAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_search, "field 'indexSearch'");
    target.indexSearch = (TextView) view;
  }

  public static void reset(HomeSearchHistoryAdapter.ViewHolder target) {
    target.indexSearch = null;
  }
}
