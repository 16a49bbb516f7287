/*
 * A refreshing flag is shared by pull detection and the public calls. onInterceptTouchEvent
 * records where a touch went down. When the first ListView child is at its top and the finger has
 * moved down far enough, it calls autoRefresh, which shows the progress bar and calls onRefresh.
 * onRefreshComplete clears the flag, hides the bar, notifies each ListView child's BaseAdapter and
 * then calls the listener's onRefreshComplete.
 */
package com.brilavan.superstar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * 下拉刷新的列表外壳：竖排的刷新进度条、列表和列表下的提示（footer）。列表在顶部时向下拉，
 * 或调用 autoRefresh，进入刷新状态并通知 OnRefreshListener.onRefresh；onRefreshComplete 结束刷新。
 * 列表可以写在布局里作为它的子视图，也可以用 (Context, footer, ListView) 构造。
 */
public class ReFreshView extends LinearLayout {

    /**
     * Only onRefresh must be implemented; the other two have empty defaults.
     */
    public interface OnRefreshListener {
        void onRefresh();

        /** 列表到底，要下一页 */
        default void onLoadMore() {
        }

        /** 一次刷新结束之后 */
        default void onRefreshComplete() {
        }
    }

    private final ProgressBar progress;
    private OnRefreshListener listener;
    private boolean refreshing;
    /**
     * Y of the last ACTION_DOWN, the origin for measuring a downward pull.
     */
    private float downY;

    public ReFreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Index 0 keeps the progress bar above children added later, whether from XML or by the
        // second constructor.
        addView(progress, 0, params);
    }

    public ReFreshView(Context context, View footer, ListView listView) {
        this(context, (AttributeSet) null);
        // The list and footer are first removed from any old parent, because addView throws for a
        // view that already has one.
        detach(listView);
        // Height 0 with weight 1 lets the list fill the space left by the bar and the footer.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        if (footer != null) {
            detach(footer);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** 显示刷新中 */
    public void startRefresh() {
        // Only shows the state. Unlike autoRefresh it does not call onRefresh, so the caller
        // starts loading itself.
        refreshing = true;
        progress.setVisibility(VISIBLE);
    }

    /** 显示刷新中并开始刷新 */
    public void autoRefresh() {
        startRefresh();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** 刷新结束 */
    public void onRefreshComplete() {
        refreshing = false;
        progress.setVisibility(GONE);
        // the rows may have changed: the list shows them anew
        for (int i = 0; i < getChildCount(); i++) {
            // Only adapters that extend BaseAdapter are notified; other adapter types are left as
            // they are.
            if (getChildAt(i) instanceof ListView && ((ListView) getChildAt(i)).getAdapter() instanceof BaseAdapter) {
                ((BaseAdapter) ((ListView) getChildAt(i)).getAdapter()).notifyDataSetChanged();
            }
        }
        if (listener != null) {
            listener.onRefreshComplete();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && listAtTop()
                && event.getY() - downY > 3 * ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // Threshold example: with a touch slop of 8 px, the finger must be more than 24 px
            // below the down point. The refreshing check stops further MOVE events from starting a
            // second refresh.
            autoRefresh();
        }
        // Returning false leaves every event to the children, so the list keeps scrolling during
        // the pull.
        return false;
    }

    private boolean listAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                ListView list = (ListView) getChildAt(i);
                // At top means the first visible position is 0 and its row is not scrolled above
                // the edge. An empty list counts as at top. Only the first ListView child is
                // checked.
                return list.getFirstVisiblePosition() == 0 && (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= 0);
            }
        }
        // With no ListView child the view counts as at top, so any long enough downward move
        // refreshes.
        return true;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
