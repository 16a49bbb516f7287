/*
 * Binds every view field of PlayVideoActivity to its layout view by id, and clears those fields
 * again. inject walks a fixed list of 74 ids, asks the ButterKnife finder for each view inside
 * source, casts it to the field's declared type and stores it straight into the target's field.
 * reset sets the same 74 fields back to null. Neither method keeps state of its own; all state
 * lives in the target activity, so inject only works once source already holds views with these
 * ids.
 */
package com.brilavan.superstar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.media.widget.IjkVideoView;
import com.brilavan.superstar.widget.MyFrameLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Holds no state. Both static methods work only through the PlayVideoActivity passed in, and they
 * assign its fields directly, so those fields must be visible to this class within the same
 * package.
 */
public class PlayVideoActivity$$ViewInjector {
  /**
   * Fills the target's fields in the fixed order below, and source is where the finder searches,
   * so it must already contain every listed id. An exception on any id stops the method, leaving
   * earlier fields set and later ones with whatever they held before.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.PlayVideoActivity target, Object source) {
    // One local is reused for each lookup; it only carries the found view to the cast on the
    // following line.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the description
    // string puts the field name into that error, for example field 'videoView' for
    // R.id.video_view.
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    // The cast must match the layout: if R.id.video_view is not an IjkVideoView or a subclass, a
    // ClassCastException ends inject here.
    target.videoView = (IjkVideoView) view;
    view = finder.findRequiredView(source, R.id.sv_danmaku, "field 'svDanmaku'");
    // DanmakuView comes from the master.flame.danmaku library imported above, so the layout must
    // declare that class for this cast to succeed.
    target.svDanmaku = (DanmakuView) view;
    view = finder.findRequiredView(source, R.id.iv_trumb, "field 'ivTrumb'");
    target.ivTrumb = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'");
    target.llBg = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.app_video_finish, "field 'appVideoFinish'");
    target.appVideoFinish = (ImageView) view;
    view = finder.findRequiredView(source, R.id.app_video_title, "field 'appVideoTitle'");
    target.appVideoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_video_share, "field 'appVideoShare'");
    target.appVideoShare = (ImageView) view;
    view = finder.findRequiredView(source, R.id.app_video_jubao, "field 'appVideoJubao'");
    target.appVideoJubao = (ImageView) view;
    view = finder.findRequiredView(source, R.id.app_video_car, "field 'appVideoCar'");
    target.appVideoCar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.app_video_top_box, "field 'appVideoTopBox'");
    target.appVideoTopBox = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.app_video_qiang, "field 'appVideoQiang'");
    target.appVideoQiang = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_msg_input_land, "field 'tvMsgInputLand'");
    // The cast is to EditText itself, so a plain TextView at this id would fail even though
    // EditText extends TextView.
    target.tvMsgInputLand = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_send_land, "field 'btnSendLand'");
    target.btnSendLand = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_inputview_land, "field 'llInputviewLand'");
    target.llInputviewLand = (LinearLayout) view;
    // Every field, including layout containers such as LinearLayout, is fetched by its own id and
    // never reached through another field, so each id must exist somewhere in source regardless of
    // where it sits.
    view = finder.findRequiredView(source, R.id.app_video_replay_icon, "field 'appVideoReplayIcon'");
    target.appVideoReplayIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.app_video_replay, "field 'appVideoReplay'");
    target.appVideoReplay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.app_video_volume_icon, "field 'appVideoVolumeIcon'");
    target.appVideoVolumeIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.app_video_volume, "field 'appVideoVolume'");
    target.appVideoVolume = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_video_volume_box, "field 'appVideoVolumeBox'");
    target.appVideoVolumeBox = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.app_video_brightness_icon, "field 'appVideoBrightnessIcon'");
    target.appVideoBrightnessIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.app_video_brightness, "field 'appVideoBrightness'");
    target.appVideoBrightness = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_video_brightness_box, "field 'appVideoBrightnessBox'");
    target.appVideoBrightnessBox = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.app_video_fastForward, "field 'appVideoFastForward'");
    target.appVideoFastForward = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_video_fastForward_target, "field 'appVideoFastForwardTarget'");
    target.appVideoFastForwardTarget = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_video_fastForward_all, "field 'appVideoFastForwardAll'");
    target.appVideoFastForwardAll = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_video_fastForward_box, "field 'appVideoFastForwardBox'");
    target.appVideoFastForwardBox = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.app_video_center_box, "field 'appVideoCenterBox'");
    target.appVideoCenterBox = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.app_video_status_text, "field 'appVideoStatusText'");
    target.appVideoStatusText = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_video_status, "field 'appVideoStatus'");
    target.appVideoStatus = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.app_video_loading, "field 'appVideoLoading'");
    target.appVideoLoading = (ProgressBar) view;
    // The sale views below are ordinary ImageView and TextView lookups, and each one is required,
    // so a layout lacking any one of them cannot be used with this activity.
    view = finder.findRequiredView(source, R.id.iv_sale_image, "field 'ivSaleImage'");
    target.ivSaleImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_name, "field 'tvSaleName'");
    target.tvSaleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_price, "field 'tvSalePrice'");
    target.tvSalePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_play, "field 'tvPlay'");
    // tvPlay is cast to ImageView: the cast follows the field's declared type, not its prefix, so
    // R.id.tv_play must be an ImageView in the layout.
    target.tvPlay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_view, "field 'tvView'");
    target.tvView = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_qianggou, "field 'llQianggou'");
    target.llQianggou = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_yingyuan, "field 'rlYingyuan'");
    target.rlYingyuan = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.app_video_play, "field 'appVideoPlay'");
    // ImageButton extends ImageView, so a plain ImageView at R.id.app_video_play would fail this
    // cast.
    target.appVideoPlay = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.app_video_seekBar, "field 'appVideoSeekBar'");
    target.appVideoSeekBar = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.app_video_currentTime, "field 'appVideoCurrentTime'");
    target.appVideoCurrentTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_video_endTime, "field 'appVideoEndTime'");
    target.appVideoEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.app_video_center, "field 'appVideoCenter'");
    target.appVideoCenter = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.app_video_process_panl, "field 'appVideoProcessPanl'");
    target.appVideoProcessPanl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.app_video_danmaku_edit, "field 'appVideoDanmakuEdit'");
    target.appVideoDanmakuEdit = (ImageView) view;
    view = finder.findRequiredView(source, R.id.app_video_danmaku_status, "field 'appVideoDanmakuStatus'");
    target.appVideoDanmakuStatus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.app_video_fullscreen, "field 'appVideoFullscreen'");
    target.appVideoFullscreen = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
    // A second SeekBar with its own id and field; the two are separate objects, and nothing in
    // this method links one to the other.
    view = finder.findRequiredView(source, R.id.app_video_seekBar_top, "field 'appVideoSeekBarTop'");
    target.appVideoSeekBarTop = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.ll_bottom_bar, "field 'llBottomBar'");
    target.llBottomBar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_bottom_controller, "field 'llBottomController'");
    target.llBottomController = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.app_video_box, "field 'appVideoBox'");
    target.appVideoBox = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_yiren_avatar, "field 'ivYirenAvatar'");
    target.ivYirenAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_yiren_title, "field 'ivYirenTitle'");
    // ivYirenTitle is a TextView and tvYirenAttention just below is an ImageView; as with tvPlay,
    // only the declared types matter to the casts.
    target.ivYirenTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_yiren_attention, "field 'tvYirenAttention'");
    target.tvYirenAttention = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_yiren, "field 'llYiren'");
    target.llYiren = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_car, "field 'ivCar'");
    target.ivCar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_danmu, "field 'ivDanmu'");
    target.ivDanmu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title_small, "field 'tvTitleSmall'");
    target.tvTitleSmall = (TextView) view;
    view = finder.findRequiredView(source, R.id.see_count, "field 'seeCount'");
    target.seeCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'tvRelation'");
    target.tvRelation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    // The RadioButtons are bound by their own ids before the RadioGroup, but the group lookup does
    // not depend on them, so the order among these three is not required.
    view = finder.findRequiredView(source, R.id.rb_goods, "field 'rbGoods'");
    target.rbGoods = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_comment, "field 'rbComment'");
    target.rbComment = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rg_detail, "field 'rgDetail'");
    target.rgDetail = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rcl_goods, "field 'rclGoods'");
    // RecyclerView here is the android.support.v7.widget class, so the layout must use that same
    // class for the cast to succeed; the same holds for rclChat.
    target.rclGoods = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rcl_chat, "field 'rclChat'");
    target.rclChat = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_video_view, "field 'rlVideoView'");
    // rlVideoView is typed FrameLayout, so R.id.rl_video_view must be a FrameLayout or a subclass,
    // whatever its prefix suggests.
    target.rlVideoView = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_video_detail, "field 'tvVideoDetail'");
    target.tvVideoDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_msg_input_1, "field 'tvMsgInput1'");
    target.tvMsgInput1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_send_1, "field 'btnSend1'");
    target.btnSend1 = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
    target.llEdit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mfl_root, "field 'mflRoot'");
    // MyFrameLayout is the app's own widget class. This is the last lookup, so all 74 fields are
    // bound only once it succeeds.
    target.mflRoot = (MyFrameLayout) view;
  }

  /**
   * Sets each of the 74 fields that inject assigns back to null, in the same order. It does not
   * detach listeners or touch the views, so anything else still holding them keeps them, and code
   * that reads these fields after reset must expect null.
   */
  public static void reset(com.brilavan.superstar.activity.PlayVideoActivity target) {
    // This list must stay in step with inject: a field added there but not here would keep its
    // view reference after reset.
    target.videoView = null;
    target.svDanmaku = null;
    target.ivTrumb = null;
    target.llBg = null;
    target.appVideoFinish = null;
    target.appVideoTitle = null;
    target.appVideoShare = null;
    target.appVideoJubao = null;
    target.appVideoCar = null;
    target.appVideoTopBox = null;
    target.appVideoQiang = null;
    target.tvMsgInputLand = null;
    target.btnSendLand = null;
    target.llInputviewLand = null;
    target.appVideoReplayIcon = null;
    target.appVideoReplay = null;
    target.appVideoVolumeIcon = null;
    target.appVideoVolume = null;
    target.appVideoVolumeBox = null;
    target.appVideoBrightnessIcon = null;
    target.appVideoBrightness = null;
    target.appVideoBrightnessBox = null;
    target.appVideoFastForward = null;
    target.appVideoFastForwardTarget = null;
    target.appVideoFastForwardAll = null;
    target.appVideoFastForwardBox = null;
    target.appVideoCenterBox = null;
    target.appVideoStatusText = null;
    target.appVideoStatus = null;
    target.appVideoLoading = null;
    target.ivSaleImage = null;
    target.tvSaleName = null;
    target.tvSalePrice = null;
    target.tvPlay = null;
    target.tvView = null;
    target.llQianggou = null;
    target.ivClose = null;
    target.rlYingyuan = null;
    target.appVideoPlay = null;
    target.appVideoSeekBar = null;
    target.appVideoCurrentTime = null;
    target.appVideoEndTime = null;
    target.appVideoCenter = null;
    target.appVideoProcessPanl = null;
    target.appVideoDanmakuEdit = null;
    target.appVideoDanmakuStatus = null;
    target.appVideoFullscreen = null;
    target.llBottom = null;
    target.appVideoSeekBarTop = null;
    target.llBottomBar = null;
    target.llBottomController = null;
    target.appVideoBox = null;
    target.ivYirenAvatar = null;
    target.ivYirenTitle = null;
    target.tvYirenAttention = null;
    target.llYiren = null;
    target.ivCar = null;
    target.ivDanmu = null;
    target.tvTitleSmall = null;
    target.seeCount = null;
    target.tvRelation = null;
    target.tvTime = null;
    target.rbGoods = null;
    target.rbComment = null;
    target.rgDetail = null;
    target.rclGoods = null;
    target.rclChat = null;
    target.llComment = null;
    target.rlVideoView = null;
    target.tvVideoDetail = null;
    target.tvMsgInput1 = null;
    target.btnSend1 = null;
    target.llEdit = null;
    // Last field; after this the target holds no view reference set by this class.
    target.mflRoot = null;
  }
}
