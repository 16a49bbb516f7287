/*
 * Binds the five view fields of YuanZhuDialog by id and clears them again. inject finds each id
 * through the finder on the source, casts the view to the field's type and stores it; the string
 * names the field if the id is absent. reset sets the same five fields to null.
 */
package com.brilavan.superstar.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class YuanZhuDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YuanZhuDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_sale_image, "field 'ivSaleImage'");
    target.ivSaleImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'tvSaleName'");
    target.tvSaleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_price, "field 'tvSalePrice'");
    target.tvSalePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle'");
    target.tvCancle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = (TextView) view;
  }

  public static void reset(YuanZhuDialog target) {
    target.ivSaleImage = null;
    target.tvSaleName = null;
    target.tvSalePrice = null;
    target.tvCancle = null;
    target.tvPay = null;
  }
}
