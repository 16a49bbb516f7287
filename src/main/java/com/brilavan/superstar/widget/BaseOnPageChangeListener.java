/*
 * Each of the three ViewPager callbacks has an empty body, so any callback a subclass leaves alone
 * is ignored and calling super adds nothing.
 */
package com.brilavan.superstar.widget;

import android.support.v4.view.ViewPager;

/**
 * 空的 OnPageChangeListener，子类只覆盖要用的方法
 */
public class BaseOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
