package com.brilavan.superstar.widget;

import android.text.Editable;
import android.text.TextWatcher;

class UserInfoFragment$UserInfoAdapter$ItemViewHolder$1 implements TextWatcher {
    final UserInfoFragment$UserInfoAdapter$ItemViewHolder holder;
    final UserInfoFragment$UserInfoAdapter adapter;

    UserInfoFragment$UserInfoAdapter$ItemViewHolder$1(UserInfoFragment$UserInfoAdapter$ItemViewHolder holder, UserInfoFragment$UserInfoAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Copies each edit straight into the bound row, so saving needs no separate read of the
        // views.
        holder.itemData.value = holder.mEtText.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
