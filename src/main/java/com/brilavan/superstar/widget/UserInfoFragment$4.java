package com.brilavan.superstar.widget;

import android.os.Message;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.util.Helper;

import java.io.File;

class UserInfoFragment$4 extends SaveCallback {
    final UserInfoFragment fragment;

    UserInfoFragment$4(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String url) {
        // After the avatar uploads, the local file is deleted and avatarPath is cleared, so a
        // retry will not upload it again. The cached image for the old pic_url is dropped so the
        // new one loads.
        new File(fragment.avatarPath).delete();
        fragment.avatarPath = "";
        Helper.clearImageCache(CurrentUserInfo.currentUser.pic_url);
        fragment.uploadUserInfo();
    }

    @Override
    public void onProgress(String url, int current, int total) {
    }

    @Override
    public void onFailure(String url, OSSException error) {
        Toast.makeText(fragment.getContext(), "网络不给力，请稍后重试", Toast.LENGTH_LONG).show();

        // arg1 -1 closes the dialog and keeps the screen open.
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = -1;
        fragment.handler.sendMessage(msg);
    }
}
