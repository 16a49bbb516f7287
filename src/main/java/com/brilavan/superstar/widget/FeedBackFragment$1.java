package com.brilavan.superstar.widget;

import android.support.v4.app.FragmentManager;

class FeedBackFragment$1 implements FragmentManager.OnBackStackChangedListener {
    final FeedBackFragment fragment;

    FeedBackFragment$1(FeedBackFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on pushes and pops alike, so the form is empty whenever it is shown again. The inputs
     * must still be bound when this runs.
     */
    public void onBackStackChanged() {
        fragment.et_contact.setText("");
        fragment.et_email.setText("");
        fragment.et_qq.setText("");
    }
}
