package com.brilavan.superstar.content;

import com.google.gson.reflect.TypeToken;
import com.brilavan.superstar.content.item.NoticeInfo;

import java.util.List;

/**
 * Gson type token for reading a List<NoticeInfo> back from its JSON form.
 */
public class NoticeInfoCache$1 extends TypeToken<List<NoticeInfo>> {
	final NoticeInfoCache cache;

	public NoticeInfoCache$1(final NoticeInfoCache cache) {
		super();
		this.cache = cache;
	}
}
