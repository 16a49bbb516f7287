/*
 * Decides, for each move event, whether this FrameLayout's ancestors may take over the gesture. On
 * finger down it records the start point and tells every ancestor not to intercept. On each move
 * it compares the total offset from that point and lets ancestors intercept mainly horizontal
 * drags, and downward drags while isTop() reports no scroll. It never consumes events itself: it
 * only changes the parent's intercept flag before normal dispatch goes on.
 */
package com.brilavan.superstar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.brilavan.superstar.util.Logger;

/**
 * 根据滑动方向决定是否允许父控件拦截触摸事件
 *
 */
public class MyFrameLayout_GoodsDetail extends FrameLayout {

    /**
     * Start point of the current gesture in view coordinates, set on ACTION_DOWN and read on every
     * later ACTION_MOVE.
     */
    private float downX;
    private float downY;

    public MyFrameLayout_GoodsDetail(Context context) {
        super(context);
    }

    public MyFrameLayout_GoodsDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFrameLayout_GoodsDetail(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Starts as false on every event, so each move decides afresh instead of keeping the
        // previous move's verdict.
        boolean allowParentTouchEvent = false;


        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下时的坐标
                downX = ev.getX();
                downY = ev.getY();
                // 请求所有父控件及祖宗控件不要拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指移动时，求出位移的增量
                float dX = ev.getX() - downX;
                float dY = ev.getY() - downY;

                Logger.sys(111111,"dx="+dX+",dy="+dY);

                // Ties count as vertical. Example: dX=30, dY=-10 is a horizontal drag and lets the
                // parent intercept; dX=5, dY=40 with getScrollY()==0 is a downward vertical drag
                // at the top, which also lets the parent intercept.
                if (Math.abs(dY) >= Math.abs(dX)) {
                    if (dY > 0) {
                        if(isTop()) allowParentTouchEvent=true;

                        Logger.sys(222222, allowParentTouchEvent);

                    } else {
                        allowParentTouchEvent = false;
                        if(isBottom()) allowParentTouchEvent=true;

                        Logger.sys(333333, allowParentTouchEvent);
                    }
                } else {
                    allowParentTouchEvent = true;
                }
                getParent().requestDisallowInterceptTouchEvent(!allowParentTouchEvent);

                Logger.sys(444444, allowParentTouchEvent);
                break;
            default:
                break;
        }

        // Dispatch goes on to this view and its children whatever was decided above.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否在顶部
     */
    public boolean isTop() {

        // Uses the scroll offset. The view counts as top when it is not scrolled.
        if (getScrollY() == 0) {
            return true;
        }
        return false;

    }

    /**
     * 判断是否在底部
     */
    public boolean isBottom() {
        return false;

    }
}
