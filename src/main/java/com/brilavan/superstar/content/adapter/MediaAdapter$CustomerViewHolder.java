package com.brilavan.superstar.content.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for a header, footer or empty view, passed in as is. Nothing is bound to it.
 */
class MediaAdapter$CustomerViewHolder extends RecyclerView.ViewHolder {
    final MediaAdapter adapter;

    public MediaAdapter$CustomerViewHolder(final MediaAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
