/*
 * Sends "watchOneVideo" and gives the listener this object with an int video_type and a list of
 * MediaUrlInfo entries from video_urls.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.content.item.MediaUrlInfo;

import java.util.List;

public class GetVideoInfoRequest extends BrilaVanRequest<GetVideoInfoRequest> {

  /**
   * An int, so it holds 0 rather than null when nothing sets it.
   */
  @JsonProperty("video_type") public int videoType;
  @JsonProperty("video_urls") public List<MediaUrlInfo> videoUrls;

  public GetVideoInfoRequest(Listener<GetVideoInfoRequest> listener,
      ErrorListener errorListener) {
    super("watchOneVideo", listener, errorListener);
  }
}
