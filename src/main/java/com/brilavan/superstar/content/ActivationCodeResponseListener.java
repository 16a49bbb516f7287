/*
 * Turns a parsed activation-code reply into an ActivationCodeInfoEvent on the bus. A non-null
 * errorCode is mapped to text through ErrorInfoCache, toasted, and posted as a failure. Otherwise
 * the reply's success flag is posted with an empty message, and CurrentUserInfo is marked outdated
 * so user data gets refetched.
 */
package com.brilavan.superstar.content;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.brilavan.superstar.bus.ActivationCodeInfoEvent;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.net.UseActivationCodeRequest;

public class ActivationCodeResponseListener implements Response.Listener {
	final MineInfoCache cache;
	final Context context;

	public ActivationCodeResponseListener(MineInfoCache cache, Context context) {
		this.cache = cache;
		this.context = context;
	}

	@Override
	public void onResponse(Object response) {
		// The cast requires the queue to deliver the UseActivationCodeRequest itself as the
		// response; any other type throws ClassCastException.
		UseActivationCodeRequest myResponse = (UseActivationCodeRequest) response;
		if (myResponse.errorCode != null) {
			StringBuilder sb = new StringBuilder("useActivationCode failed: ");
			sb.append(myResponse.errorCode);

			String msg = ErrorInfoCache.getInstance().getErrorMessage(myResponse.errorCode);
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

			ActivationCodeInfoEvent event = new ActivationCodeInfoEvent(false, msg);
			BusProvider.getBus().post(event);
		} else {
			ActivationCodeInfoEvent event = new ActivationCodeInfoEvent(myResponse.success, "");
			BusProvider.getBus().post(event);

			CurrentUserInfo.markOutdated();
		}
	}
}
