/*
 * Binds the logo, title, look count and time fields of HomeSearchDataAdapter.ViewHolder to their
 * views by id, and reset nulls all four. Each lookup fails with the quoted field name if its id is
 * missing.
 */
package com.brilavan.superstar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class HomeSearchDataAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeSearchDataAdapter.ViewHolder target, Object source) {
    View view;
    // The cast requires iv_logo to be an ImageView.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_look_count, "field 'tvLookCount'");
    target.tvLookCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
  }

  public static void reset(HomeSearchDataAdapter.ViewHolder target) {
    target.ivLogo = null;
    target.tvTitle = null;
    target.tvLookCount = null;
    target.tvTime = null;
  }
}
