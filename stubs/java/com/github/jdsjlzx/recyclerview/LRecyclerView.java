// Stand-in for the LRecyclerView library (not served by any registry): only the members this app calls.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

/**
 * A RecyclerView with refresh and load-more. There is no pull gesture here: a refresh is
 * started with {@link #forceToRefresh()} and ends with {@link #refreshComplete()}. Load-more
 * fires when the list is scrolled to its end, unless the footer is already Loading or TheEnd,
 * setNoMore(true) was called or a refresh is running.
 */
public class LRecyclerView extends RecyclerView {

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mNoMore;
    boolean mRefreshing;
    private int mRefreshProgressStyle;
    private int mArrowImageId;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
    }

    /** Kept only: this stand-in draws no progress animation. */
    public void setRefreshProgressStyle(int style) {
        mRefreshProgressStyle = style;
    }

    /** Kept only: this stand-in has no pull arrow. */
    public void setArrowImageView(int resId) {
        mArrowImageId = resId;
    }

    /**
     * Starts a refresh as a pull would: shows the refresh row and calls the refresh listener.
     * Does nothing while pull-to-refresh is disabled or a refresh is already running.
     */
    public void forceToRefresh() {
        if (!mPullRefreshEnabled || mRefreshing || mRefreshListener == null) {
            return;
        }
        setRefreshing(true);
        mRefreshListener.onRefresh();
    }

    /** Ends the running refresh and hides the refresh row. */
    public void refreshComplete() {
        setRefreshing(false);
    }

    private void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                ((RefreshHeader) child).setRefreshing(refreshing);
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            loadMoreAtEnd();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            loadMoreAtEnd();
        }
    }

    private void loadMoreAtEnd() {
        if (mLoadMoreListener == null || mNoMore || mRefreshing || !isLastRowShown()) {
            return;
        }
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(this);
        if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
            return;
        }
        mLoadMoreListener.onLoadMore();
    }

    /** True when the adapter's last row (the footer) is laid out within the list's height. */
    private boolean isLastRowShown() {
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return false;
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getChildAdapterPosition(child) == adapter.getItemCount() - 1) {
                return child.getTop() <= getHeight();
            }
        }
        return false;
    }
}
