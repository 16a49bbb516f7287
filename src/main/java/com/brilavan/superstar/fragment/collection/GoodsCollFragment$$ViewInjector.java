/*
 * Binds three fields of GoodsCollFragment to views by id: rcl_goods_coll as an LRecyclerView,
 * tv_go_seemore as a TextView and empty_rl as a RelativeLayout. Each lookup is required, and the
 * string names the field it fills; reset sets all three to null.
 */
package com.brilavan.superstar.fragment.collection;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.R;

public class GoodsCollFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.fragment.collection.GoodsCollFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcl_goods_coll, "field 'rcl_goods_coll'");
    target.rcl_goods_coll = (LRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_go_seemore, "field 'tv_go_seemore'");
    target.tv_go_seemore = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_rl, "field 'empty_rl'");
    target.empty_rl = (RelativeLayout) view;
  }

  public static void reset(com.brilavan.superstar.fragment.collection.GoodsCollFragment target) {
    target.rcl_goods_coll = null;
    target.tv_go_seemore = null;
    target.empty_rl = null;
  }
}
