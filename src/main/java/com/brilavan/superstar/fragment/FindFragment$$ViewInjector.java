/*
 * Binds FindFragment's title text and list view by id.
 */
package com.brilavan.superstar.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.R;

public class FindFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FindFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, using the field description in its message.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_yiren_list, "field 'rvYirenList'");
    target.rvYirenList = (LRecyclerView) view;
  }

  /**
   * Nulls both view fields.
   */
  public static void reset(FindFragment target) {
    target.tvTitleName = null;
    target.rvYirenList = null;
  }
}
