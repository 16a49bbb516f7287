/*
 * A ScrollView that reports its vertical offset to listeners and slows flings by a settable
 * factor. Each scroll change records the new Y offset and forwards the raw values to an optional
 * change listener. It then tells an optional bottom listener whether the viewport reaches the end
 * of the first child. Over-scroll events also update the stored offset and go to their own
 * listener, so getNowScrollY returns whatever the latest of the two callbacks saw.
 */
package com.brilavan.superstar.sigma.goodsdetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class MyOutScrollView extends ScrollView {
    private OnScrollToBottomListener mOnScrollToBottomListener;
    private OnScrollChangedListener onScrollChangedListener;
    private int allLen;
    /**
     * Last Y offset written by onScrollChanged or onOverScrolled, read back through getNowScrollY.
     */
    private int nowScrollY;
    private OnOverScrolledListener onOverScrolledListener;
    /**
     * Divisor applied in fling: 1 leaves flings unchanged, larger values slow them, and 0 makes
     * the integer division throw ArithmeticException.
     */
    private int bateVelocity =1;//默认为1倍滑动速度

    public MyOutScrollView(Context context) {
        super(context);
    }

    public MyOutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyOutScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollToBottomListener(OnScrollToBottomListener listener){
        this.mOnScrollToBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);


        //滚动的Y轴空间的坐标
        nowScrollY = t;
        if(null!=onScrollChangedListener){
            onScrollChangedListener.onScrollChanged(this,l,t,oldl,oldt);
        }

        // Bottom test compares visible height plus offset with the first child's measured height;
        // e.g. height 800, offset 1200 and child 2000 counts as bottom, while offset 1100 does
        // not.
        if (getHeight() + t >= getChildAt(0).getMeasuredHeight()) {
            //已经滚动到底部
            if (mOnScrollToBottomListener != null) {
                mOnScrollToBottomListener.onScrollToBottom();
            }
        } else {
            if (mOnScrollToBottomListener != null) {
                mOnScrollToBottomListener.onNotScrollToBottom();
            }

        }
    }

    /**
     * One of the two methods is called on every scroll change, not only when the bottom state
     * flips, so implementations see repeated calls while the position stays on one side.
     */
    public interface OnScrollToBottomListener {
        void onScrollToBottom();
        void onNotScrollToBottom();
    }

    public OnScrollChangedListener getOnScrollChangedListener() {
        return onScrollChangedListener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    public interface OnScrollChangedListener{

        void onScrollChanged(View scrollView,int l,int t,int oldl,int oldt);
    }

    public void setAllLen(int allLen ) {
        this.allLen = allLen;
    }

    public int getNowScrollY() {
        return nowScrollY;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // Keeps nowScrollY in step with over-scroll events too, so the stored offset reflects
        // whichever callback ran last.
        this.nowScrollY=scrollY;
        if(null!=onOverScrolledListener){
            onOverScrolledListener.onOverScrollChanged(this,scrollX,scrollY,clampedX,clampedY);
        }

    }

    public OnOverScrolledListener getOnOverScrolledListener() {
        return onOverScrolledListener;
    }

    public void setOnOverScrolledListener(OnOverScrolledListener onOverScrolledListener) {
        this.onOverScrolledListener = onOverScrolledListener;
    }

    public interface OnOverScrolledListener {

        void onOverScrollChanged(View scrollView, int scrollX, int scrollY, boolean clampedX, boolean clampedY);
    }

    public int getBateVelocity() {
        return bateVelocity;
    }

    public void setBateVelocity(int bateVelocity) {
        this.bateVelocity = bateVelocity;
    }

    /**
     * 按倍率降低惯性滑动的速度
     */
    @Override
    public void fling(int velocityY) {
        // Integer division truncates: with a factor of 3, a velocity of 2000 becomes 666, and any
        // speed smaller than the factor becomes 0.
        super.fling(velocityY/bateVelocity);
    }
}
