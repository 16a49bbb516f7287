/*
 * Requests "getBannerList" through BrilaVanRequest and hands the listener this object, with
 * banners bound from the JSON key of the same name.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.content.item.BannerInfo;

import java.util.List;

public class GetBannerInfoRequest extends BrilaVanRequest<GetBannerInfoRequest> {

    /**
     * Each element is read as a BannerInfo; the field holds null until a response sets it.
     */
    @JsonProperty("banners") public List<BannerInfo> banners;

    public GetBannerInfoRequest(Listener<GetBannerInfoRequest> listener,
                                ErrorListener errorListener) {
        super("getBannerList", listener, errorListener);
    }
}
