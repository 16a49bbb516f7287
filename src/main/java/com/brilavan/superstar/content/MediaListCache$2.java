package com.brilavan.superstar.content;

import com.google.gson.reflect.TypeToken;
import com.brilavan.superstar.content.item.MediaItem;

import java.util.List;

/**
 * Gson type token for reading a List<MediaItem> back from its JSON form.
 */
public class MediaListCache$2 extends TypeToken<List<MediaItem>> {
	final MediaListCache cache;

	public MediaListCache$2(final MediaListCache cache) {
		super();
		this.cache = cache;
	}
}
