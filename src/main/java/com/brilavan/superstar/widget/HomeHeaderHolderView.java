/*
 * Vertical LinearLayout that inflates view_home_header_holder into itself when constructed. It
 * gives itself match-parent width and wrap-content height.
 */
package com.brilavan.superstar.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brilavan.superstar.R;

/**
 * 首页列表的头部，内含轮播图（R.id.loop_view_pager），由HomeFragment_now取出设置
 */
public class HomeHeaderHolderView extends LinearLayout {

    public HomeHeaderHolderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 作为RecyclerView的头部时需要占满宽度
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // attachToRoot true adds the layout's views as children of this view instead of returning
        // a detached tree.
        LayoutInflater.from(context).inflate(R.layout.view_home_header_holder, this, true);
    }
}
