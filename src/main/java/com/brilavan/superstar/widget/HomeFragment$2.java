package com.brilavan.superstar.widget;

import android.os.Handler;
import android.os.Message;

class HomeFragment$2
        extends Handler {
    final HomeFragment fragment;

    HomeFragment$2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // With no banners there is nothing to scroll to.
                if (fragment.bannerInfos.size() > 0) {
                    // For 3 banners (size 5), currentBanner 3 moves to 4, the copy of the first,
                    // which the idle handler then swaps for 1.
                    fragment.banner.viewPager.setCurrentItem((fragment.currentBanner + 1) % fragment.bannerInfos.size());
                }
                break;
            default:
                super.handleMessage(message);
                break;
        }
    }
}
