/*
 * Binds the five views of a video row holder by id and later unbinds them. inject assigns the
 * holder's fields from the source view, and reset nulls them again.
 */
package com.brilavan.superstar.entity.coll;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class CollVideosListAdapter$MyViewHolder$$ViewInjector {
  /**
   * Each lookup fails with the quoted field description if the layout lacks that id. Each cast
   * assumes the view type the layout has at that id.
   */
  public static void inject(ButterKnife.Finder finder, final CollVideosListAdapter.MyViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_videos_item, "field 'll_videos_item'");
    // Works because the holder class and its fields are package-private in this same package.
    target.ll_videos_item = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) view;
  }
  /**
   * After reset the holder keeps no view references.
   */
  public static void reset(CollVideosListAdapter.MyViewHolder target) {
    target.ll_videos_item = null;
    target.iv_head = null;
    target.tv_title = null;
    target.tv_num = null;
    target.tv_time = null;
  }
}
