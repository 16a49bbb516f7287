// Stand-in for the LRecyclerView library (not served by any registry): only the members this app calls.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the app's adapter. Rows: the refresh row, the header views, the wrapped adapter's items,
 * then the LoadingFooter row; so an empty list still counts 2 rows. Item clicks report the
 * position in the wrapped adapter.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_FIRST = 10002;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<View>();
    private OnItemClickListener mOnItemClickListener;
    private RecyclerView mRecyclerView;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** True for the rows that are not items of the wrapped adapter. */
    boolean isHeaderOrFooter(int position) {
        return position <= mHeaderViews.size() || position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return 1 + mHeaderViews.size() + mInnerAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        if (position <= mHeaderViews.size()) {
            return TYPE_HEADER_FIRST + position - 1;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position - 1 - mHeaderViews.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new FixedViewHolder(new RefreshHeader(parent.getContext()));
        }
        if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(new LoadingFooter(parent.getContext()));
        }
        if (viewType >= TYPE_HEADER_FIRST && viewType < TYPE_HEADER_FIRST + mHeaderViews.size()) {
            View header = mHeaderViews.get(viewType - TYPE_HEADER_FIRST);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new FixedViewHolder(header);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_REFRESH_HEADER) {
            ((RefreshHeader) holder.itemView).setRefreshing(
                    mRecyclerView instanceof LRecyclerView && ((LRecyclerView) mRecyclerView).mRefreshing);
            return;
        }
        if (type == TYPE_FOOTER) {
            ((LoadingFooter) holder.itemView).setState(mRecyclerView == null
                    ? LoadingFooter.State.Normal : RecyclerViewStateUtils.getFooterViewState(mRecyclerView));
            return;
        }
        if (position <= mHeaderViews.size()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - 1 - mHeaderViews.size());
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int innerPosition = holder.getAdapterPosition() - 1 - mHeaderViews.size();
                    if (innerPosition >= 0 && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, innerPosition);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int innerPosition = holder.getAdapterPosition() - 1 - mHeaderViews.size();
                    if (innerPosition >= 0 && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(v, innerPosition);
                    }
                    return true;
                }
            });
        }
    }

    /** Holder of the refresh row, a header view or the footer row. */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
