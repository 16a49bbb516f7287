/*
 * Assigns the dialog's three buttons to SelectImageDialog's fields when ButterKnife.inject runs in
 * its onCreate, failing with the given description when an id is missing; reset nulls the fields
 * again.
 */
package com.brilavan.superstar.widget.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class SelectImageDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectImageDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_tuku, "field 'btnTuku'");
    target.btnTuku = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_xiangji, "field 'btnXiangji'");
    target.btnXiangji = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_photo_cancle, "field 'btnPhotoCancle'");
    target.btnPhotoCancle = (Button) view;
  }

  public static void reset(SelectImageDialog target) {
    target.btnTuku = null;
    target.btnXiangji = null;
    target.btnPhotoCancle = null;
  }
}
