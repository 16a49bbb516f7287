/*
 * Binds the views of OrderQiangGouActivity's layout to its fields, and clears them again. inject
 * looks up each layout id in the given source through ButterKnife's Finder and stores the cast
 * view on the target. reset sets the same nineteen fields back to null. Adding or removing a bound
 * view therefore means changing both methods, so that reset clears exactly what inject filled.
 */
package com.brilavan.superstar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.view.MyListView;

public class OrderQiangGouActivity$$ViewInjector {
  /**
   * findRequiredView treats an id missing from source as an error instead of returning null, and
   * the quoted string names the field in that error. Each cast needs the view with that id to have
   * the field's type. For example, R.id.mlv_goods must be a MyListView, or the assignment throws
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.OrderQiangGouActivity target, Object source) {
    // One local is reused for every lookup. Each view is stored on its field before the next
    // lookup overwrites the local.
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
    view = finder.findRequiredView(source, R.id.tv_empty_address, "field 'tvEmptyAddress'");
    target.tvEmptyAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_goods_receipt_info, "field 'llGoodsReceiptInfo'");
    target.llGoodsReceiptInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.mlv_goods, "field 'mlvGoods'");
    target.mlvGoods = (MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'tvYunfei'");
    target.tvYunfei = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_back, "field 'etBack'");
    target.etBack = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_xiaoji, "field 'tvXiaoji'");
    target.tvXiaoji = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'");
    target.tvOrderCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_total_payment, "field 'tv_total_payment'");
    target.tv_total_payment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_yu_zhi_fu_order, "field 'activityYuZhiFuOrder'");
    target.activityYuZhiFuOrder = (LinearLayout) view;
  }

  /**
   * Releases the target's references to the bound views. Any code that reads these fields after
   * reset sees null.
   */
  public static void reset(com.brilavan.superstar.activity.OrderQiangGouActivity target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.tvShouhuo = null;
    target.tvReceiptName = null;
    target.tvReceiverNumber = null;
    target.tvReceiptAddress = null;
    target.tvEmptyAddress = null;
    target.llGoodsReceiptInfo = null;
    target.ivShop = null;
    target.tvStoreName = null;
    target.mlvGoods = null;
    target.tvYunfei = null;
    target.etBack = null;
    target.tvOrderPrice = null;
    target.tvXiaoji = null;
    target.tvOrderCount = null;
    target.tv_total_payment = null;
    target.tvPay = null;
    target.activityYuZhiFuOrder = null;
  }
}
