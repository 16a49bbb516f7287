/*
 * Reserves a gap under or to the right of each RecyclerView item and paints a rectangle in the
 * paint colour into it. getItemOffsets and onDraw both skip the last adapter item through isLast,
 * so reserved gaps and drawn lines line up.
 */
package com.brilavan.superstar.widget.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView divider between items. VERTICAL lists get a line below every row but the last,
 * HORIZONTAL lists a line right of every column but the last. Size is in px (default 1),
 * colour defaults to light grey.
 */
public class MyDividerLine extends RecyclerView.ItemDecoration {

    /**
     * Compared with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    private final int orientation;
    private int size = 1;
    private final Paint paint = new Paint();

    public MyDividerLine(int orientation) {
        this.orientation = orientation;
        paint.setColor(Color.parseColor("#eeeeee"));
    }

    /**
     * Used both as the reserved gap and as the drawn line thickness, in pixels.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            // The last item gets no gap, so the list does not end with a divider.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts past the child's bottom margin, so the line fills the gap getItemOffsets
                // added beyond that margin.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
        }
    }

    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Compares the adapter position with the last index, e.g. with 10 items only position 9 is
        // last.
        return position == parent.getAdapter().getItemCount() - 1;
    }
}
