package com.brilavan.superstar.content;

import com.google.gson.reflect.TypeToken;
import com.brilavan.superstar.content.item.ErrorInfo;

import java.util.List;

/**
 * Gson type token for reading a List<ErrorInfo> back from its JSON form.
 */
public class ErrorInfoCache$1 extends TypeToken<List<ErrorInfo>> {
	final ErrorInfoCache cache;

	public ErrorInfoCache$1(final ErrorInfoCache cache) {
		super();
		this.cache = cache;
	}
}
