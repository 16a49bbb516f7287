package com.brilavan.superstar.bus;

import com.brilavan.superstar.content.item.MediaItem;

import java.util.List;

/**
 * All three values are stored as given. append is set for any page after the first.
 */
public class SearchResultChangedEvent {

  public final List<MediaItem> results;
  public final boolean append;
  public final boolean complete;

  public SearchResultChangedEvent(List<MediaItem> results, boolean append, boolean complete) {
    this.complete = complete;
    this.results = results;
    this.append = append;
  }
}
