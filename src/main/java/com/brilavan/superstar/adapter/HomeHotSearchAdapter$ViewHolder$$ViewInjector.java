/*
 * Binds HomeHotSearchAdapter.ViewHolder's two text fields, the search term and the rank tag, to
 * their views by id, and reset nulls them. A missing id makes findRequiredView fail with the
 * quoted field name.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class HomeHotSearchAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeHotSearchAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_search, "field 'indexSearch'");
    target.indexSearch = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = (TextView) view;
  }

  public static void reset(HomeHotSearchAdapter.ViewHolder target) {
    target.indexSearch = null;
    target.tvTag = null;
  }
}
