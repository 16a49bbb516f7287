package com.brilavan.superstar.bus;

import com.brilavan.superstar.content.item.MediaItem;

import java.util.List;

/**
 * All three values are stored as given. The poster decides what fromCache and complete mean.
 */
public class SearchResultChangedEvent {

  public final List<MediaItem> results;
  public final boolean fromCache;
  public final boolean complete;

  public SearchResultChangedEvent(List<MediaItem> results, boolean fromCache, boolean complete) {
    this.complete = complete;
    this.results = results;
    this.fromCache = fromCache;
  }
}
