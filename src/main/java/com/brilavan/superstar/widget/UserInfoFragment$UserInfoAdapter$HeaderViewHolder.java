package com.brilavan.superstar.widget;

import android.support.v7.widget.RecyclerView;

/**
 * Header row at position 0. It wraps the banner view and makes the avatar tappable.
 */
class UserInfoFragment$UserInfoAdapter$HeaderViewHolder extends RecyclerView.ViewHolder {
    UserInfoBanner banner;
    final UserInfoFragment$UserInfoAdapter adapter;

    public UserInfoFragment$UserInfoAdapter$HeaderViewHolder(UserInfoFragment$UserInfoAdapter adapter, UserInfoBanner banner) {
        super(banner.view);
        this.adapter = adapter;
        this.banner = banner;
        this.banner.mUserAvatarView.setOnClickListener(new UserInfoFragment$UserInfoAdapter$HeaderViewHolder$1(this, adapter));
    }
}
