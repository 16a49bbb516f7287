/*
 * Binds the add/edit address form's views to MyAddressEditActivity's fields, and clears them
 * again. inject finds each of the nine views by resource id through the ButterKnife finder and
 * casts it to the matching field type. reset sets the same nine fields back to null, so any code
 * that reads a view after reset gets null.
 */
package com.brilavan.superstar.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class MyAddressEditActivity$$ViewInjector {
  /**
   * The order of lookups does not matter, since each view is found independently. A missing view
   * is reported by the finder using the field description, and a wrong view class fails at the
   * cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.MyAddressEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_receipt_name, "field 'etReceiptName'");
    target.etReceiptName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_receipt_number, "field 'etReceiptNumber'");
    target.etReceiptNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_receipt_address, "field 'etReceiptAddress'");
    target.etReceiptAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.cb_set_default, "field 'cbSetDefault'");
    target.cbSetDefault = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tvDel'");
    target.tvDel = (TextView) view;
  }

  /**
   * Releases every view reference that inject assigned.
   */
  public static void reset(com.brilavan.superstar.activity.MyAddressEditActivity target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.tvSave = null;
    target.etReceiptName = null;
    target.etReceiptNumber = null;
    target.tvCity = null;
    target.etReceiptAddress = null;
    target.cbSetDefault = null;
    target.tvDel = null;
  }
}
