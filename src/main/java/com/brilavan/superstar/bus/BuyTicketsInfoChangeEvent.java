/*
 * Wraps a GetBuyTicketsInfoRequest as given, so receivers read their data directly from that
 * request object.
 */
package com.brilavan.superstar.bus;

import com.brilavan.superstar.net.GetBuyTicketsInfoRequest;

public class BuyTicketsInfoChangeEvent {
  public GetBuyTicketsInfoRequest request;

  public BuyTicketsInfoChangeEvent(GetBuyTicketsInfoRequest request) {
    this.request = request;
  }
}
