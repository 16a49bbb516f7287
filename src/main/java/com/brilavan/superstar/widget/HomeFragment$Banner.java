package com.brilavan.superstar.widget;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;

/**
 * Holds the banner header view and its pager and dots.
 */
class HomeFragment$Banner {
    View bannerView;
    @InjectView(R.id.dot_0)
    View dot0;
    @InjectView(R.id.dot_1)
    View dot1;
    @InjectView(R.id.dot_2)
    View dot2;
    @InjectView(R.id.dot_3)
    View dot3;
    @InjectView(R.id.dot_4)
    View dot4;
    final HomeFragment owner;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    public HomeFragment$Banner(HomeFragment owner, ViewGroup container) {
        this.owner = owner;
        // The container only supplies layout params; the view is not attached here but added as
        // the list header.
        this.bannerView = LayoutInflater.from(owner.getContext()).inflate(R.layout.layout_banner, container, false);
        ButterKnife.inject(this, this.bannerView);
    }
}
