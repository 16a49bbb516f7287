/*
 * Fills OfflineVideoActivity's four view fields from a source by id: the title text, the back
 * image, the video RecyclerView and the root LinearLayout. reset sets all four back to null, so
 * the target must not use them afterwards.
 */
package com.brilavan.superstar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class OfflineVideoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.OfflineVideoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rcv_video_list, "field 'rcvVideoList'");
    target.rcvVideoList = (RecyclerView) view;
    // Each lookup is required, so a missing id or a view of another type stops the binding at that
    // field.
    view = finder.findRequiredView(source, R.id.activity_offline_video, "field 'activityOfflineVideo'");
    target.activityOfflineVideo = (LinearLayout) view;
  }

  public static void reset(com.brilavan.superstar.activity.OfflineVideoActivity target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.rcvVideoList = null;
    target.activityOfflineVideo = null;
  }
}
