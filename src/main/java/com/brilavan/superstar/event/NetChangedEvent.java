/*
 * Carries a network status code as a plain int; no values for it are defined here.
 */
package com.brilavan.superstar.event;

/**
 * description: 网络状态改变
 */
public class NetChangedEvent {

    private int netStatus;

    public int getNetStatus() {
        return netStatus;
    }

    public void setNetStatus(int netStatus) {
        this.netStatus = netStatus;
    }

}
