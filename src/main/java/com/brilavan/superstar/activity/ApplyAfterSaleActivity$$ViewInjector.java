/*
 * Looks up each after-sale form view by id, casts it to the matching field type and stores it on
 * the activity; reset nulls the same eight fields.
 */
package com.brilavan.superstar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class ApplyAfterSaleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.ApplyAfterSaleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (android.widget.TextView) view;
    // Only the view is bound here; unlike the about screen, the back button's listener is set by
    // the activity's own init.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.ev_reason, "field 'evReason'");
    target.evReason = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = (android.widget.TextView) view;
    // The root id activity_applu is bound as a LinearLayout into activityApplu, so that view must
    // be a LinearLayout or the cast fails.
    view = finder.findRequiredView(source, R.id.activity_applu, "field 'activityApplu'");
    target.activityApplu = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (android.widget.EditText) view;
  }

  public static void reset(com.brilavan.superstar.activity.ApplyAfterSaleActivity target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.evReason = null;
    target.etPhone = null;
    target.tvTel = null;
    target.tvSubmit = null;
    target.activityApplu = null;
    target.etName = null;
  }
}
