/*
 * Gson TypeToken for List<BannerInfo>, so JSON can be parsed back into that generic list type.
 */
package com.brilavan.superstar.content;

import com.google.gson.reflect.TypeToken;
import com.brilavan.superstar.content.item.BannerInfo;

import java.util.List;

public class BannerInfoListType extends TypeToken<List<BannerInfo>> {
	final BannerInfoCache cache;
	
	public BannerInfoListType(final BannerInfoCache cache) {
		super();
		this.cache = cache;
	}
}
