/*
 * Gson type token for List<MediaItem>, letting Gson handle that generic list; it also keeps a
 * MineInfoCache.
 */
package com.brilavan.superstar.content;

import com.google.gson.reflect.TypeToken;
import com.brilavan.superstar.content.item.MediaItem;

import java.util.List;

public class MediaItemListType extends TypeToken<List<MediaItem>> {
	final MineInfoCache cache;

	public MediaItemListType(MineInfoCache cache) {
		super();
		this.cache = cache;
	}
}
