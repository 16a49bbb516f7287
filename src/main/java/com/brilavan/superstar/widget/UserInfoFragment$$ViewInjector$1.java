package com.brilavan.superstar.widget;

import android.view.View;

/**
 * Routes a tap on the back button to goBack.
 */
final class UserInfoFragment$$ViewInjector$1 implements View.OnClickListener {
    final UserInfoFragment fragment;

    UserInfoFragment$$ViewInjector$1(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.goBack();
    }
}
