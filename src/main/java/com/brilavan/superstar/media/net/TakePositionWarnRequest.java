/*
 * Volley request for the takePositionWarn action; the listener gets a TakePositionWarnRequest with
 * giftCount and kickVersion read as ints from gift_count and kick_version, each 0 when the key is
 * missing.
 */
package com.brilavan.superstar.media.net;

import com.android.volley.Response;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;

public class TakePositionWarnRequest extends BrilaVanRequest<TakePositionWarnRequest> {

    public TakePositionWarnRequest(Response.Listener<TakePositionWarnRequest> listener, Response.ErrorListener errorListener) {
        super("takePositionWarn", listener, errorListener);
    }

    @JsonProperty(value = "gift_count")
    public int giftCount;

    @JsonProperty(value = "kick_version")
    public int kickVersion;
}
