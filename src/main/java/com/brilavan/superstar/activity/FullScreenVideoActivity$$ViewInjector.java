/*
 * Binds the ten annotated view fields of FullScreenVideoActivity to views found in a layout
 * source, and clears them again. inject looks up each id through ButterKnife's finder and casts
 * the result to the field's declared type. reset sets the same fields back to null.
 */
package com.brilavan.superstar.activity;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.media.widget.IjkVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class FullScreenVideoActivity$$ViewInjector {
  /**
   * Each findRequiredView call gets a description naming the target field, which ButterKnife
   * reports if that id is absent from the source. The cast after each lookup assumes the layout
   * declares that id with a compatible view class, so a mismatch fails here rather than later in
   * the activity.
   */
  public static void inject(ButterKnife.Finder finder, final FullScreenVideoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_danmaku, "field 'mDanmakuView'");
    target.mDanmakuView = (DanmakuView) view;
    view = finder.findRequiredView(source, R.id.et_danmaku_edit, "field 'etDanmakuEdit'");
    target.etDanmakuEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_danmaku_edit, "field 'llDanmakuEdit'");
    target.llDanmakuEdit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ly_loading, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    target.mProgressBar = (ContentLoadingProgressBar) view;
    view = finder.findRequiredView(source, R.id.text_loading, "field 'mTextLoading'");
    target.mTextLoading = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_show_showhu, "field 'tvShowShowhu'");
    target.tvShowShowhu = (TextView) view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
    target.mVideoView = (IjkVideoView) view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = (Button) view;
  }

  /**
   * Nulls exactly the fields that inject assigns, so the activity keeps no view references after
   * unbinding.
   */
  public static void reset(FullScreenVideoActivity target) {
    target.mDanmakuView = null;
    target.etDanmakuEdit = null;
    target.llDanmakuEdit = null;
    target.mLoadingLayout = null;
    target.mProgressBar = null;
    target.mTextLoading = null;
    target.tvShowShowhu = null;
    target.mVideoView = null;
    target.ivClose = null;
    target.btnSend = null;
  }
}
