// Stand-in for the LRecyclerView library (not served by any registry): only the members this app calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The first row of an LRecyclerViewAdapter: one text line while the list refreshes, zero height
 * otherwise.
 */
class RefreshHeader extends FrameLayout {

    private final TextView mText;

    RefreshHeader(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        mText.setPadding(0, padding, 0, padding);
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(0xff999999);
        mText.setText("正在刷新...");
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setRefreshing(false);
    }

    void setRefreshing(boolean refreshing) {
        mText.setVisibility(refreshing ? VISIBLE : GONE);
    }
}
