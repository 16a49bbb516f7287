package com.brilavan.superstar.content;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network failure of getNotices: posts no list (null), so the screen stops waiting.
 */
public class NoticeInfoCache$3 implements Response.ErrorListener {
	final NoticeInfoCache cache;

	public NoticeInfoCache$3(NoticeInfoCache cache) {
		this.cache = cache;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e(NoticeInfoCache.TAG, "getNotices got error: " + error.getMessage(), error);
		cache.postToBus(null);
	}
}
