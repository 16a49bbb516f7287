/*
 * Volley request for the sendMessage action; its listener gets a SendDanmakuRequest whose success
 * flag is read from the JSON success key and is false when that key is missing.
 */
package com.brilavan.superstar.media.net;

import com.android.volley.Response;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;

public class SendDanmakuRequest extends BrilaVanRequest<SendDanmakuRequest> {

    public SendDanmakuRequest(Response.Listener<SendDanmakuRequest> listener, Response.ErrorListener errorListener) {
        super("sendMessage", listener, errorListener);
    }

    @JsonProperty(value = "success")
    public boolean success;
}
