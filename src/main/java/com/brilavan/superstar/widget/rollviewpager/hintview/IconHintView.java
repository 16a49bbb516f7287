/*
 * Shows one ImageView per page with the normal resource and moves the focus resource onto the
 * current page. initView rebuilds the row and marks currentIndex; setCurrent restores only the
 * previously marked icon, found through the stored index.
 */
package com.brilavan.superstar.widget.rollviewpager.hintview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brilavan.superstar.widget.rollviewpager.HintView;

/**
 * 图标提示点：一页一个图标，当前页用focusResId，其余用normalResId；只有一页时不显示
 */
public class IconHintView extends LinearLayout implements HintView {

    private final int focusResId;
    private final int normalResId;
    private int current = -1;

    public IconHintView(Context context, int focusResId, int normalResId) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void initView(int size, int currentIndex) {
        removeAllViews();
        // Cleared because the old icons are gone; a stale index would make setCurrent touch a
        // wrong or missing child.
        current = -1;
        if (size <= 1) {
            return;
        }
        // 3 dp on each side, so neighbouring icons sit 6 dp apart.
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < size; i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(normalResId);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            addView(icon, params);
        }
        setCurrent(currentIndex);
    }

    @Override
    public void setCurrent(int position) {
        // Ignores positions outside the built icons, so calls before initView or with a single
        // page do nothing.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        if (current >= 0) {
            ((ImageView) getChildAt(current)).setImageResource(normalResId);
        }
        ((ImageView) getChildAt(position)).setImageResource(focusResId);
        current = position;
    }
}
