/*
 * Binds the pay dialog's close icon and its two payment-channel rows to the dialog's fields.
 * Unlike the share injector, it attaches no listeners: SimplePayDialog.onCreate sets itself as the
 * listener for all three after inject. reset nulls the three fields.
 */
package com.brilavan.superstar.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class SimplePayDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.widget.dialog.SimplePayDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_ali_pay, "field 'rlAliPay'");
    target.rlAliPay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay'");
    target.rlWxPay = (RelativeLayout) view;
  }

  public static void reset(com.brilavan.superstar.widget.dialog.SimplePayDialog target) {
    target.ivClose = null;
    target.rlAliPay = null;
    target.rlWxPay = null;
  }
}
