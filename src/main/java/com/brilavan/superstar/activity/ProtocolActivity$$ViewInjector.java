/*
 * Binds ProtocolActivity's four fields, a TextView, an ImageView, a WebView and a ProgressLayout,
 * by id through the ButterKnife finder, and reset nulls the same four. A missing id makes
 * findRequiredView throw with the field named in its message.
 */
package com.brilavan.superstar.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.view.ProgressLayout;

public class ProtocolActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProtocolActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.wv_protocol, "field 'wvProtocol'");
    target.wvProtocol = (WebView) view;
    view = finder.findRequiredView(source, R.id.pl_progress, "field 'plProgress'");
    target.plProgress = (ProgressLayout) view;
  }

  /**
   * After reset, plProgress is null, which is why the page callbacks in ProtocolActivity check it
   * before use.
   */
  public static void reset(ProtocolActivity target) {
    target.tvTitleName = null;
    target.ivBack = null;
    target.wvProtocol = null;
    target.plProgress = null;
  }
}
