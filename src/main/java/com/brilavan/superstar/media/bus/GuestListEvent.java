/*
 * Bus event that carries a GuestItem list in its public items field, set by the constructor or
 * replaced through setData.
 */
package com.brilavan.superstar.media.bus;

import com.brilavan.superstar.media.content.item.GuestItem;

import java.util.List;

/**
 * 事件分发-嘉宾列表
 */
public class GuestListEvent extends BaseEvent<List<GuestItem>> {

    public GuestListEvent(List<GuestItem> items) {
        this.items = items;
    }

    public List<GuestItem> items;

    @Override
    public void setData(List<GuestItem> guestItems) {
        items = guestItems;
    }
}
