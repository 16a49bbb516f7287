/*
 * Holds a MyTicketsInfo list from the constructor, plus a count field that starts at 0 and is set
 * separately.
 */
package com.brilavan.superstar.bus;

import com.brilavan.superstar.content.item.MyTicketsInfo;

import java.util.List;

public class MyTiketsInfoChangeEvent {
  public List<MyTicketsInfo> tickets;
  public int count = 0;

  public MyTiketsInfoChangeEvent(List<MyTicketsInfo> tickets) {
    this.tickets = tickets;
  }
}
