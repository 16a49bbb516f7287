package com.brilavan.superstar.widget;

import android.net.Uri;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.brilavan.superstar.util.Helper;

class UserInfoFragment$UserInfoAdapter$HeaderViewHolder$1$1 extends SaveCallback {
    final UserInfoFragment$UserInfoAdapter$HeaderViewHolder$1 parent;

    UserInfoFragment$UserInfoAdapter$HeaderViewHolder$1$1(UserInfoFragment$UserInfoAdapter$HeaderViewHolder$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String url) {
        parent.holder.adapter.fragment.avatarPath = url;
        Helper.clearImageCache("file://" + parent.holder.adapter.fragment.avatarPath);
        parent.holder.banner.mUserAvatarView.setImageURI(Uri.parse("file://" + parent.holder.adapter.fragment.avatarPath));
    }

    @Override
    public void onProgress(String url, int current, int total) {
    }

    @Override
    public void onFailure(String url, OSSException error) {
    }
}
