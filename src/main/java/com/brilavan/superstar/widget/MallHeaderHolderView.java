/*
 * Vertical LinearLayout that inflates view_mall_header_holder into itself when constructed. It
 * gives itself match-parent width and wrap-content height.
 */
package com.brilavan.superstar.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brilavan.superstar.R;

/**
 * 商城列表的头部，内含轮播图（R.id.loop_view_pager），由MallFragment取出设置
 */
public class MallHeaderHolderView extends LinearLayout {

    public MallHeaderHolderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 作为RecyclerView的头部时需要占满宽度
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // attachToRoot true makes the inflated views direct children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_mall_header_holder, this, true);
    }
}
