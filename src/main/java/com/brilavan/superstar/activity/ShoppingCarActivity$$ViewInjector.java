/*
 * Binds the view fields of ShoppingCarActivity from a source object, which may be the activity or
 * a view, using ButterKnife's Finder. inject looks up each layout id, casts the result to the
 * field's declared type and stores it on the target. reset sets the same fields back to null.
 * inject therefore has to run after the layout holding these ids exists, and reset leaves the
 * fields unusable until inject runs again.
 */
package com.brilavan.superstar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.view.HSYCheckBox;

public class ShoppingCarActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails at once instead of leaving a
   * null field; the quoted field name is the text that ButterKnife puts in that error.
   */
  public static void inject(ButterKnife.Finder finder, final ShoppingCarActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_goods, "field 'listGoods'");
    target.listGoods = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ckb_toggle_select_all, "field 'ckbToggleSelectAll'");
    // The lookup returns a plain View, so a layout whose ck_toggle_select_all element is not an
    // HSYCheckBox fails here with a ClassCastException.
    target.ckbToggleSelectAll = (HSYCheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_total_payment, "field 'tvTotalPayment'");
    target.tvTotalPayment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'llPay'");
    target.llPay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fl_no_edit, "field 'flNoEdit'");
    target.flNoEdit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_cart_share, "field 'tvCartShare'");
    target.tvCartShare = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cart_collection, "field 'tvCartCollection'");
    target.tvCartCollection = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cart_delete, "field 'tvCartDelete'");
    target.tvCartDelete = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_edit, "field 'flEdit'");
    target.flEdit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_no_date, "field 'tvNoDate'");
    target.tvNoDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_tishi, "field 'rl_tishi'");
    target.rl_tishi = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close'");
    target.iv_close = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_tishi_content, "field 'tv_tishi_content'");
    target.tv_tishi_content = (TextView) view;
  }

  /**
   * Nulls every field that inject assigns, so the target stops holding those views; any activity
   * code that runs after this and reads a field gets null.
   */
  public static void reset(ShoppingCarActivity target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.tvEdit = null;
    target.listGoods = null;
    target.ckbToggleSelectAll = null;
    target.tvTotalPayment = null;
    target.tvCount = null;
    target.llPay = null;
    target.flNoEdit = null;
    target.tvCartShare = null;
    target.tvCartCollection = null;
    target.tvCartDelete = null;
    target.flEdit = null;
    target.tvNoDate = null;
    target.emptyView = null;
    target.rl_tishi = null;
    target.iv_close = null;
    target.tv_tishi_content = null;
  }
}
