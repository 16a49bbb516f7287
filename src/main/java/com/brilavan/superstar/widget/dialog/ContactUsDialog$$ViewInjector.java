/*
 * Binds ContactUsDialog's phone input, hotline text and confirm button from source by id, casting
 * each to its field type; reset sets the three fields back to null. findRequiredView fails when
 * source has no view with that id.
 */
package com.brilavan.superstar.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class ContactUsDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactUsDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu'");
    target.tvKefu = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) view;
  }

  public static void reset(ContactUsDialog target) {
    target.etPhone = null;
    target.tvKefu = null;
    target.tvOk = null;
  }
}
