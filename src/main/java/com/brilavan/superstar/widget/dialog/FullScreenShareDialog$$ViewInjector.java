/*
 * Binds the five share buttons of FullScreenShareDialog to their fields and routes each button's
 * clicks back to the dialog's own onClick, so one switch there handles every platform. inject runs
 * when the dialog calls ButterKnife.inject after setting its layout, and reset clears the same
 * fields.
 */
package com.brilavan.superstar.widget.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class FullScreenShareDialog$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description when the id is
   * absent, so all five ids must exist in the dialog's content view.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.widget.dialog.FullScreenShareDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'onClick'");
    target.btnQq = (Button) view;
    // The listener forwards the clicked view itself, and the dialog's switch on its id picks the
    // platform.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_qq_space, "field 'btnQqSpace' and method 'onClick'");
    target.btnQqSpace = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_wx, "field 'btnWx' and method 'onClick'");
    target.btnWx = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_wx_circle, "field 'btnWxCircle' and method 'onClick'");
    target.btnWxCircle = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sina, "field 'btnSina' and method 'onClick'");
    target.btnSina = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the five button fields only; the click listeners already set on those views stay in
   * place.
   */
  public static void reset(com.brilavan.superstar.widget.dialog.FullScreenShareDialog target) {
    target.btnQq = null;
    target.btnQqSpace = null;
    target.btnWx = null;
    target.btnWxCircle = null;
    target.btnSina = null;
  }
}
