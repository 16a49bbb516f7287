/*
 * Binds each view field of PlayerActivity to the view with the matching id inside source, casting
 * it to the field's declared type. It also routes clicks on the send button to
 * PlayerActivity.onDanmakuSendClicked. reset nulls the same fields again. Every lookup goes
 * through findRequiredView, and its description string is the text the finder reports when an id
 * cannot be found in source.
 */
package com.brilavan.superstar.media;

import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class PlayerActivity$$ViewInjector {
  /**
   * Runs one lookup per injected field, in the order the fields are declared in PlayerActivity.
   * source is the object the finder searches for the ids. Each cast must match the class of the
   * view in the layout, or a ClassCastException is thrown at that line and the later fields stay
   * unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.media.PlayerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_video, "field 'mLayoutVideo'");
    target.mLayoutVideo = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ly_danmaku, "field 'mLayoutDanmaku'");
    target.mLayoutDanmaku = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ly_controller, "field 'mLayoutController'");
    target.mLayoutController = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ly_top_bar, "field 'mLayoutTopBar'");
    target.mLayoutTopBar = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ly_bottom_bar, "field 'mLayoutBottomBar'");
    target.mLayoutBottomBar = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ly_vip_box, "field 'mLayoutVipBox'");
    target.mLayoutVipBox = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ly_vip_box_horizontal, "field 'mLayoutVipBoxHorizontal'");
    target.mLayoutVipBoxHorizontal = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ly_gift_top, "field 'mLayoutGiftTop'");
    target.mLayoutGiftTop = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ly_artists, "field 'mLayoutArtists'");
    target.mLayoutArtists = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ly_gift, "field 'mLayoutGift'");
    target.mLayoutGift = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ly_gift_animation, "field 'mLayoutGiftAnimation'");
    target.mLayoutGiftAnimation = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ly_pk, "field 'mLayoutPK'");
    target.mLayoutPK = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ly_danmaku_edit, "field 'mLayoutDanmakuEdit'");
    target.mLayoutDanmakuEdit = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_danmaku_edit, "field 'mDanmakuEdit'");
    target.mDanmakuEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btn_danmaku_send, "field 'mBtnDanmakuSend' and method 'onDanmakuSendClicked'");
    target.mBtnDanmakuSend = (android.widget.Button) view;
    // The listener captures the final target, so a click calls target.onDanmakuSendClicked; the
    // clicked view p0 is ignored.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onDanmakuSendClicked();
        }
      });
    // Assigns straight from the lookup without the shared view variable; the effect is the same as
    // the other pairs.
    target.loadingLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ly_loading, "field 'loadingLayout'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'loadingProgressBar'");
    target.loadingProgressBar = (android.support.v4.widget.ContentLoadingProgressBar) view;
    view = finder.findRequiredView(source, R.id.text_loading, "field 'loadingText'");
    target.loadingText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ly_fish_guide, "field 'mLayoutGuide'");
    target.mLayoutGuide = (android.widget.FrameLayout) view;
  }
  /**
   * Clears all 19 fields that inject sets, in the same order. It leaves the click listener on the
   * send button and the static loading-view copies in PlayerActivity untouched.
   */
  public static void reset(com.brilavan.superstar.media.PlayerActivity target) {
    target.mLayoutVideo = null;
    target.mLayoutDanmaku = null;
    target.mLayoutController = null;
    target.mLayoutTopBar = null;
    target.mLayoutBottomBar = null;
    target.mLayoutVipBox = null;
    target.mLayoutVipBoxHorizontal = null;
    target.mLayoutGiftTop = null;
    target.mLayoutArtists = null;
    target.mLayoutGift = null;
    target.mLayoutGiftAnimation = null;
    target.mLayoutPK = null;
    target.mLayoutDanmakuEdit = null;
    target.mDanmakuEdit = null;
    target.mBtnDanmakuSend = null;
    target.loadingLayout = null;
    target.loadingProgressBar = null;
    target.loadingText = null;
    target.mLayoutGuide = null;
  }
}
