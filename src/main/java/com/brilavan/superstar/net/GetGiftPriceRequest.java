/*
 * Sends "getGiftSetInfo" and hands the listener this object with gift_title, price and discount as
 * strings and buy_num and sale_id as ints.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;

public class GetGiftPriceRequest extends BrilaVanRequest<GetGiftPriceRequest> {

  /**
   * Price and discount arrive as strings, so callers must parse them before computing with them.
   */
  @JsonProperty("price") public String price;
  @JsonProperty("gift_title") public String giftTitle;
  @JsonProperty("discount") public String discount;
  @JsonProperty("buy_num") public int buyNum;
  @JsonProperty("sale_id") public int saleId;

  public GetGiftPriceRequest(Listener<GetGiftPriceRequest> listener,
      ErrorListener errorListener) {
    super("getGiftSetInfo", listener, errorListener);
  }
}
