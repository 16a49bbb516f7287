/*
 * Sends "searchVideoByTitle" and returns this object with MediaItem matches in lives and an is_end
 * flag, the same two fields as GetLiveOrVodListRequest.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.content.item.MediaItem;

import java.util.List;

public class SearchVideoByTitleRequest extends BrilaVanRequest<SearchVideoByTitleRequest> {

  /**
   * Starts true, so a reply without is_end leaves it true instead of Java's default false.
   */
  @JsonProperty("is_end") public boolean isEnd = true;
  @JsonProperty("lives") public List<MediaItem> lives;

  public SearchVideoByTitleRequest(Listener<SearchVideoByTitleRequest> listener,
      ErrorListener errorListener) {
    super("searchVideoByTitle", listener, errorListener);
  }
}
