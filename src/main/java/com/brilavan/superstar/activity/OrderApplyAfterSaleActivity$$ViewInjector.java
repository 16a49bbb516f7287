/*
 * Binds the after-sale application screen's five views to fields of OrderApplyAfterSaleActivity
 * and later clears them. inject looks up each id in source, casts the view to the field's widget
 * type and stores it. reset nulls the same five fields.
 */
package com.brilavan.superstar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class OrderApplyAfterSaleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.OrderApplyAfterSaleActivity target, Object source) {
    View view;
    // Each lookup passes a field description that ButterKnife uses in its error when the id is
    // missing. The cast on the next line throws ClassCastException if the layout declares a
    // different widget type.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
    target.etReason = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = (TextView) view;
  }

  /**
   * Clears the fields in the order inject set them, so the activity no longer holds references to
   * its views.
   */
  public static void reset(com.brilavan.superstar.activity.OrderApplyAfterSaleActivity target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.etPhone = null;
    target.etReason = null;
    target.tvSubmit = null;
  }
}
