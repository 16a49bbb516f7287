package com.brilavan.superstar.adapter.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Fills the space left below each item with a light grey divider. By default that space is 1px;
 * users override getItemOffsets to choose the spacing, and only its bottom part is painted.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final Rect mOffsets = new Rect();

    public DividerItemDecoration() {
        mPaint.setColor(Color.parseColor("#f6f6f6"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            mOffsets.setEmpty();
            getItemOffsets(mOffsets, child, parent, state);
            if (mOffsets.bottom > 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + mOffsets.bottom, mPaint);
            }
        }
    }
}
