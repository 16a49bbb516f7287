/*
 * Binds the thirteen view fields of the goods selection dialog to views looked up by resource id,
 * and clears them again. ButterKnife.inject(this) in the dialog's onCreate reaches inject after
 * setContentView, so every lookup runs against the inflated layout. reset sets the same fields
 * back to null so the dialog no longer holds those views.
 */
package com.brilavan.superstar.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class VideoGoodsSelectDialog$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is absent from source, and the quoted string
   * names the field in that error. The cast after it throws ClassCastException if the layout
   * declares a different view type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.widget.dialog.VideoGoodsSelectDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'tvSaleName'");
    target.tvSaleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_price, "field 'tvSalePrice'");
    target.tvSalePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_kucun, "field 'tvSaleKucun'");
    target.tvSaleKucun = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sale_image, "field 'ivSaleImage'");
    target.ivSaleImage = (ImageView) view;
    // llStyle is the container that refreshUI fills with one inflated row per spec class.
    view = finder.findRequiredView(source, R.id.ll_style, "field 'llStyle'");
    target.llStyle = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_num_tag, "field 'tvNumTag'");
    target.tvNumTag = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sub, "field 'tvSub'");
    target.tvSub = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = (TextView) view;
    // The view behind this id must be a LinearLayout in the layout, or the cast fails.
    view = finder.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat'");
    target.rlWechat = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar'");
    target.tvAddCar = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goto_car, "field 'tvGotoCar'");
    target.tvGotoCar = (TextView) view;
  }

  /**
   * Nulls every field that inject assigned, in the same order; it must cover any field added to
   * inject.
   */
  public static void reset(com.brilavan.superstar.widget.dialog.VideoGoodsSelectDialog target) {
    target.tvSaleName = null;
    target.tvSalePrice = null;
    target.tvSaleKucun = null;
    target.ivClose = null;
    target.ivSaleImage = null;
    target.llStyle = null;
    target.tvNumTag = null;
    target.tvSub = null;
    target.tvCount = null;
    target.tvAdd = null;
    target.rlWechat = null;
    target.tvAddCar = null;
    target.tvGotoCar = null;
  }
}
