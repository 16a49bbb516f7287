/*
 * Binds the nine view fields of PortraitPlayerActivity to views from its layout by resource id,
 * and clears them again; inject is expected to run once the layout exists, and reset once the
 * views are no longer needed.
 */
package com.brilavan.superstar.media;

import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class PortraitPlayerActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is absent. Each result is then cast to the field's declared type, so a layout whose
   * view has a different type raises a ClassCastException here rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.media.PortraitPlayerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ijk_video_view, "field 'ijkVideoView'");
    target.ijkVideoView = (com.brilavan.superstar.media.widget.IjkVideoView) view;
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = (android.support.v4.widget.ContentLoadingProgressBar) view;
    view = finder.findRequiredView(source, R.id.text_loading, "field 'textLoading'");
    target.textLoading = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ly_loading, "field 'lyLoading'");
    target.lyLoading = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_small, "field 'tvTitleSmall'");
    target.tvTitleSmall = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_protect_start, "field 'tvProtectStart'");
    target.tvProtectStart = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rcv_protect_start, "field 'rcvProtectStart'");
    target.rcvProtectStart = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = (com.ogaclejapan.smarttablayout.SmartTabLayout) view;
    view = finder.findRequiredView(source, R.id.vp_bottom, "field 'vpBottom'");
    target.vpBottom = (android.support.v4.view.ViewPager) view;
  }

  /**
   * Sets every field that inject filled back to null, so the activity holds no references to its
   * views after teardown.
   */
  public static void reset(com.brilavan.superstar.media.PortraitPlayerActivity target) {
    target.ijkVideoView = null;
    target.progressbar = null;
    target.textLoading = null;
    target.lyLoading = null;
    target.tvTitleSmall = null;
    target.tvProtectStart = null;
    target.rcvProtectStart = null;
    target.viewpagertab = null;
    target.vpBottom = null;
  }
}
