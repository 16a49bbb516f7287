/*
 * Handles a network-level failure of the activation-code request. It logs the Volley error under
 * MineInfoCache's tag and posts an unsuccessful ActivationCodeInfoEvent on the shared bus, so
 * subscribers stop waiting for a result. It then shows a fixed toast.
 */
package com.brilavan.superstar.content;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brilavan.superstar.bus.ActivationCodeInfoEvent;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.util.T;

public class ActivationCodeErrorListener implements Response.ErrorListener {
	final MineInfoCache cache;
	final Context context;

	public ActivationCodeErrorListener(MineInfoCache cache, Context context) {
		this.cache = cache;
		this.context = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e(MineInfoCache.logTag, "useActivationCode got error: " + error.getMessage(), error);

		ActivationCodeInfoEvent event = new ActivationCodeInfoEvent(false, "网络异常");
		BusProvider.getBus().post(event);
		T.showToast(context, "网络出错了");
	}
}
