/*
 * Binds the ten views of a cached-video list row to the fields of
 * VideoCacheListAdapter.ShouHuViewHolder and clears them again. ButterKnife.inject, called from
 * the holder's constructor, ends up in inject here with the inflated row as the source. reset
 * undoes the same set of assignments. The field order matches the holder's declarations.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class VideoCacheListAdapter$ShouHuViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoCacheListAdapter.ShouHuViewHolder target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, which fails at once if the row layout has no view
    // with that id; the quoted field name is the text used in that error. Each cast must match the
    // widget type in item_media_cache_video, or the assignment throws ClassCastException.
    view = finder.findRequiredView(source, R.id.iv_video_view, "field 'ivVideoView'");
    target.ivVideoView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_pause, "field 'ivPause'");
    target.ivPause = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_view, "field 'rlView'");
    target.rlView = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tvVideoName'");
    target.tvVideoName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_this, "field 'tvThis'");
    target.tvThis = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_pro, "field 'rbPro'");
    target.rbPro = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.rl_video_item, "field 'rlVideoItem'");
    target.rlVideoItem = (RelativeLayout) view;
  }

  /**
   * Sets every field that inject filled back to null, so the holder no longer keeps references to
   * the row's views.
   */
  public static void reset(VideoCacheListAdapter.ShouHuViewHolder target) {
    target.ivVideoView = null;
    target.ivPause = null;
    target.ivPlay = null;
    target.rlView = null;
    target.tvVideoName = null;
    target.tvStatus = null;
    target.tvThis = null;
    target.tvSize = null;
    target.rbPro = null;
    target.rlVideoItem = null;
  }
}
