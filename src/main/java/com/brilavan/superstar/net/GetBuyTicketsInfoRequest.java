/*
 * Requests "getTicketPrices" and gives the listener this object with a price, a vip flag and a
 * list of BuyTicketsInfo entries bound from the reply's keys.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.content.item.BuyTicketsInfo;

import java.util.List;

public class GetBuyTicketsInfoRequest extends BrilaVanRequest<GetBuyTicketsInfoRequest> {

    /**
     * Kept as a String, so any arithmetic on the price needs an explicit parse by the caller.
     */
    @JsonProperty("price") public String price;
    @JsonProperty("vip") public boolean vip;

    @JsonProperty("tickets") public List<BuyTicketsInfo> tickets;

    public GetBuyTicketsInfoRequest(Listener<GetBuyTicketsInfoRequest> listener,
                            ErrorListener errorListener) {
        super("getTicketPrices", listener, errorListener);
    }
}
