package com.brilavan.superstar.content.adapter;

import android.view.View;

import com.brilavan.superstar.content.MineInfoCache;
import com.brilavan.superstar.content.item.MediaItem;

/**
 * Click handler bound to one reminder item. A tap removes it through MineInfoCache with the
 * adapter's context.
 */
class ShowRemindAdapter$1 implements View.OnClickListener {
    final ShowRemindAdapter adapter;
    final MediaItem item;

    ShowRemindAdapter$1(ShowRemindAdapter adapter, MediaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        MineInfoCache.getInstance().removeReminder(adapter.context, item);
    }
}
