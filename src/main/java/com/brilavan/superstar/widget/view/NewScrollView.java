/*
 * ScrollView that takes vertical drags away from its children only while it can still scroll in
 * the drag's direction. onScrollChanged keeps top and bottom flags current. onInterceptTouchEvent
 * compares each move with the down position to decide whether to steal the gesture.
 */
package com.brilavan.superstar.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class NewScrollView extends ScrollView {
    private int downX;
    private int downY;
    private int mTouchSlop;
    /**
     * Both flags start false and only onScrollChanged updates them. Before the first scroll, a
     * drag in either direction is intercepted.
     */
    private boolean isBottom = false;
    private boolean isTop = false;

    public NewScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    public NewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

    }

    public NewScrollView(Context context) {
        super(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Same bottom test as height plus offset reaching the scroll range; the top is exactly
        // offset 0.
        if (this.getHeight() + t >= computeVerticalScrollRange()) {
            isBottom = true;
        } else {
            isBottom = false;
        }

        if (t == 0) {
            isTop = true;
        } else {
            isTop = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        boolean b = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only the vertical start is recorded, in screen coordinates, so it stays
                // comparable with later raw move positions.
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // A drag must move more than 28 px from the down point before a decision is made;
                // until then the ScrollView's own logic decides. For example down at 500 and a
                // move to 540 is 40 px downward, so it is intercepted unless the view is already
                // at the top.
                if (Math.abs(moveY - downY) > 28) {
                    if (moveY - downY > 0) { // 下滑
                        b = !isTop;
                    } else { // 上滑
                        b = !isBottom;
                    }
                    // Returning true steals the rest of the gesture from the child. Returning
                    // false leaves it with the child. Both skip the superclass check.
                    return b;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
