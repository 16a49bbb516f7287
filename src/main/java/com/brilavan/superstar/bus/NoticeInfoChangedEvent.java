/*
 * Holds a NoticeInfo list, stored as the same object the constructor receives.
 */
package com.brilavan.superstar.bus;

import com.brilavan.superstar.content.item.NoticeInfo;

import java.util.List;

public class NoticeInfoChangedEvent {
  public List<NoticeInfo> notices;

  public NoticeInfoChangedEvent(List<NoticeInfo> notices) {
    this.notices = notices;
  }
}
