/*
 * Binds the views of QiangGouDialog's layout to its fields and routes clicks on the close icon and
 * the pay button to its onClick. ButterKnife.inject(this), called in the dialog's onCreate after
 * setContentView, runs inject with the dialog as source. Each findRequiredView fails with its
 * description string when the id is not in the layout. Each cast requires the layout to use the
 * matching widget type. reset clears the same fields again.
 */
package com.brilavan.superstar.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class QiangGouDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final QiangGouDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_sale_image, "field 'ivSaleImage'");
    target.ivSaleImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'tvSaleName'");
    target.tvSaleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = (ImageView) view;
    // Both click forwards pass the clicked view along, so the dialog's single onClick can switch
    // on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sale_price, "field 'tvSalePrice'");
    target.tvSalePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_kucun, "field 'tvSaleKucun'");
    target.tvSaleKucun = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat'");
    target.rlWechat = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops each field's reference to its view; the click listeners already set on ivClose and
   * btnPay stay attached to those views.
   */
  public static void reset(QiangGouDialog target) {
    target.ivSaleImage = null;
    target.tvSaleName = null;
    target.ivClose = null;
    target.tvSalePrice = null;
    target.tvSaleKucun = null;
    target.llStyle = null;
    target.tvNumTag = null;
    target.tvSub = null;
    target.tvCount = null;
    target.tvAdd = null;
    target.rlWechat = null;
    target.btnPay = null;
  }
}
