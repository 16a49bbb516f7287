/*
 * Gson type token for List<VipInfo>, letting Gson handle that generic list; it also keeps a
 * MineInfoCache.
 */
package com.brilavan.superstar.content;

import com.google.gson.reflect.TypeToken;
import com.brilavan.superstar.content.item.VipInfo;

import java.util.List;

public class VipInfoListType extends TypeToken<List<VipInfo>> {
	final MineInfoCache cache;

	public VipInfoListType(MineInfoCache cache) {
		super();
		this.cache = cache;
	}
}
