/*
 * Binds the six views of a ShouHuAdapter.ShouHuViewHolder row. inject finds each id in source
 * through the Finder and casts the view to its field's declared type. rlAvatar is cast as an
 * ImageView, and rlRank and tlItem as RelativeLayout. reset sets all six fields back to null.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class ShouHuAdapter$ShouHuViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShouHuAdapter.ShouHuViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar'");
    target.rlAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_level, "field 'ivLevel'");
    target.ivLevel = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_star, "field 'ivStar'");
    target.ivStar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_rank, "field 'rlRank'");
    target.rlRank = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tl_item, "field 'tlItem'");
    target.tlItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
  }

  public static void reset(ShouHuAdapter.ShouHuViewHolder target) {
    target.rlAvatar = null;
    target.ivLevel = null;
    target.ivStar = null;
    target.rlRank = null;
    target.tlItem = null;
    target.tvName = null;
  }
}
