/*
 * Volley request for the getSyncInfo action. Its listener receives a GetSyncInfoRequest whose
 * public fields are mapped from the response keys msg_info, vote_info, pk_info, position_info,
 * gift_info and guest_info. Any key missing from the response leaves its field at the Java
 * default, which is null for every object and list here.
 */
package com.brilavan.superstar.media.net;

import com.android.volley.Response;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.media.content.item.DanmakuInfo;
import com.brilavan.superstar.media.content.item.GiftItem;
import com.brilavan.superstar.media.content.item.GuestInfo;
import com.brilavan.superstar.media.content.item.PKInfo;
import com.brilavan.superstar.media.content.item.PositionInfo;
import com.brilavan.superstar.media.content.item.VoteItem;

import java.util.List;

public class GetSyncInfoRequest extends BrilaVanRequest<GetSyncInfoRequest> {

    public GetSyncInfoRequest(Response.Listener<GetSyncInfoRequest> listener, Response.ErrorListener errorListener) {
        super("getSyncInfo", listener, errorListener);
    }

    @JsonProperty(value = "msg_info")
    public DanmakuInfo msgInfo;

    @JsonProperty(value = "vote_info")
    public List<VoteItem> voteInfo;

    @JsonProperty(value = "pk_info")
    public PKInfo pkInfo;

    @JsonProperty(value = "position_info")
    public PositionInfo positionInfo;

    @JsonProperty(value = "gift_info")
    public List<GiftItem> giftInfo;

    @JsonProperty(value = "guest_info")
    public GuestInfo guestInfo;
}
