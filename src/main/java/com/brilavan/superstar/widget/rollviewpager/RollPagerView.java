/*
 * Hosts a ViewPager it creates itself plus an optional hint view, and turns pages with a
 * main-looper Handler. Scheduling goes through startPlay and stopPlay only: touches, attach and
 * detach, pause and resume and adapter data changes all call them, and startPlay cancels first, so
 * at most one mPlayTask is pending. Pager positions are reduced modulo getRealCount, so a
 * LoopPagerAdapter's huge position range maps to real pages for the hint and the click callback.
 */
package com.brilavan.superstar.widget.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brilavan.superstar.widget.rollviewpager.adapter.LoopPagerAdapter;

/**
 * 轮播图：ViewPager加提示点，页数大于1时自动翻页。
 * 按住时暂停，松开后继续；pause/resume跟随Activity的生命周期。
 */
public class RollPagerView extends RelativeLayout {

    /**
     * 自动翻页的间隔（毫秒）
     */
    private static final int DELAY = 4000;

    private final ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private HintView mHintView;
    private OnItemClickListener mOnItemClickListener;
    private final GestureDetector mGestureDetector;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by pause and cleared by resume; while true, startPlay schedules nothing, so touches and
     * data changes do not restart playback.
     */
    private boolean mPaused;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            // With a loop adapter this count is Integer.MAX_VALUE; with a static adapter the
            // modulo wraps the last page back to the first, e.g. with 3 pages item 2 goes to 0.
            int count = mAdapter.getCount();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                // Reposts itself only while there is more than one page; otherwise the chain stops
                // until the next startPlay.
                mHandler.postDelayed(this, DELAY);
            }
        }
    };

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // On each data change the dots are rebuilt for the new page count and the timer
            // restarts, so the next turn comes a full DELAY later.
            initHint();
            startPlay();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int realCount = getRealCount();
                if (mHintView != null && realCount > 0) {
                    // Maps the pager position to a dot, e.g. loop position 1073741824 with 3 real
                    // pages selects dot 1.
                    mHintView.setCurrent(position % realCount);
                }
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Routes taps through performClick so touch and accessibility clicks share one
                // path; dispatchTouchEvent does not use this return value.
                performClick();
                return false;
            }
        });
    }

    /** A tap (or an accessibility click) opens the page showing. */
    @Override
    public boolean performClick() {
        // Super runs first so the accessibility event and any plain OnClickListener still fire
        // before the real page index is reported.
        super.performClick();
        int realCount = getRealCount();
        if (mOnItemClickListener != null && realCount > 0) {
            mOnItemClickListener.onItemClick(mViewPager.getCurrentItem() % realCount);
            return true;
        }
        return false;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * 设置适配器（LoopPagerAdapter可无限循环，StaticPagerAdapter不循环），并开始自动翻页
     */
    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering keeps the old adapter's later data changes from resetting this view.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        // Must come before the notify below, or mDataObserver would miss the initial change.
        adapter.registerDataSetObserver(mDataObserver);
        // 循环适配器借此移到起始位置，提示点和自动翻页也由mDataObserver随之初始化
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置提示点，显示在右下角
     */
    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            // The previous hint is removed so only one shows; the cast relies on each HintView
            // being a View.
            removeView((View) mHintView);
        }
        mHintView = hintView;
        // 10 dp in pixels, e.g. 20 px at density 2.
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.setMargins(margin, margin, margin, margin);
        addView((View) hintView, params);
        // Builds the dots from whatever adapter is set, so setHintView and setAdapter work in
        // either order.
        initHint();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 停止自动翻页
     */
    public void pause() {
        mPaused = true;
        stopPlay();
    }

    /**
     * 恢复自动翻页
     */
    public void resume() {
        mPaused = false;
        startPlay();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event reaches the detector here, before any child handles it, so a tap over the
        // pager is still seen.
        mGestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A finger held down stops the timer; lifting or a cancel restarts it with a full
            // DELAY, unless paused.
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Playback runs only while attached; detaching removes the pending post so a view off
        // screen is not turned.
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    /**
     * 数据的页数：循环适配器取getRealCount，其余取getCount
     */
    private int getRealCount() {
        if (mAdapter == null) {
            return 0;
        }
        // A loop adapter's getCount is Integer.MAX_VALUE, so the real page count must come from
        // the adapter itself.
        if (mAdapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) mAdapter).getRealCount();
        }
        return mAdapter.getCount();
    }

    private void initHint() {
        int realCount = getRealCount();
        if (mHintView != null) {
            // With no pages the index falls back to 0, avoiding a modulo by zero.
            mHintView.initView(realCount, realCount > 0 ? mViewPager.getCurrentItem() % realCount : 0);
        }
    }

    private void startPlay() {
        // Cancelling first keeps a single pending post when startPlay is called repeatedly.
        stopPlay();
        // Only more than one real page is turned; a single page never advances.
        if (!mPaused && mAdapter != null && getRealCount() > 1) {
            mHandler.postDelayed(mPlayTask, DELAY);
        }
    }

    private void stopPlay() {
        mHandler.removeCallbacks(mPlayTask);
    }
}
