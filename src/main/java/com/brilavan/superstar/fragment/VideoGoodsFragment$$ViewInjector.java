/*
 * Assigns VideoGoodsFragment's product list and progress layout from views found by id, and nulls
 * both again in reset. Each lookup uses the finder's required-view call and then casts to the
 * field's declared type.
 */
package com.brilavan.superstar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.view.ProgressLayout;

public class VideoGoodsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.fragment.VideoGoodsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_product_list, "field 'rcvProductList'");
    target.rcvProductList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.pl_progress, "field 'plProgress'");
    target.plProgress = (ProgressLayout) view;
  }

  public static void reset(com.brilavan.superstar.fragment.VideoGoodsFragment target) {
    target.rcvProductList = null;
    target.plProgress = null;
  }
}
