/*
 * Binds each view field of an OrderDetailActivity to the view found by id in the given source, and
 * later clears those fields. inject looks up each id, casts the result to the field's declared
 * type and assigns it. reset sets every one of the same fields back to null, so the activity stops
 * holding the views. The two methods cover the same fields, so a field added to one must also be
 * added to the other.
 */
package com.brilavan.superstar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.view.MyListView;

public class OrderDetailActivity$$ViewInjector {
  /**
   * Each description names the field. ButterKnife uses it in the exception it raises when the id
   * is missing from the layout, so binding stops at the first missing view instead of leaving a
   * null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.OrderDetailActivity target, Object source) {
    // One local is reused for every lookup. Each value is cast at once, so a view whose type does
    // not match its field fails with a ClassCastException at that assignment.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_shouhuo, "field 'tvShouhuo'");
    target.tvShouhuo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_receipt_name, "field 'tvReceiptName'");
    target.tvReceiptName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_receiver_number, "field 'tvReceiverNumber'");
    target.tvReceiverNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_receipt_address, "field 'tvReceiptAddress'");
    target.tvReceiptAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu'");
    target.tvKefu = (TextView) view;
    view = finder.findRequiredView(source, R.id.mlv_goods, "field 'mlvGoods'");
    // The goods list is cast to the app's own MyListView, so the layout element with this id must
    // be that class or a subclass of it.
    target.mlvGoods = (MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'tvYunfei'");
    target.tvYunfei = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_no_temp, "field 'tvNoTemp'");
    target.tvNoTemp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time_temp, "field 'tvTimeTemp'");
    target.tvTimeTemp = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sh, "field 'tvSh'");
    target.tvSh = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone_en, "field 'tvPhoneEn'");
    target.tvPhoneEn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reason_en, "field 'tvReasonEn'");
    target.tvReasonEn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_shouhou, "field 'rlShouhou'");
    target.rlShouhou = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = (TextView) view;
  }

  /**
   * Nulls the fields that inject fills, in the same order. Listeners already set on those views
   * are left as they are.
   */
  public static void reset(com.brilavan.superstar.activity.OrderDetailActivity target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.tvShouhuo = null;
    target.tvReceiptName = null;
    target.tvReceiverNumber = null;
    target.tvReceiptAddress = null;
    target.ivShop = null;
    target.tvStoreName = null;
    target.tvKefu = null;
    target.mlvGoods = null;
    target.tvYunfei = null;
    target.tvTotalPrice = null;
    target.tvNoTemp = null;
    target.tvNo = null;
    target.tvTimeTemp = null;
    target.tvTime = null;
    target.tvSh = null;
    target.tvPhoneEn = null;
    target.tvReasonEn = null;
    target.tvReason = null;
    target.tvPhone = null;
    target.rlShouhou = null;
    target.text = null;
    target.tvTotal = null;
    target.tv2 = null;
    target.tv1 = null;
  }
}
