/*
 * ScrollView that reports every scroll change to up to three optional listeners. One gets the raw
 * offsets. One gets a direction signal when a single change moves more than 40 px vertically. One
 * learns whether the view is at the bottom. Each listener has its own setter and may be null, in
 * which case it is skipped.
 */
package com.brilavan.superstar.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滑动控制 1,自定义Scrollview
 * 2，定义回调
 * 3，设置监听事件和处理回调，本类实现监听，并且含有一个设置监听的方法
 */
public class MyScrollView extends ScrollView {

    /**
     * ScrollViewListener接口，滑动时的回调
     */
    public interface ScrollViewListener {
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * All three listeners start null and can be cleared again by passing null to their setters.
     */
    private ScrollViewListener scrollViewListener = null;

    private ScrollViewOritentionListener scrollViewOritentionListener = null;
    private OnScrollToBottomListener onScrollToBottom = null;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);

        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
        if (scrollViewOritentionListener != null) {

            // A falling y is reported as SCROLL_DOWN and a rising y as SCROLL_UP. For example
            // oldy=100 and y=50 is a 50 px step, which is over 40, so SCROLL_DOWN fires; a 30 px
            // step fires nothing. Slow scrolling made of many small steps may never trigger it.
            if (oldy > y) {// top
                if ((oldy - y) > SCROLLLIMIT) {
                    scrollViewOritentionListener.scrollOritention(SCROLL_DOWN);
                }
            } else if (oldy < y) {// down
                if ((y - oldy) > SCROLLLIMIT) {
                    scrollViewOritentionListener.scrollOritention(SCROLL_UP);
                }
            }
        }
        if (onScrollToBottom != null) {
            // The bottom is reached when the visible height plus the offset covers the whole
            // scroll range. For example height 800 and y 1200 against range 2000 gives 2000 ≥
            // 2000, so true. The listener is called on every change, with false when not at the
            // bottom.
            if (this.getHeight() + y >= computeVerticalScrollRange()) {
                onScrollToBottom.scrollBottom(true);
            } else {
                onScrollToBottom.scrollBottom(false);
            }
        }
    }

    // 向上滑动
    public final static int SCROLL_UP = 0x01;
    // 向下滑动
    public final static int SCROLL_DOWN = 0x10;
    // 滑动距离
    private final static int SCROLLLIMIT = 40;

    /**
     * 提供设置监听的方法
     *
     * @param scrollViewListener
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setScrollViewOritentionListener(ScrollViewOritentionListener scrollViewOritentionListener) {
        this.scrollViewOritentionListener = scrollViewOritentionListener;
    }

    /**
     * Receives SCROLL_UP (0x01) or SCROLL_DOWN (0x10) from onScrollChanged.
     */
    public static interface ScrollViewOritentionListener {
        void scrollOritention(int oritetion);
    }

    public static interface OnScrollToBottomListener {
        void scrollBottom(boolean isBottom);
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener onScrollToBottomListener) {
        this.onScrollToBottom = onScrollToBottomListener;
    }
}
