/*
 * Requests "getLiveOrVodList"; the listener receives this object with MediaItem entries in lives
 * and the is_end flag from the reply.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.content.item.MediaItem;

import java.util.List;

public class GetLiveOrVodListRequest extends BrilaVanRequest<GetLiveOrVodListRequest> {

  /**
   * Starts as true, so a response without is_end leaves it true rather than at Java's default of
   * false.
   */
  @JsonProperty("is_end") public boolean isEnd = true;
  @JsonProperty("lives") public List<MediaItem> lives;

  public GetLiveOrVodListRequest(Listener<GetLiveOrVodListRequest> listener,
      ErrorListener errorListener) {
    super("getLiveOrVodList", listener, errorListener);
  }
}
