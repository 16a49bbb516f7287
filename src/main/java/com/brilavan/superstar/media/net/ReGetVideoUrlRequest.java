/*
 * Volley request for the getAgainUrl action; its listener gets a ReGetVideoUrlRequest whose
 * videoUrls list is read from the video_urls key of the JSON response and is null when that key is
 * absent.
 */
package com.brilavan.superstar.media.net;

import com.android.volley.Response;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.content.item.MediaUrlInfo;

import java.util.List;

public class ReGetVideoUrlRequest extends BrilaVanRequest<ReGetVideoUrlRequest> {
    public ReGetVideoUrlRequest(Response.Listener<ReGetVideoUrlRequest> listener, Response.ErrorListener errorListener) {
        super("getAgainUrl", listener, errorListener);
    }

    @JsonProperty(value = "video_urls")
    public List<MediaUrlInfo> videoUrls;
}
