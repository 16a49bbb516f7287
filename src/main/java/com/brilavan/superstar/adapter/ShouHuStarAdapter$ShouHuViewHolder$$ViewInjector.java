/*
 * Binds the two views of a ShouHuStarAdapter.ShouHuViewHolder row. inject looks up tv_star_name
 * and iv_star_avatar in source and casts them to TextView and ImageView. reset sets both fields
 * back to null.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class ShouHuStarAdapter$ShouHuViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShouHuStarAdapter.ShouHuViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_star_name, "field 'tvStarName'");
    target.tvStarName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_star_avatar, "field 'ivStarAvatar'");
    target.ivStarAvatar = (ImageView) view;
  }

  public static void reset(ShouHuStarAdapter.ShouHuViewHolder target) {
    target.tvStarName = null;
    target.ivStarAvatar = null;
  }
}
