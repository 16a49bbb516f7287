/*
 * Fetches "getErrorMsg" through BrilaVanRequest; the listener gets this object with msgList, a
 * list of ErrorInfo read from the "msg_list" key.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.content.item.ErrorInfo;

import java.util.List;

public class GetErrorMsgRequest extends BrilaVanRequest<GetErrorMsgRequest> {

    /**
     * The Java name differs from the JSON key, so the annotation string, not the field name,
     * decides which key is read.
     */
    @JsonProperty("msg_list") public List<ErrorInfo> msgList;

    public GetErrorMsgRequest(Listener<GetErrorMsgRequest> listener,
                              ErrorListener errorListener) {
        super("getErrorMsg", listener, errorListener);
    }
}
