/*
 * Delivers the parsed ticket-price reply on the bus as a BuyTicketsInfoChangeEvent. When errorCode
 * is non-null, the ErrorInfoCache message is toasted. The event then carries a new request with
 * null listeners in place of the reply, which is the same shape BuyTicketsInfoErrorListener posts;
 * otherwise the reply itself is posted.
 */
package com.brilavan.superstar.content;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.BuyTicketsInfoChangeEvent;
import com.brilavan.superstar.net.GetBuyTicketsInfoRequest;

public class BuyTicketsInfoResponseListener implements Response.Listener {
	final TiketsInfoCache cache;
	final Context context;

	public BuyTicketsInfoResponseListener(TiketsInfoCache cache, Context context) {
		this.cache = cache;
		this.context = context;
	}

	@Override
	public void onResponse(Object response) {
		GetBuyTicketsInfoRequest myResponse = (GetBuyTicketsInfoRequest) response;
				
		if (myResponse.errorCode != null) {
			StringBuilder sb = new StringBuilder("getMyTicketInfos failed: ");
			sb.append(myResponse.errorCode);

			String msg = ErrorInfoCache.getInstance().getErrorMessage(myResponse.errorCode);
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

			// Subscribers never see a failed reply's fields; they get the same placeholder as on a
			// network error.
			GetBuyTicketsInfoRequest rr = new GetBuyTicketsInfoRequest(null, null);
			BuyTicketsInfoChangeEvent event = new BuyTicketsInfoChangeEvent(rr);
			BusProvider.getBus().post(event);
		} else {
			BuyTicketsInfoChangeEvent event = new BuyTicketsInfoChangeEvent(myResponse);
			BusProvider.getBus().post(event);
		}
	}
}
