/*
 * Binds GoodsCommentFragment's comments RecyclerView by id, throwing with the field description if
 * the view is absent; reset clears that field.
 */
package com.brilavan.superstar.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class GoodsCommentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodsCommentFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_goods_comments, "field 'rcvGoodsComments'");
    target.rcvGoodsComments = (RecyclerView) view;
  }

  public static void reset(GoodsCommentFragment target) {
    target.rcvGoodsComments = null;
  }
}
