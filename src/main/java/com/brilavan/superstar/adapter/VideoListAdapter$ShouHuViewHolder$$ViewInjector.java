/*
 * Binds the eight views of a video list row to VideoListAdapter.ShouHuViewHolder. Each id must
 * exist in the item_media_video layout with the cast type, or findRequiredView and the casts fail.
 * reset nulls every field that inject assigns.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class VideoListAdapter$ShouHuViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoListAdapter.ShouHuViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tvVideoName'");
    target.tvVideoName = (TextView) view;
    // Although the id is prefixed rv_, the view is cast to TextView, so the layout must declare a
    // TextView under rv_shijiao.
    view = finder.findRequiredView(source, R.id.rv_shijiao, "field 'rvShijiao'");
    target.rvShijiao = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_video_view, "field 'ivVideoView'");
    target.ivVideoView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
    target.tvVip = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_view, "field 'rlView'");
    target.rlView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_video_item, "field 'rlVideoItem'");
    target.rlVideoItem = (RelativeLayout) view;
  }

  /**
   * Clears all eight references so the holder no longer keeps the row's views.
   */
  public static void reset(VideoListAdapter.ShouHuViewHolder target) {
    target.tvTopTitle = null;
    target.tvNum = null;
    target.tvVideoName = null;
    target.rvShijiao = null;
    target.ivVideoView = null;
    target.tvVip = null;
    target.rlView = null;
    target.rlVideoItem = null;
  }
}
