/*
 * Wraps a gift item list as an event, and setData replaces the list that the constructor stored.
 */
package com.brilavan.superstar.media.bus;

import com.brilavan.superstar.media.content.item.GiftItem;

import java.util.List;

public class GiftTopListEvent extends BaseEvent<List<GiftItem>>{
	public List<GiftItem> giftItems;
	public GiftTopListEvent(List<GiftItem> giftItems) {
		this.giftItems = giftItems;
	}

	@Override
	public void setData(List<GiftItem> data) {
		this.giftItems = data;
	}
}
