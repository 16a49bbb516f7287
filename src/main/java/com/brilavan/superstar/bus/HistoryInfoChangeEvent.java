/*
 * Holds a MediaItem list in the history field, stored as the constructor receives it.
 */
package com.brilavan.superstar.bus;

import com.brilavan.superstar.content.item.MediaItem;

import java.util.List;

public class HistoryInfoChangeEvent {
  public List<MediaItem> history;

  public HistoryInfoChangeEvent(List<MediaItem> history) {
    this.history = history;
  }
}
