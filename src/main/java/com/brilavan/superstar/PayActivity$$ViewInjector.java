/*
 * Binds the views of PayActivity's layout to its fields and routes their taps to one handler.
 * inject looks up each id through the Finder in source and casts it into the matching field. Seven
 * views, four of them with no field, get listeners that all forward to target.click, so a single
 * method handles every tap on this screen. reset nulls the twelve view fields but leaves the
 * listeners attached to the views.
 */
package com.brilavan.superstar;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class PayActivity$$ViewInjector {
  /**
   * Each findRequiredView call names the field or method in its last argument, which describes the
   * lookup if the id cannot be found. The casts assume the layout declares each id with the
   * matching widget type. target is final because the anonymous listeners capture it.
   */
  public static void inject(Finder finder, final PayActivity target, Object source) {
    View view;
    target.tv_account = (TextView) finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_prop_name = (TextView) finder.findRequiredView(source, R.id.tv_prop_name, "field 'tv_prop_name'");
    target.et_prop_num = (EditText) finder.findRequiredView(source, R.id.et_prop_num, "field 'et_prop_num'");
    target.tv_total_fee = (TextView) finder.findRequiredView(source, R.id.tv_total_fee, "field 'tv_total_fee'");
    target.tv_vip_discount = (TextView) finder.findRequiredView(source, R.id.tv_vip_discount, "field 'tv_vip_discount'");
    target.tv_amount_payable = (TextView) finder.findRequiredView(source, R.id.tv_amount_payable, "field 'tv_amount_payable'");
    target.rb_zhifubao = (RadioButton) finder.findRequiredView(source, R.id.rb_zhifubao, "field 'rb_zhifubao'");
    target.rb_weixin_pay = (RadioButton) finder.findRequiredView(source, R.id.rb_weixin_pay, "field 'rb_weixin_pay'");
    target.rb_baidu_pay = (RadioButton) finder.findRequiredView(source, R.id.rb_baidu_pay, "field 'rb_baidu_pay'");
    // view is reused here: for these three ids one lookup both fills the field and receives the
    // listener, so the stored field and the clickable view are the same object.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'click'");
    target.tv_pay = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_prop_mius, "field 'll_prop_mius' and method 'click'");
    target.ll_prop_mius = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_prop_add, "field 'll_prop_add' and method 'click'");
    target.ll_prop_add = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.click(v);
        }
      });
    // The back button and the three payment rows below are needed only for their clicks, so they
    // are looked up without being stored on the target.
    view = finder.findRequiredView(source, R.id.imageView_left_button, "method 'click'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "method 'click'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_weixin_pay, "method 'click'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.click(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_baidu_pay, "method 'click'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.click(v);
        }
      });
  }

  /**
   * After this runs, any use of these fields on target throws NullPointerException until inject
   * runs again.
   */
  public static void reset(PayActivity target) {
    target.tv_account = null;
    target.tv_prop_name = null;
    target.et_prop_num = null;
    target.tv_total_fee = null;
    target.tv_vip_discount = null;
    target.tv_amount_payable = null;
    target.rb_zhifubao = null;
    target.rb_weixin_pay = null;
    target.rb_baidu_pay = null;
    target.tv_pay = null;
    target.ll_prop_mius = null;
    target.ll_prop_add = null;
  }
}
