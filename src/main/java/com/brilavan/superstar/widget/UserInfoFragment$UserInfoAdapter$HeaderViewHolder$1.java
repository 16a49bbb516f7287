package com.brilavan.superstar.widget;

import android.view.View;

import com.brilavan.superstar.util.Helper;

class UserInfoFragment$UserInfoAdapter$HeaderViewHolder$1 implements View.OnClickListener {
    final UserInfoFragment$UserInfoAdapter$HeaderViewHolder holder;
    final UserInfoFragment$UserInfoAdapter adapter;

    UserInfoFragment$UserInfoAdapter$HeaderViewHolder$1(UserInfoFragment$UserInfoAdapter$HeaderViewHolder holder, UserInfoFragment$UserInfoAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Opens the avatar picker. The result only records a path, and the upload happens when the
        // user saves.
        Helper.pickAvatar(holder.adapter.fragment.getActivity(), new UserInfoFragment$UserInfoAdapter$HeaderViewHolder$1$1(this));
    }
}
