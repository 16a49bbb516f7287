// Stand-in for the LRecyclerView library (not served by any registry): only the members this app calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.jdsjlzx.observablescrollview.ObservableScrollViewCallbacks;

/**
 * LRecyclerView placed inside a scrolling star page: it remembers the page that follows its
 * scrolling and the view group that may take over touches.
 */
public class MyLRecyclerView extends LRecyclerView {

    private ObservableScrollViewCallbacks mCallbacks;
    private ViewGroup mTouchInterceptionViewGroup;

    public MyLRecyclerView(Context context) {
        this(context, null);
    }

    public MyLRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        mCallbacks = listener;
    }

    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        mTouchInterceptionViewGroup = viewGroup;
    }
}
