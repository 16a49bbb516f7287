/*
 * Binds each view field of GoodsCommentAdapter.ViewHolder to its view in the comment row layout,
 * and clears those fields again. inject looks up each id through the ButterKnife finder and casts
 * the result to the field's type. reset sets every field back to null, so the holder keeps no
 * reference to the views.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.MyGridView;
import com.brilavan.superstar.widget.view.XLHRatingBar;

public class GoodsCommentAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted field, when an id is absent, so the layout must
   * contain all eight ids. A view of another type fails at the cast that follows.
   */
  public static void inject(ButterKnife.Finder finder, final GoodsCommentAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = (XLHRatingBar) view;
    view = finder.findRequiredView(source, R.id.re, "field 're'");
    target.re = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_guige, "field 'tvGuige'");
    target.tvGuige = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_image, "field 'gvImage'");
    target.gvImage = (MyGridView) view;
  }

  /**
   * Must clear the same fields that inject sets, so that no view stays referenced after reset.
   */
  public static void reset(GoodsCommentAdapter.ViewHolder target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.rbStar = null;
    target.re = null;
    target.tvComment = null;
    target.tvTime = null;
    target.tvGuige = null;
    target.gvImage = null;
  }
}
