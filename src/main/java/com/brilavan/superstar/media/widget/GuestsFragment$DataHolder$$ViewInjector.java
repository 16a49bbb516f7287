/*
 * Binds the five child views of a guest seat row, found by id in the source, into the holder's
 * fields: the head image, name text, background layout, seat button image and head helper image.
 * findRequiredView throws when an id is missing, so the row layout must contain all five; reset
 * sets each field back to null.
 */
package com.brilavan.superstar.media.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.brilavan.superstar.R;
import com.brilavan.superstar.view.UriSimpleDraweeView;

public class GuestsFragment$DataHolder$$ViewInjector {
  public static void inject(Finder finder, final com.brilavan.superstar.media.widget.GuestsFragment.DataHolder target, Object source) {
    target.head = (UriSimpleDraweeView) finder.findRequiredView(source, R.id.head, "field 'head'");
    target.uname = (TextView) finder.findRequiredView(source, R.id.uname, "field 'uname'");
    target.bgView = (RelativeLayout) finder.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.tiguan = (ImageView) finder.findRequiredView(source, R.id.btn_tiguan, "field 'tiguan'");
    target.iv_head_helper = (ImageView) finder.findRequiredView(source, R.id.iv_head_helper, "field 'iv_head_helper'");
  }

  public static void reset(com.brilavan.superstar.media.widget.GuestsFragment.DataHolder target) {
    target.head = null;
    target.uname = null;
    target.bgView = null;
    target.tiguan = null;
    target.iv_head_helper = null;
  }
}
