package com.brilavan.superstar.widget;

import android.widget.RadioGroup;

import com.brilavan.superstar.R;

class UserInfoFragment$UserInfoAdapter$ItemViewHolder$2 implements RadioGroup.OnCheckedChangeListener {
    final UserInfoFragment$UserInfoAdapter$ItemViewHolder holder;
    final UserInfoFragment$UserInfoAdapter adapter;

    UserInfoFragment$UserInfoAdapter$ItemViewHolder$2(UserInfoFragment$UserInfoAdapter$ItemViewHolder holder, UserInfoFragment$UserInfoAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The female id gives "1", and any other id gives "0". These are the values binding and
        // saveAndBack expect.
        if (checkedId == R.id.female) {
            holder.itemData.value = "1";
        } else {
            holder.itemData.value = "0";
        }
    }
}
