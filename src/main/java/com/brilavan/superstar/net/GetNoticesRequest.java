/*
 * Requests "getNotices" through BrilaVanRequest and gives the listener this object with notices, a
 * list of NoticeInfo bound from the "notices" key.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.content.item.NoticeInfo;

import java.util.List;

public class GetNoticesRequest extends BrilaVanRequest<GetNoticesRequest> {

    /**
     * Holds null until a response sets it.
     */
    @JsonProperty("notices") public List<NoticeInfo> notices;

    public GetNoticesRequest(Listener<GetNoticesRequest> listener,
                              ErrorListener errorListener) {
        super("getNotices", listener, errorListener);
    }
}
