package com.brilavan.superstar.content;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network failure of getErrorMsg: only logged; the cached messages stay.
 */
public class ErrorInfoCache$3 implements Response.ErrorListener {
	final ErrorInfoCache cache;

	public ErrorInfoCache$3(ErrorInfoCache cache) {
		this.cache = cache;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e(ErrorInfoCache.TAG, "getErrorMsg got error: " + error.getMessage(), error);
	}
}
