/*
 * Requests "getMyWatchRecords" and gives the listener this object with lives, a MediaItem list
 * read from the "lives" key.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.content.item.MediaItem;

import java.util.List;

public class GetHistoryInfoRequest extends BrilaVanRequest<GetHistoryInfoRequest> {

    /**
     * Uses the same key and element type as GetLiveOrVodListRequest, so changes to MediaItem
     * parsing affect both.
     */
    @JsonProperty("lives") public List<MediaItem> lives;

    public GetHistoryInfoRequest(Listener<GetHistoryInfoRequest> listener,
                      ErrorListener errorListener) {
        super("getMyWatchRecords", listener, errorListener);
    }
}
