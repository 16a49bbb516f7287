package com.brilavan.superstar.widget;

import android.view.View;

/**
 * Click listener for the announce button that forwards to goAnnounce.
 */
final class HomeFragment$$ViewInjector$1
        implements View.OnClickListener {
    final HomeFragment target;

    HomeFragment$$ViewInjector$1(HomeFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        this.target.goAnnounce();
    }
}
