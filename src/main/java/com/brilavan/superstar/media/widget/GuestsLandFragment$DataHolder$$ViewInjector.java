/*
 * Fills a DataHolder's four row views (head, uname, bgView and tiguan) by id from the item view
 * passed to ButterKnife.inject in the holder's constructor, and reset sets all four back to null.
 */
package com.brilavan.superstar.media.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class GuestsLandFragment$DataHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.media.widget.GuestsLandFragment.DataHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_head, "field 'head'");
    target.head = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_uname, "field 'uname'");
    target.uname = (TextView) view;
    // bgView must be a RelativeLayout here. The adapter also casts its layout params to
    // LinearLayout's, so its parent in the row layout must be a LinearLayout.
    view = finder.findRequiredView(source, R.id.rl_guests_bg, "field 'bgView'");
    target.bgView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_tiguan, "field 'tiguan'");
    target.tiguan = (ImageView) view;
  }

  public static void reset(com.brilavan.superstar.media.widget.GuestsLandFragment.DataHolder target) {
    target.head = null;
    target.uname = null;
    target.bgView = null;
    target.tiguan = null;
  }
}
