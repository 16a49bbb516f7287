/*
 * Bus event wrapping a PositionInfo in its public info field; setData swaps in another
 * PositionInfo after construction.
 */
package com.brilavan.superstar.media.bus;

import com.brilavan.superstar.media.content.item.PositionInfo;

/**
 * 事件分发-用户是否下麦
 */
public class PositionKickedEvent extends BaseEvent<PositionInfo> {

    public PositionKickedEvent(PositionInfo info) {
       this.info = info;
    }

    public PositionInfo info;

    @Override
    public void setData(PositionInfo positionInfo) {
        this.info = positionInfo;
    }
}
