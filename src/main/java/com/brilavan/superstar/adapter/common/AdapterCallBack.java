/*
 * Defines the callbacks an adapter with header, footer, item and empty rows implements: one create
 * method per row kind, plus bind methods for headers, footers and items.
 */
package com.brilavan.superstar.adapter.common;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface AdapterCallBack<VH extends RecyclerView.ViewHolder> {
    VH onCreateHeaderViewHolder(ViewGroup parent, int headerViewType);

    VH onCreateFooterViewHolder(ViewGroup parent, int footerViewType);

    VH onCreateItemViewHolder(ViewGroup parent, int itemViewType);

    /**
     * The empty view has a create method but no matching bind method, so any empty-state content
     * has to be set when its holder is created.
     */
    VH onCreateEmptyViewHolder(ViewGroup parent, int emptyViewType);

    void onBindHeaderView(VH holder, int position);

    void onBindFooterView(VH holder, int position);

    void onBindItemView(VH holder, int position);
}
