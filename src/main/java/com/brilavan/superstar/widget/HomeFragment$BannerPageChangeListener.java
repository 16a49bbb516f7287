package com.brilavan.superstar.widget;

import android.support.v4.view.ViewPager;

import com.brilavan.superstar.R;

/**
 * Keeps the dots and currentBanner in step with the pager, wraps around at the copy pages and
 * pauses auto-scroll while dragging.
 */
class HomeFragment$BannerPageChangeListener
        implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;
    /**
     * Index of the highlighted dot; it starts at the first dot.
     */
    private int currentPosition;

    HomeFragment$BannerPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
        this.currentPosition = 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // map the pager position (with the extra first and last page) to the dot index
        int targetIndex;
        // For size 5 (3 banners): position 1 gives dot 0, 3 gives 2, 0 (copy of last) gives 2, and
        // 4 (copy of first) gives 3, which is reset to 0 below.
        if (position > 0) {
            targetIndex = position - 1;
        } else if (position == 0) {
            targetIndex = fragment.bannerInfos.size() - 3;
        } else {
            targetIndex = position;
        }
        if (targetIndex == fragment.bannerInfos.size() - 2) {
            targetIndex = 0;
        }
        fragment.bannerDots.get(this.currentPosition).setBackgroundResource(R.drawable.bg_light_gray_circle);
        fragment.bannerDots.get(targetIndex).setBackgroundResource(R.drawable.bg_radar_yellow_circle);
        this.currentPosition = targetIndex;
        // The timer advances from this position.
        fragment.currentBanner = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int currentItem = fragment.banner.viewPager.getCurrentItem();
        // State 0 is idle and 1 is dragging. For size 5, settling on 4 jumps to 1 and settling on
        // 0 jumps to 3.
        if (state == 0) {
            // jump from the extra pages to the real ones without animation
            if (currentItem == 0) {
                fragment.banner.viewPager.setCurrentItem(fragment.bannerInfos.size() - 2, false);
            } else if (currentItem == fragment.bannerInfos.size() - 1) {
                fragment.banner.viewPager.setCurrentItem(1, false);
            }
            // Auto-scroll resumes after every settle; the call does nothing if the timer is
            // already running.
            fragment.startBannerTimer();
        } else if (state == 1) {
            fragment.stopBannerTimer();
        }
    }
}
