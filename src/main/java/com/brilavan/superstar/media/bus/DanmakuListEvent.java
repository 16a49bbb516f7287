/*
 * Bus event carrying a list of DanmakuItem; the constructor and setData both store the given list
 * reference in the public items field, replacing any earlier one.
 */
package com.brilavan.superstar.media.bus;

import com.brilavan.superstar.media.content.item.DanmakuItem;

import java.util.List;

/**
 * 事件分发-弹幕列表
 */
public class DanmakuListEvent extends BaseEvent<List<DanmakuItem>> {

    public DanmakuListEvent(List<DanmakuItem> items) {
        this.items = items;
    }

    public List<DanmakuItem> items;

    @Override
    public void setData(List<DanmakuItem> danmakuItems) {
        this.items = danmakuItems;
    }
}
