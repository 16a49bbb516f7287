/*
 * Binds CommentPayDialog's close icon and its two payment rows to the views in source by id, and
 * clears them again. findRequiredView fails with the quoted field description when source has no
 * view with that id. reset nulls the fields so the dialog no longer holds the views.
 */
package com.brilavan.superstar.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class CommentPayDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommentPayDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_ali_pay, "field 'rlAliPay'");
    target.rlAliPay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay'");
    target.rlWxPay = (RelativeLayout) view;
  }

  public static void reset(CommentPayDialog target) {
    target.ivClose = null;
    target.rlAliPay = null;
    target.rlWxPay = null;
  }
}
