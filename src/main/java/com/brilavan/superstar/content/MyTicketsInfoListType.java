/*
 * Gson type token for List<MyTicketsInfo>, letting Gson handle that generic list; it also keeps a
 * MineInfoCache.
 */
package com.brilavan.superstar.content;

import com.google.gson.reflect.TypeToken;
import com.brilavan.superstar.content.item.MyTicketsInfo;

import java.util.List;

public class MyTicketsInfoListType extends TypeToken<List<MyTicketsInfo>> {
	final MineInfoCache cache;

	public MyTicketsInfoListType(MineInfoCache cache) {
		super();
		this.cache = cache;
	}
}
