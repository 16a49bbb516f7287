package com.brilavan.superstar.content.adapter;

import android.view.View;

import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.content.MediaPlayHelper;
import com.brilavan.superstar.content.item.MediaItem;

/**
 * Click handler for a viewing record. A tap plays the captured item, the same call a media item
 * row makes.
 */
class ViewingRecordsAdapter$1 implements View.OnClickListener {
    final ViewingRecordsAdapter adapter;
    final MediaItem item;

    ViewingRecordsAdapter$1(ViewingRecordsAdapter adapter, MediaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        MediaPlayHelper.getInstance(adapter.context, MainActivity.requestQueue).play(item);
    }
}
