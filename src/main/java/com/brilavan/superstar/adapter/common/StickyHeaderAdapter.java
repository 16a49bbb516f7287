package com.brilavan.superstar.adapter.common;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Simple interface that an adapter needs to implement to support sticky headers.
 *
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /**
     * Return the header id for the item at position.
     * @param position
     * @return the header id.
     */
    long getHeaderId(int position);

    /**
     * Create a new header ViewHolder.
     * @param parent
     * @return a ViewHolder that will be used to display a header.
     */
    T onCreateHeaderViewHolder(ViewGroup parent);

    /** Bind the header data for position */
    void onBindHeaderViewHolder(T viewholder, int position);

}
