/*
 * Implements the PagerAdapter page lifecycle on plain Views: the view from getView is added to the
 * container and serves as its own key object, and destroyItem removes that same view.
 */
package com.brilavan.superstar.widget.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 不循环的轮播适配器，子类给出getCount和每页的View
 */
public abstract class StaticPagerAdapter extends PagerAdapter {

    public abstract View getView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the view itself, so an identity comparison is enough.
        return view == object;
    }

    /**
     * 数据变化后所有页重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
