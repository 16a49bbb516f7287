/*
 * Reports after every scroll change, through an optional listener, whether this ScrollView's
 * viewport has reached the end of its content. Only one listener is held: setting another replaces
 * it, and setting null stops the reports.
 */
package com.brilavan.superstar.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView_GoodsDetail_V2 extends ScrollView {

    private OnScrollToBottomListener mOnScrollToBottomListener;

    public MyScrollView_GoodsDetail_V2(Context context) {
        super(context);
    }

    public MyScrollView_GoodsDetail_V2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView_GoodsDetail_V2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyScrollView_GoodsDetail_V2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 检测ScrollView是否滑动到底部：比较 getHeight() 与滚动距离之和和内容高度，
     * 到达底部时回调 onScrollToBottom()，否则回调 onNotScrollToBottom()
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Example: with a view height of 800 and content of 2000, t=1200 gives 2000>=2000 and
        // reports bottom, while t=1199 reports not bottom. A callback fires on each scroll change,
        // so a listener gets repeated calls while the state stays the same. getChildAt(0) assumes
        // the content child is present.
        super.onScrollChanged(l, t, oldl, oldt);

        //t 为当前纵向滚动距离
        //getHeight()  得到本控件的高度
        //getChildAt(0).getMeasuredHeight()  得到的是 滚动 内容布局的 高度
        if (getHeight() + t >= getChildAt(0).getMeasuredHeight()) {
            //滑动到底部后 回调 ScrollToBottom相关事件
            if(mOnScrollToBottomListener != null) {
                mOnScrollToBottomListener.onScrollToBottom();
            }
        }else{
            //其他情况都回调
            if(mOnScrollToBottomListener != null) {
                mOnScrollToBottomListener.onNotScrollToBottom();

            }

        }
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom();

        void onNotScrollToBottom();
    }

    public void setScrollToBottomListener(OnScrollToBottomListener listener) {
        mOnScrollToBottomListener = listener;
    }
}
