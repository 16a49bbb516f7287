/*
 * Requests "getVipPrices" through BrilaVanRequest and delivers this object to the listener with
 * vips, a list of VipInfo parsed from the "vips" key.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.content.item.VipInfo;

import java.util.List;

public class GetVipInfoRequest extends BrilaVanRequest<GetVipInfoRequest> {

    /**
     * Holds null until a response sets it.
     */
    @JsonProperty("vips") public List<VipInfo> vips;

    public GetVipInfoRequest(Listener<GetVipInfoRequest> listener,
                              ErrorListener errorListener) {
        super("getVipPrices", listener, errorListener);
    }
}
