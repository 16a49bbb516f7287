/*
 * Volley request for the sendGift action; the listener gets a SendGiftRequest with two response
 * lists, gift_info as GiftItem entries and vote_info as VoteItem entries, which are the same types
 * GetSyncInfoRequest uses for those keys.
 */
package com.brilavan.superstar.media.net;

import com.android.volley.Response;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.framework.net.BrilaVanRequest;
import com.brilavan.superstar.media.content.item.GiftItem;
import com.brilavan.superstar.media.content.item.VoteItem;

import java.util.List;

public class SendGiftRequest extends BrilaVanRequest<SendGiftRequest> {

    public SendGiftRequest(Response.Listener<SendGiftRequest> listener, Response.ErrorListener errorListener) {
        super("sendGift", listener, errorListener);
    }

    @JsonProperty(value = "gift_info")
    public List<GiftItem> giftInfo;

    @JsonProperty(value = "vote_info")
    public List<VoteItem> voteInfo;
}
