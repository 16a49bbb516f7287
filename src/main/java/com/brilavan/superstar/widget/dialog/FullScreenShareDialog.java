/*
 * A side sheet that shares one piece of content to a chosen social platform through the Umeng
 * ShareAction builder. The constructor stores the title, text, picture url, target url and
 * callback. onCreate inflates the layout, binds the buttons, stretches the window to full screen
 * height against the right edge and builds the shared image once. Each button click then starts a
 * share from those stored values, so every platform gets the same content.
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

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brilavan.superstar.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class FullScreenShareDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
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
    private String shareTitle;
    private String shareContent;
    private String sharePicurl;
    private String shareUrl;
    public UMImage umImage = null;
    private UMShareListener umShareListener;

    /**
     * The context must be an Activity, because onCreate and onClick cast it to one to reach the
     * window manager and to start ShareAction; any other Context throws ClassCastException there.
     */
    public FullScreenShareDialog(Context context,String shareTitle, String shareContent, String sharePicurl, String shareUrl, UMShareListener umShareListener) {
        super(context, R.style.ActionSheetDialogStyleLeftAndRight);
        this.mContext = context;
        this.shareTitle =shareTitle;
        this.shareContent=shareContent;
        this.sharePicurl=sharePicurl;
        this.shareUrl=shareUrl;
        this.umShareListener=umShareListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_h);
        // Must follow setContentView, since binding looks up the button ids in the content view
        // just set.
        ButterKnife.inject(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.RIGHT);
        WindowManager wm = ((Activity) mContext).getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        // Only the height changes: on a display 1920 pixels tall, lp.height becomes 1920, while
        // the width keeps its existing value.
        int height = d.getHeight(); // 高度设置为屏幕高度
        lp.height = height;
        dialogWindow.setAttributes(lp);
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the launcher
        // icon; any other string is handed to UMImage as a picture address.
        if (TextUtils.isEmpty(sharePicurl)) {
            umImage = new UMImage(mContext, R.mipmap.ic_launcher);
        } else {
            umImage = new UMImage(mContext, sharePicurl);
        }
    }

    @OnClick({R.id.btn_qq, R.id.btn_qq_space, R.id.btn_wx, R.id.btn_wx_circle, R.id.btn_sina})
    public void onClick(View v) {
        // The cases differ only in the SHARE_MEDIA constant; title, text, target url, umImage and
        // listener are the same for all, and umShareListener receives the share result. An id
        // outside the five does nothing.
        switch (v.getId()) {
            case R.id.btn_qq:
                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener).withTitle(shareTitle).withText(shareContent)
                        .withTargetUrl(shareUrl).withMedia(umImage).share();
                break;
            case R.id.btn_qq_space:
                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener).withTitle(shareTitle).withText(shareContent)
                        .withTargetUrl(shareUrl).withMedia(umImage).share();
                break;
            case R.id.btn_wx:
                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).withTitle(shareTitle).withText(shareContent)
                        .withTargetUrl(shareUrl).withMedia(umImage).share();
                break;
            case R.id.btn_wx_circle:
                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).withTitle(shareTitle).withText(shareContent)
                        .withTargetUrl(shareUrl).withMedia(umImage).share();
                break;
            case R.id.btn_sina:
                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener).withTitle(shareTitle).withText(shareContent)
                        .withTargetUrl(shareUrl).withMedia(umImage).share();
                break;
        }
    }
}
