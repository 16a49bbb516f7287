package com.brilavan.superstar.event;

/**
 * description: 网络状态改变
 */
public class NetChangedEvent {

    private int netStatus;

    /**
     * These accessors read and write netStatus despite their payStatus names.
     */
    public int getPayStatus() {
        return netStatus;
    }

    public void setPayStatus(int payStatus) {
        this.netStatus = payStatus;
    }

}
