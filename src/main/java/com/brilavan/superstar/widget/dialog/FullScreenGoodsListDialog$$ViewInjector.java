/*
 * Binds the dialog's RecyclerView field from source by id and clears it in reset; findRequiredView
 * fails with the field description when the id is absent.
 */
package com.brilavan.superstar.widget.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class FullScreenGoodsListDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FullScreenGoodsListDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_video_list, "field 'rcvVideoList'");
    target.rcvVideoList = (RecyclerView) view;
  }

  public static void reset(FullScreenGoodsListDialog target) {
    target.rcvVideoList = null;
  }
}
