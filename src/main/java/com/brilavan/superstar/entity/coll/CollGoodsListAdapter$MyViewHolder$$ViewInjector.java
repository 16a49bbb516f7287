/*
 * Binds the five views of a goods row holder by id and later unbinds them. inject fills the
 * holder's fields from the source view, and reset sets them back to null.
 */
package com.brilavan.superstar.entity.coll;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class CollGoodsListAdapter$MyViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when the layout lacks an id. Each
   * cast assumes the view type the layout has at that id.
   */
  public static void inject(ButterKnife.Finder finder, final CollGoodsListAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_goods_item, "field 'll_goods_item'");
    // Direct assignment works because the holder's fields are package-private and this class is in
    // the same package.
    target.ll_goods_item = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_now, "field 'tv_price_now'");
    target.tv_price_now = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_old, "field 'tv_price_old'");
    target.tv_price_old = (TextView) view;
  }
  /**
   * After reset the holder keeps no references to the row's views.
   */
  public static void reset(CollGoodsListAdapter.MyViewHolder target) {
    target.ll_goods_item = null;
    target.iv_head = null;
    target.tv_title = null;
    target.tv_price_now = null;
    target.tv_price_old = null;
  }
}
