package com.brilavan.superstar.widget;

import android.view.View;

/**
 * Click listener for the search button that forwards to goSearch.
 */
final class HomeFragment$$ViewInjector$2
        implements View.OnClickListener {
    final HomeFragment target;

    HomeFragment$$ViewInjector$2(HomeFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        this.target.goSearch();
    }
}
