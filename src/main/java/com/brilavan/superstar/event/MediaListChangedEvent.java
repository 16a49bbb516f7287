/*
 * Immutable event that carries new media items for one list (home, live or VOD, chosen by type)
 * and says whether they add to what is shown or replace it.
 */
package com.brilavan.superstar.event;

import com.brilavan.superstar.content.item.MediaItem;

import java.util.List;

/**
 * description: 首页数据列表变更
 */
public class MediaListChangedEvent {
    public static final int TYPE_HOME = 0;
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_VOD = 2;

    public final int type;
    public final boolean isEnd;
    /**
     * Stores the caller's list reference as given, not a copy.
     */
    public final List<MediaItem> data;
    public final boolean isAppend;

    /**
     * This form treats the list as having no more pages, so isEnd is always true.
     */
    public MediaListChangedEvent(int type, List<MediaItem> data, boolean isAppend) {
        this.type = type;
        this.isEnd = true;
        this.data = data;
        this.isAppend = isAppend;
    }

    public MediaListChangedEvent(int type, List<MediaItem> data, boolean isAppend, boolean isEnd) {
        this.type = type;
        this.isEnd = isEnd;
        this.data = data;
        this.isAppend = isAppend;
    }

}
