/*
 * Bus event carrying a VoteItem list; ArtistsFragment subscribes to it and merges the items into
 * its ranking.
 */
package com.brilavan.superstar.media.bus;

import com.brilavan.superstar.media.content.item.VoteItem;

import java.util.List;

/**
 * 事件分发-投票成员内容或列表
 */
public class VoteListEvent extends BaseEvent<List<VoteItem>>{


    public VoteListEvent(List<VoteItem> items) {
        this.items = items;
    }

    public List<VoteItem> items;

    @Override
    public void setData(List<VoteItem> list) {
      items = list;
    }
}
