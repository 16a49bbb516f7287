package com.brilavan.superstar.content;

import android.content.Context;

import com.android.volley.Response;
import com.brilavan.superstar.net.GetNoticesRequest;
import com.brilavan.superstar.util.Logger;

/**
 * Answer of getNotices: the list replaces the cached one, is posted and saved with the time. A
 * server error posts nothing, so the shown notices stay.
 */
public class NoticeInfoCache$2 implements Response.Listener<GetNoticesRequest> {
	final NoticeInfoCache cache;
	final Context context;

	public NoticeInfoCache$2(NoticeInfoCache cache, Context context) {
		this.cache = cache;
		this.context = context;
	}

	@Override
	public void onResponse(GetNoticesRequest response) {
		if (response.errorCode != null || response.notices == null) {
			Logger.d(NoticeInfoCache.TAG, "getNotices failed: " + response.errorCode);
			return;
		}
		cache.noticeInfos = response.notices;
		cache.lastUpdateTime = System.currentTimeMillis();
		cache.postToBus(cache.noticeInfos);
		cache.save(context);
	}
}
