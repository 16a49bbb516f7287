/*
 * Requests "getLiveRecommendList" through BrilaVanRequest and passes this object to the listener
 * with lives read as a list of MediaItem.
 */
package com.brilavan.superstar.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.content.item.MediaItem;

import java.util.List;

public class GetLiveRecommendListRequest extends BrilaVanRequest<GetLiveRecommendListRequest> {

    /**
     * Unlike GetLiveOrVodListRequest, no is_end field is declared here, so such a key in the reply
     * is not kept on this object.
     */
    @JsonProperty("lives") public List<MediaItem> lives;

    public GetLiveRecommendListRequest(Listener<GetLiveRecommendListRequest> listener,
                                ErrorListener errorListener) {
        super("getLiveRecommendList", listener, errorListener);
    }
}
