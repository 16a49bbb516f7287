/*
 * Binds the eight views of a product row, including the top header, image, name, prices, buy
 * button, add-to-cart icon and off-shelf marker, to VideoGoodsAdapter.ViewHolder. Each id is
 * required and each cast must match the item_product layout. reset nulls every assigned field.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class VideoGoodsAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoGoodsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.iv_sale_image, "field 'ivSaleImage'");
    target.ivSaleImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'tvSaleName'");
    target.tvSaleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_price, "field 'tvSalePrice'");
    target.tvSalePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_qianggou, "field 'tvQianggou'");
    target.tvQianggou = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_add_car, "field 'ivAddCar'");
    target.ivAddCar = (ImageView) view;
    // The id is iv_sale_shixiao while the field is ivShixiao, so a change to either name must keep
    // this mapping in step.
    view = finder.findRequiredView(source, R.id.iv_sale_shixiao, "field 'ivShixiao'");
    target.ivShixiao = (ImageView) view;
  }

  /**
   * Clears all eight view references that inject set.
   */
  public static void reset(VideoGoodsAdapter.ViewHolder target) {
    target.rlTop = null;
    target.ivSaleImage = null;
    target.tvSaleName = null;
    target.tvSalePrice = null;
    target.tvOldPrice = null;
    target.tvQianggou = null;
    target.ivAddCar = null;
    target.ivShixiao = null;
  }
}
