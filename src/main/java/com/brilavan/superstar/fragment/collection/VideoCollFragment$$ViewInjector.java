/*
 * Copies three required views from the source into VideoCollFragment's list, "see more" text and
 * empty-layout fields, and clears them again in reset. findRequiredView fails when an id is
 * missing.
 */
package com.brilavan.superstar.fragment.collection;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.R;

public class VideoCollFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoCollFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcl_videos_coll, "field 'rcl_videos_coll'");
    target.rcl_videos_coll = (LRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_go_seemore, "field 'tv_go_seemore'");
    target.tv_go_seemore = (TextView) view;
    view = finder.findRequiredView(source, R.id.empty_rl, "field 'empty_rl'");
    target.empty_rl = (RelativeLayout) view;
  }

  /**
   * Drops the view references so the fragment holds no views after its layout is gone.
   */
  public static void reset(VideoCollFragment target) {
    target.rcl_videos_coll = null;
    target.tv_go_seemore = null;
    target.empty_rl = null;
  }
}
