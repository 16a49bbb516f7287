/*
 * Requests "getMyTicketInfos" and returns this object with a list of MyTicketsInfo read from
 * "ticketsInfo"; a second constructor also records a page number on the instance.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.content.item.MyTicketsInfo;

import java.util.List;

public class GetMyTiketsInfoRequest extends BrilaVanRequest<GetMyTiketsInfoRequest> {

    /**
     * Not annotated; the two-argument constructor leaves it at 0.
     */
    public int ticketPage;
    @JsonProperty("ticketsInfo") public List<MyTicketsInfo> ticketInfos;

    public GetMyTiketsInfoRequest(Listener<GetMyTiketsInfoRequest> listener,
                                   ErrorListener errorListener) {
        super("getMyTicketInfos", listener, errorListener);
    }

    /**
     * Takes the page between the two listeners; new GetMyTiketsInfoRequest(l, 2, e) sends the same
     * string and sets ticketPage to 2.
     */
    public GetMyTiketsInfoRequest(Listener<GetMyTiketsInfoRequest> listener,
                                   int page, ErrorListener errorListener) {
        super("getMyTicketInfos", listener, errorListener);
        this.ticketPage = page;
    }
}
