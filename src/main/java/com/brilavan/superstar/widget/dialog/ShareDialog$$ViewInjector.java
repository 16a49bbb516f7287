/*
 * Binds the share dialog's six views to its fields and sends every click on them to the dialog's
 * single onClick, which tells them apart by view id. ButterKnife.inject runs inject from
 * ShareDialog.onCreate after the layout is set, and reset nulls the same six fields. Each lookup
 * is required: the description string names the field and method for the error ButterKnife raises
 * when the id is not in the layout.
 */
package com.brilavan.superstar.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class ShareDialog$$ViewInjector {
  /**
   * The finder looks up each view by id inside source, which here is the dialog itself. It casts
   * the view to the declared field type, stores it on target, and then attaches a listener, in
   * that order for each of the six views.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.widget.dialog.ShareDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'onClick'");
    target.btnQq = (Button) view;
    // Each anonymous listener only forwards to target.onClick. The tapped view is passed through
    // so the dialog's switch can pick the platform from its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_qq_space, "field 'btnQqSpace' and method 'onClick'");
    target.btnQqSpace = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_wx, "field 'btnWx' and method 'onClick'");
    target.btnWx = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_wx_circle, "field 'btnWxCircle' and method 'onClick'");
    target.btnWxCircle = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sina, "field 'btnSina' and method 'onClick'");
    target.btnSina = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The cancel control is a TextView, not a Button, so the cast differs here. If the layout put
    // another view type under this id, the cast would throw ClassCastException.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared. The listeners set in inject stay attached to the views.
   */
  public static void reset(com.brilavan.superstar.widget.dialog.ShareDialog target) {
    target.btnQq = null;
    target.btnQqSpace = null;
    target.btnWx = null;
    target.btnWxCircle = null;
    target.btnSina = null;
    target.tvCancle = null;
  }
}
