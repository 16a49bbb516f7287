package com.brilavan.superstar.bus;

import com.brilavan.superstar.content.item.MediaItem;

import java.util.List;

/**
 * One page of media items. The append and hasMore flags are stored as the poster gives them.
 */
public class MediaListChangedEvent {
  public final int page;
  public final List<MediaItem> items;
  public final boolean append;
  public final boolean hasMore;

  public MediaListChangedEvent(int page, List<MediaItem> items, boolean append,boolean hasMore) {
    this.page = page;
    this.hasMore = hasMore;
    this.items = items;
    this.append = append;
  }
}
