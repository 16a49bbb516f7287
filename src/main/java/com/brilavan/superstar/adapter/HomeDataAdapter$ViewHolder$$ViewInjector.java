/*
 * Binds the seven view fields of HomeDataAdapter.ViewHolder to views in the home row layout by id;
 * reset nulls them again to drop the view references.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class HomeDataAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeDataAdapter.ViewHolder target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if its id is missing from the layout, and each
    // cast must match the field's type.
    view = finder.findRequiredView(source, R.id.video_image, "field 'videoImage'");
    target.videoImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_is_vip, "field 'tvIsVip'");
    target.tvIsVip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_look_count, "field 'tvLookCount'");
    target.tvLookCount = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject sets.
   */
  public static void reset(HomeDataAdapter.ViewHolder target) {
    target.videoImage = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.tvIsVip = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvLookCount = null;
  }
}
