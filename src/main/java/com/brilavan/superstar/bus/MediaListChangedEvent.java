package com.brilavan.superstar.bus;

import com.brilavan.superstar.content.item.MediaItem;

import java.util.List;

/**
 * Media items of one list type. The append and isEnd flags are stored as the poster gives them.
 */
public class MediaListChangedEvent {
  public final int type;
  public final List<MediaItem> items;
  public final boolean append;
  public final boolean isEnd;

  public MediaListChangedEvent(int type, List<MediaItem> items, boolean append,boolean isEnd) {
    this.type = type;
    this.isEnd = isEnd;
    this.items = items;
    this.append = append;
  }
}
