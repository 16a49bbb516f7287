/*
 * Lazily created singleton that sends the ticket-price request. It stores no reply data itself;
 * results reach subscribers only through bus events from BuyTicketsInfoResponseListener and
 * BuyTicketsInfoErrorListener.
 */
package com.brilavan.superstar.content;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.brilavan.superstar.net.GetBuyTicketsInfoRequest;

public class TiketsInfoCache {

	private static String prefsName = "tiketsInfo";
	private static TiketsInfoCache instance;

	private TiketsInfoCache() {
	}

	public static TiketsInfoCache getInstance() {
		if(instance == null) {
			instance = new TiketsInfoCache();
		}
		
		return instance;
	}

	/**
	 * Fetches the ticket prices; the answer arrives as a BuyTicketsInfoChangeEvent.
	 */
	public void requestAsync(RequestQueue queue, Context context) {
		GetBuyTicketsInfoRequest request = new GetBuyTicketsInfoRequest(
				new BuyTicketsInfoResponseListener(this, context), new BuyTicketsInfoErrorListener(this, context));
		// CurrentUserMeta.userMeta must already be set, since it is dereferenced here.
		request.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
		queue.add(request);
	}
	
	
	
}
