/*
 * Gives a ViewPager a near-endless position range over a few real pages: getCount inflates the
 * count, instantiateItem folds each position back with a modulo, and every data change jumps to a
 * middle position that is a multiple of getRealCount.
 */
package com.brilavan.superstar.widget.rollviewpager.adapter;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.brilavan.superstar.widget.rollviewpager.RollPagerView;

/**
 * 无限循环的轮播适配器：页数大于1时有Integer.MAX_VALUE个位置，位置按getRealCount取余后交给getView。
 * 每次notifyDataSetChanged（RollPagerView.setAdapter时也会调用）都回到中间、对应第0页的位置，两个方向都能一直滑。
 */
public abstract class LoopPagerAdapter extends StaticPagerAdapter {

    private final ViewPager mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.mViewPager = viewPager.getViewPager();
    }

    /**
     * 实际的页数
     */
    public abstract int getRealCount();

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // With 0 or 1 pages the real count is returned, so a single page cannot be swiped.
        return realCount <= 1 ? realCount : Integer.MAX_VALUE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        toStartPosition();
    }

    private void toStartPosition() {
        int realCount = getRealCount();
        if (realCount > 1) {
            int half = Integer.MAX_VALUE / 2;
            // half minus half mod realCount is the largest multiple of realCount not above half,
            // so page 0 shows; e.g. with 5 pages 1073741823 becomes 1073741820. false jumps
            // without animation.
            mViewPager.setCurrentItem(half - half % realCount, false);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions arrive reduced, so a subclass's getView only sees 0 to getRealCount minus 1.
        return super.instantiateItem(container, position % getRealCount());
    }
}
