/*
 * Bottom-anchored dialog that offers five share targets plus a cancel control, and shares a fixed
 * title, text, link and image through Umeng's ShareAction. The constructor only stores the share
 * content and the result listener. onCreate inflates and binds the views, stretches the window to
 * the screen width and builds the image once. onClick then creates a fresh ShareAction for each
 * tap, using the SHARE_MEDIA value that matches the tapped id. The context must be an Activity,
 * because both onCreate and onClick cast it.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brilavan.superstar.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareDialog extends Dialog implements View.OnClickListener {
      @InjectView(R.id.btn_qq)
      Button btnQq;
      @InjectView(R.id.btn_qq_space)
      Button btnQqSpace;
      @InjectView(R.id.btn_wx)
      Button btnWx;
      @InjectView(R.id.btn_wx_circle)
      Button btnWxCircle;
      @InjectView(R.id.btn_sina)
      Button btnSina;
      @InjectView(R.id.tv_cancle)
      TextView tvCancle;
      /**
       * Stays null until onCreate runs, and onClick passes it to every share. The dialog therefore
       * has to be created (shown) before a share button can work.
       */
      public UMImage umImage = null;
      private Context mContext;
      private UMShareListener umShareListener = null;
      private String shareUrl = null;
      private String shareTitle = null;
      private String shareContent = null;
      private String sharePicurl = null;
      /**
       * Nothing is inflated here. The strings and listener are kept as given and reused unchanged
       * for every share from this dialog.
       */
      public ShareDialog(Context mContext, String shareTitle, String shareContent, String sharePicurl, String shareUrl, UMShareListener umShareListener) {
            super(mContext, R.style.ActionSheetDialogStyle);
            this.mContext=mContext;
            this.shareTitle=shareTitle;
            this.shareContent=shareContent;
            this.sharePicurl=sharePicurl;
            this.shareUrl=shareUrl;
            this.umShareListener = umShareListener;
      }

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_share);
            // This must follow setContentView, because the injector searches the content that was
            // just set and fails on a missing id.
            ButterKnife.inject(this);

            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams wl = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.BOTTOM);
            // Throws ClassCastException if the dialog was built with a non-Activity context.
            WindowManager wm = ((Activity) mContext).getWindowManager();
            Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
            int width = d.getWidth(); // 获取屏幕的宽
            // Only the width is replaced. On a 1080-pixel-wide display, wl.width becomes 1080, so
            // the sheet spans the full bottom edge, while the height stays as the style set it.
            wl.width = width; // 宽度设置为屏幕的宽
            dialogWindow.setAttributes(wl);
            // Null and empty both count as missing here, and the app's launcher icon resource is
            // shared instead. Any other value is handed to UMImage as an image URL.
            if(TextUtils.isEmpty(sharePicurl)){
                  umImage = new UMImage(mContext, R.mipmap.ic_launcher);
            }else {
                  umImage = new UMImage(mContext, sharePicurl);
            }
      }

      /**
       * The injector wires these six ids to this method through wrapper listeners. The annotation
       * and the interface therefore lead to the same handler.
       */
      @OnClick({R.id.btn_qq, R.id.btn_qq_space, R.id.btn_wx, R.id.btn_wx_circle, R.id.btn_sina, R.id.tv_cancle})
      @Override
      public void onClick(View v) {
            switch (v.getId()) {
                  // Only cancel dismisses the dialog. After a share button is tapped, the dialog
                  // stays open.
                  case R.id.tv_cancle:
                        dismiss();
                        break;
                  case R.id.btn_qq://QQ分享
                        // All five share branches build the same chain and differ only in the
                        // platform constant. The stored listener receives the share outcome, and
                        // ids outside the switch are ignored.
                        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                                    .withTitle(shareTitle)
                                    .withText(shareContent)
                                    .withTargetUrl(shareUrl)
                                    .withMedia(umImage)
                                    .share();
                        break;
                  case R.id.btn_qq_space://QQ空间分享
                        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)
                                    .withTitle(shareTitle)
                                    .withText(shareContent)
                                    .withTargetUrl(shareUrl)
                                    .withMedia(umImage)
                                    .share();
                        break;
                  case R.id.btn_wx://微信分享
                        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                                    .withTitle(shareTitle)
                                    .withText(shareContent)
                                    .withTargetUrl(shareUrl)
                                    .withMedia(umImage)
                                    .share();
                        break;
                  case R.id.btn_wx_circle://微信朋友圈分享
                        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                                    .withTitle(shareTitle)
                                    .withText(shareContent)
                                    .withTargetUrl(shareUrl)
                                    .withMedia(umImage)
                                    .share();
                        break;
                  case R.id.btn_sina://微博分享
                        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)
                                    .withTitle(shareTitle)
                                    .withText(shareContent)
                                    .withTargetUrl(shareUrl)
                                    .withMedia(umImage)
                                    .share();
                        break;
            }
      }
}
