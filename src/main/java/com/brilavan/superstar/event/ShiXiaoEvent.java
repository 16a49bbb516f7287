/*
 * Event that holds one list position. The no-argument constructor leaves position at 0, which is
 * the first item rather than "none".
 */
package com.brilavan.superstar.event;

/**
 * 商品失效（下架）：position 为商品在商城列表中的位置
 */
public class ShiXiaoEvent {

    private int position;

    public ShiXiaoEvent() {
    }

    public ShiXiaoEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
