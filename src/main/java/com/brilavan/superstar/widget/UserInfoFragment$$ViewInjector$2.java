package com.brilavan.superstar.widget;

import android.view.View;

/**
 * Routes a tap on the done button to saveAndBack, which validates and saves.
 */
final class UserInfoFragment$$ViewInjector$2 implements View.OnClickListener {
    final UserInfoFragment fragment;

    UserInfoFragment$$ViewInjector$2(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.saveAndBack();
    }
}
