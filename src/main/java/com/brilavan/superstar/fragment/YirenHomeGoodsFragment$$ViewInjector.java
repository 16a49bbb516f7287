/*
 * Binds YirenHomeGoodsFragment's single scroll field to the MyLRecyclerView found under
 * R.id.scroll; reset nulls that field again.
 */
package com.brilavan.superstar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.MyLRecyclerView;
import com.brilavan.superstar.R;

public class YirenHomeGoodsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.fragment.YirenHomeGoodsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
    target.scroll = (MyLRecyclerView) view;
  }

  public static void reset(com.brilavan.superstar.fragment.YirenHomeGoodsFragment target) {
    target.scroll = null;
  }
}
