/*
 * Holds one tracking record as two strings: time, kept in whatever text form arrives, and context.
 */
package com.brilavan.superstar.entity;

/**
 * 物流跟踪的一条记录
 */
public class OrderWuliuTimeLine {

    /**
     * 记录时间
     */
    private String time;
    /**
     * 物流描述
     */
    private String context;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
