/*
 * Forwards onSizeChanged to a single optional listener after FrameLayout has handled it, passing
 * the new and old width and height. Setting a listener replaces the previous one, and null stops
 * the reports.
 */
package com.brilavan.superstar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that reports its size changes (e.g. when the soft keyboard resizes the window).
 */
public class MyFrameLayout extends FrameLayout {

    private OnSizeChangedListener onSizeChangedListener;

    public MyFrameLayout(Context context) {
        super(context);
    }

    public MyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // super runs first, so the view's own state is updated before the listener sees the sizes.
        // The first report after layout carries old sizes of 0.
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
