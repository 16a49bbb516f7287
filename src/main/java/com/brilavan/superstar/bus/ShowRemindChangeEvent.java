/*
 * Holds a MediaItem list in showList, stored as the constructor receives it.
 */
package com.brilavan.superstar.bus;

import com.brilavan.superstar.content.item.MediaItem;

import java.util.List;

public class ShowRemindChangeEvent {
  public List<MediaItem> showList;

  public ShowRemindChangeEvent(List<MediaItem> showList) {
    this.showList = showList;
  }
}
