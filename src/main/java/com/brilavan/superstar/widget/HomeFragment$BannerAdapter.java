package com.brilavan.superstar.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brilavan.superstar.content.item.BannerInfo;

/**
 * Pager adapter over bannerInfos, including the two wrap-around copies.
 */
class HomeFragment$BannerAdapter extends PagerAdapter {
    final HomeFragment fragment;

    HomeFragment$BannerAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.bannerInfos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are built ahead of time in showBanners, and the same view object is added and
        // returned, so isViewFromObject compares identity.
        SimpleDraweeView bannerView = fragment.bannerViews.get(position);
        container.addView(bannerView);

        BannerInfo bannerInfo = fragment.bannerInfos.get(position);

        // The listener is rebound on each instantiation, so a copy page opens the same banner as
        // the page it mirrors.
        bannerView.setOnClickListener(new HomeFragment$BannerAdapter$1(this, bannerInfo));

        return bannerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
