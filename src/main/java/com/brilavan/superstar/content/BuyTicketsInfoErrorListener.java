/*
 * Handles a network failure of the ticket-price request by toasting, logging and posting a
 * BuyTicketsInfoChangeEvent. The event wraps a new GetBuyTicketsInfoRequest built with null
 * listeners, so subscribers get the same event type as on success, carrying an object never filled
 * from a server reply.
 */
package com.brilavan.superstar.content;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.BuyTicketsInfoChangeEvent;
import com.brilavan.superstar.net.GetBuyTicketsInfoRequest;
import com.brilavan.superstar.util.T;

public class BuyTicketsInfoErrorListener implements Response.ErrorListener {
	final TiketsInfoCache cache;
	final Context context;

	public BuyTicketsInfoErrorListener(TiketsInfoCache cache, Context context) {
		this.cache = cache;
		this.context = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		T.showToast(context, "网络出错了");
		Log.e("TiketsInfoCache", "getMyTicketInfos got error: " + error.getMessage(), error);
		
		GetBuyTicketsInfoRequest rr = new GetBuyTicketsInfoRequest(null, null);
		BuyTicketsInfoChangeEvent event = new BuyTicketsInfoChangeEvent(rr);
		BusProvider.getBus().post(event);
	}
}
