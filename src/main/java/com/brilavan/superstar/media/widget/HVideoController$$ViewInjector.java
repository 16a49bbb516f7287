/*
 * Binds each widget field of HVideoController to a view found by id, and later clears those
 * fields. inject asks the ButterKnife Finder to look up each id in source, casts the view to the
 * field's declared widget type and stores it on target. reset sets the same fields back to null.
 * The controller reaches inject through ButterKnife.inject in setAnchorView, with the inflated
 * controller layout as source, so the fields are usable only after that call.
 */
package com.brilavan.superstar.media.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

/**
 * The methods are static and keep no state, so one class serves every controller instance.
 */
public class HVideoController$$ViewInjector {
  /**
   * The quoted text names the target field in the error findRequiredView raises when an id is
   * absent from source, so a layout missing any of these ids fails here instead of leaving a null
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.media.widget.HVideoController target, Object source) {
    // One local is reused for every lookup; each result is cast and stored before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.ib_pause, "field 'mBtnPause'");
    // Each cast must match the view the layout declares under that id, or it throws
    // ClassCastException.
    target.mBtnPause = (ImageButton) view;

    view = finder.findRequiredView(source, R.id.mediacontroller_progress, "field 'mProgress'");
    target.mProgress = (SeekBar) view;

    view = finder.findRequiredView(source, R.id.time_current, "field 'mCurTime'");
    target.mCurTime = (TextView) view;

    view = finder.findRequiredView(source, R.id.time_duration, "field 'mEndTime'");
    target.mEndTime = (TextView) view;

    view = finder.findRequiredView(source, R.id.media_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;

    view = finder.findRequiredView(source, R.id.ib_share, "field 'mBtnShare'");
    target.mBtnShare = (ImageButton) view;

    view = finder.findRequiredView(source, R.id.ib_back, "field 'mBtnBack'");
    target.mBtnBack = (ImageButton) view;

    view = finder.findRequiredView(source, R.id.tv_media_browse_num, "field 'tvMediaBrowseNum'");
    target.tvMediaBrowseNum = (TextView) view;

    view = finder.findRequiredView(source, R.id.tv_shou_video_list, "field 'tvShouVideoList'");
    target.tvShouVideoList = (TextView) view;

    view = finder.findRequiredView(source, R.id.spin_resolution, "field 'spinResolution'");
    target.spinResolution = (Spinner) view;

    view = finder.findRequiredView(source, R.id.rl_media_top, "field 'rlMediaTop'");
    target.rlMediaTop = (RelativeLayout) view;

    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = (ImageView) view;

    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;

    view = finder.findRequiredView(source, R.id.btn_attention, "field 'btnAttention'");
    // btnAttention is stored as a TextView, so any TextView or subclass under btn_attention is
    // accepted.
    target.btnAttention = (TextView) view;

    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
    target.tvFans = (TextView) view;

    view = finder.findRequiredView(source, R.id.rl_media_tip, "field 'rlMediaTip'");
    target.rlMediaTip = (RelativeLayout) view;

    view = finder.findRequiredView(source, R.id.ll_top_controller, "field 'llTopController'");
    target.llTopController = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.iv_sale_image, "field 'ivSaleImage'");
    target.ivSaleImage = (ImageView) view;

    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'tvSaleName'");
    target.tvSaleName = (TextView) view;

    view = finder.findRequiredView(source, R.id.tv_sale_price, "field 'tvSalePrice'");
    target.tvSalePrice = (TextView) view;

    view = finder.findRequiredView(source, R.id.ll_center, "field 'llCenter'");
    target.llCenter = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.tv_play, "field 'tvPlay'");
    // tvPlay is held as an ImageView, so the view under tv_play must be an ImageView or subclass.
    target.tvPlay = (ImageView) view;

    view = finder.findRequiredView(source, R.id.tv_view, "field 'tvView'");
    target.tvView = (TextView) view;

    view = finder.findRequiredView(source, R.id.ll_qianggou, "field 'llQianggou'");
    target.llQianggou = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) view;

    view = finder.findRequiredView(source, R.id.rl_yingyuan, "field 'rlYingyuan'");
    target.rlYingyuan = (RelativeLayout) view;

    view = finder.findRequiredView(source, R.id.ib_quick, "field 'ibQuick'");
    target.ibQuick = (ImageButton) view;

    view = finder.findRequiredView(source, R.id.ib_danmaku_edit, "field 'ibDanmakuEdit'");
    target.ibDanmakuEdit = (ImageButton) view;

    view = finder.findRequiredView(source, R.id.ib_not_full_screen, "field 'ibNotFullScreen'");
    target.ibNotFullScreen = (ImageButton) view;

    view = finder.findRequiredView(source, R.id.ll_controller, "field 'llController'");
    target.llController = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.rl_bottom_controller, "field 'rlBottomController'");
    target.rlBottomController = (RelativeLayout) view;

    view = finder.findRequiredView(source, R.id.ll_bottom_controller, "field 'llBottomController'");
    target.llBottomController = (LinearLayout) view;

  }

  /**
   * Only the fields on target are cleared; the views stay in their layout, and code that reads
   * these fields without a null check must not run after reset.
   */
  public static void reset(com.brilavan.superstar.media.widget.HVideoController target) {
    target.mBtnPause = null;
    target.mProgress = null;
    target.mCurTime = null;
    target.mEndTime = null;
    target.mTvTitle = null;
    target.mBtnShare = null;
    target.mBtnBack = null;
    target.tvMediaBrowseNum = null;
    target.tvShouVideoList = null;
    target.spinResolution = null;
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
    target.ibQuick = null;
    target.ibDanmakuEdit = null;
    target.ibNotFullScreen = null;
    target.llController = null;
    target.rlBottomController = null;
    target.llBottomController = null;
  }
}
