/*
 * Bus event carrying one boxed Boolean flag, which may be null.
 */
package com.brilavan.superstar.media.bus;

/**
 * 事件分发-麦位是否有数据
 */
public class PositionDataEvent {
    public Boolean ourHasData;

    public PositionDataEvent(Boolean ourHasData) {
       this.ourHasData = ourHasData;
    }
}
