/*
 * Binds the views of an inflated controller layout to the matching fields of a PVideoController
 * and later clears them. inject runs the same two steps for each field: it asks the finder for the
 * view with a fixed resource id from the source, then casts it to the field's declared widget type
 * and stores it on the target. reset sets every one of those fields back to null.
 * PVideoController.setAnchorView calls inject on the freshly inflated layout before initCtrlView,
 * which reads these fields straight away.
 */
package com.brilavan.superstar.media.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class PVideoController$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids stops the
   * binding with an error that carries the quoted field description. A view that has the id but is
   * of another class fails at the cast. The ids are looked up in the order of the fields, and all
   * of them are required: none of the fields is left null on success.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.media.widget.PVideoController target, Object source) {
    View view;
    // The third argument only names the field in the finder's error message; it has no effect on
    // which view is found.
    view = finder.findRequiredView(source, R.id.ib_pause, "field 'mBtnPause'");
    target.mBtnPause = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.mediacontroller_progress, "field 'mProgress'");
    target.mProgress = (android.widget.SeekBar) view;
    view = finder.findRequiredView(source, R.id.time_current, "field 'mCurTime'");
    target.mCurTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.time_duration, "field 'mEndTime'");
    target.mEndTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ib_full_screen, "field 'ibFullScreen'");
    target.ibFullScreen = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.media_title, "field 'mTvTitle'");
    target.mTvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ib_share, "field 'mBtnShare'");
    target.mBtnShare = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'mBtnBack'");
    target.mBtnBack = (android.widget.ImageButton) view;
    view = finder.findRequiredView(source, R.id.rl_media_top, "field 'rlMediaTop'");
    target.rlMediaTop = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_attention, "field 'btnAttention'");
    target.btnAttention = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
    target.tvFans = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_media_tip, "field 'rlMediaTip'");
    target.rlMediaTip = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_top_controller, "field 'llTopController'");
    target.llTopController = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_sale_image, "field 'ivSaleImage'");
    target.ivSaleImage = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'tvSaleName'");
    target.tvSaleName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_price, "field 'tvSalePrice'");
    target.tvSalePrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_center, "field 'llCenter'");
    target.llCenter = (android.widget.LinearLayout) view;
    // tv_play is stored as an ImageView, so the layout must declare that id on an image view even
    // though its name suggests text.
    view = finder.findRequiredView(source, R.id.tv_play, "field 'tvPlay'");
    target.tvPlay = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_view, "field 'tvView'");
    target.tvView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_qianggou, "field 'llQianggou'");
    target.llQianggou = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_yingyuan, "field 'rlYingyuan'");
    target.rlYingyuan = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.time_center, "field 'timeCenter'");
    target.timeCenter = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_controller, "field 'llController'");
    target.llController = (android.widget.LinearLayout) view;
    // ll_bottom_controller is cast to RelativeLayout although the field name starts with "ll", so
    // it must stay a RelativeLayout in the layout.
    view = finder.findRequiredView(source, R.id.ll_bottom_controller, "field 'llBottomController'");
    target.llBottomController = (android.widget.RelativeLayout) view;
  }

  /**
   * Drops each reference inject set, so the target no longer holds views from the layout. After
   * this, code that touches these fields without a null check, such as showView or setAttention,
   * would throw.
   */
  public static void reset(com.brilavan.superstar.media.widget.PVideoController target) {
    target.mBtnPause = null;
    target.mProgress = null;
    target.mCurTime = null;
    target.mEndTime = null;
    target.ibFullScreen = null;
    target.mTvTitle = null;
    target.mBtnShare = null;
    target.mBtnBack = null;
    target.rlMediaTop = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.btnAttention = null;
    target.tvFans = null;
    target.rlMediaTip = null;
    target.llTopController = null;
    target.ivSaleImage = null;
    target.tvSaleName = null;
    target.tvSalePrice = null;
    target.llCenter = null;
    target.tvPlay = null;
    target.tvView = null;
    target.llQianggou = null;
    target.ivClose = null;
    target.rlYingyuan = null;
    target.timeCenter = null;
    target.llController = null;
    target.llBottomController = null;
  }
}
