/*
 * Volley request for the takePosition action; its listener gets a TakePositionRequest whose
 * success flag comes from the JSON success key and is false when that key is missing.
 */
package com.brilavan.superstar.media.net;

import com.android.volley.Response;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;

public class TakePositionRequest extends BrilaVanRequest<TakePositionRequest> {

    public TakePositionRequest(Response.Listener<TakePositionRequest> listener, Response.ErrorListener errorListener) {
        super("takePosition", listener, errorListener);
    }

    @JsonProperty(value = "success")
    public boolean success;
}
