/*
 * onScrollChanged lets ScrollView handle the change first, then records the new top offset t, and
 * only then calls the listener. Because of that order, a listener that calls getNowScrollY from
 * inside its callback already gets the new value.
 */
package com.brilavan.superstar.sigma.goodsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Inner ScrollView of the goods detail page (inside MyOutScrollView). It keeps its current
 * scroll position and reports each scroll change to an optional listener.
 */
public class MyInnerScrollView extends ScrollView {

    private OnScrollChangedListener onScrollChangedListener;
    /**
     * Last top offset received in onScrollChanged. It stays 0 until the first scroll and is set
     * nowhere else.
     */
    private int nowScrollY;

    public MyInnerScrollView(Context context) {
        super(context);
    }

    public MyInnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyInnerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        nowScrollY = t;
        if (null != onScrollChangedListener) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public int getNowScrollY() {
        return nowScrollY;
    }

    /**
     * Only one listener is kept: a second call replaces the first, and passing null stops
     * reporting.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    public interface OnScrollChangedListener {

        void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt);
    }
}
