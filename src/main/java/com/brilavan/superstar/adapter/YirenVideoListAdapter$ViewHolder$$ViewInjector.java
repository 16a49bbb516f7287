/*
 * Wires a YirenVideoListAdapter.ViewHolder to its row layout. inject finds each of the five views
 * by id within source, each one required, and casts it into the holder field of the same name.
 * reset sets all five fields back to null.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class YirenVideoListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YirenVideoListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_video_view, "field 'ivVideoView'");
    target.ivVideoView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
    target.tvVip = (TextView) view;
    // rlView is cast to RelativeLayout, so the view with id rl_view in the layout must be one.
    view = finder.findRequiredView(source, R.id.rl_view, "field 'rlView'");
    target.rlView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tvVideoName'");
    target.tvVideoName = (TextView) view;
  }

  public static void reset(YirenVideoListAdapter.ViewHolder target) {
    target.ivVideoView = null;
    target.tvVip = null;
    target.rlView = null;
    target.tvNum = null;
    target.tvVideoName = null;
  }
}
