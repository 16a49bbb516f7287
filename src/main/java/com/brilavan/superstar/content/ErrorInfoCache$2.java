package com.brilavan.superstar.content;

import android.content.Context;

import com.android.volley.Response;
import com.brilavan.superstar.net.GetErrorMsgRequest;
import com.brilavan.superstar.util.Logger;

/**
 * Answer of getErrorMsg: the list replaces the cached one, is indexed by error code and saved
 * with the time. A server error keeps the cached messages.
 */
public class ErrorInfoCache$2 implements Response.Listener<GetErrorMsgRequest> {
	final ErrorInfoCache cache;
	final Context context;

	public ErrorInfoCache$2(ErrorInfoCache cache, Context context) {
		this.cache = cache;
		this.context = context;
	}

	@Override
	public void onResponse(GetErrorMsgRequest response) {
		if (response.errorCode != null || response.msgList == null) {
			Logger.d(ErrorInfoCache.TAG, "getErrorMsg failed: " + response.errorCode);
			return;
		}
		cache.errorInfos = response.msgList;
		cache.lastUpdateTime = System.currentTimeMillis();
		cache.indexErrorInfos();
		cache.save(context);
	}
}
