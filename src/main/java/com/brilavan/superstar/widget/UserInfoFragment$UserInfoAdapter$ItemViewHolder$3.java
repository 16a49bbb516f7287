package com.brilavan.superstar.widget;

import android.view.View;
import android.widget.AdapterView;

class UserInfoFragment$UserInfoAdapter$ItemViewHolder$3 implements AdapterView.OnItemSelectedListener {
    final UserInfoFragment$UserInfoAdapter$ItemViewHolder holder;
    final UserInfoFragment$UserInfoAdapter adapter;

    UserInfoFragment$UserInfoAdapter$ItemViewHolder$3(UserInfoFragment$UserInfoAdapter$ItemViewHolder holder, UserInfoFragment$UserInfoAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the chosen option text. position indexes options, the same array that fills the
        // spinner.
        holder.itemData.value = holder.options[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
