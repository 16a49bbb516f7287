/*
 * Draws one oval dot per page in a horizontal row and tracks the highlighted one. initView
 * rebuilds all dots and then calls setCurrent, which repaints only the previous dot and the new
 * one through the remembered index.
 */
package com.brilavan.superstar.widget.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.brilavan.superstar.widget.rollviewpager.HintView;

/**
 * 圆点提示：一页一个圆点，当前页用focusColor，其余用normalColor；只有一页时不显示
 */
public class ColorPointHintView extends LinearLayout implements HintView {

    private final int focusColor;
    private final int normalColor;
    private int current = -1;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void initView(int size, int currentIndex) {
        removeAllViews();
        // Reset before rebuilding, so setCurrent never repaints a dot that no longer exists.
        current = -1;
        if (size <= 1) {
            return;
        }
        // Dots are 6 dp wide, with half that as left and right margin, so neighbours sit one dot
        // apart, e.g. 12 px dots 12 px apart at density 2.
        int dot = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < size; i++) {
            View point = new View(getContext());
            point.setBackgroundDrawable(point(normalColor));
            LayoutParams params = new LayoutParams(dot, dot);
            params.setMargins(dot / 2, 0, dot / 2, 0);
            addView(point, params);
        }
        setCurrent(currentIndex);
    }

    @Override
    public void setCurrent(int position) {
        // Out-of-range positions, including all of them while fewer than two dots exist, are
        // ignored.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        if (current >= 0) {
            getChildAt(current).setBackgroundDrawable(point(normalColor));
        }
        // A new drawable per call, so each dot owns its own background.
        getChildAt(position).setBackgroundDrawable(point(focusColor));
        current = position;
    }

    private static GradientDrawable point(int color) {
        GradientDrawable point = new GradientDrawable();
        point.setShape(GradientDrawable.OVAL);
        point.setColor(color);
        return point;
    }
}
