/*
 * Builds five ImageView stars in a horizontal row; setCountSelected redraws all of them, the first
 * countSelected with the filled system star and the rest with the empty one, and a tap calls it
 * with the star's 1-based index.
 */
package com.brilavan.superstar.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five-star rating row. Tapping a star selects it and all stars left of it.
 */
public class XLHRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    /**
     * Not clamped: a value above five fills every star, one below one fills none.
     */
    private int countSelected;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            // Captured per star, so tapping the third star selects 3.
            final int count = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCountSelected(count);
                }
            });
            addView(star);
        }
        // Runs after all stars exist, since setCountSelected reads each child as an ImageView.
        setCountSelected(0);
    }

    public int getCountSelected() {
        return countSelected;
    }

    public void setCountSelected(int countSelected) {
        this.countSelected = countSelected;
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < countSelected
                    ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        }
    }
}
