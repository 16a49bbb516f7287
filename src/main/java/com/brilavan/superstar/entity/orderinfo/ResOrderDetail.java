/*
 * Wraps one order detail reply as a success flag and a single ResRecordsBeanOrder, which is the
 * same order type the order list reply holds for each record.
 */
package com.brilavan.superstar.entity.orderinfo;

/**
 * 订单详情的返回
 */
public class ResOrderDetail {

    private boolean success;
    private ResRecordsBeanOrder result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResRecordsBeanOrder getResult() {
        return result;
    }

    public void setResult(ResRecordsBeanOrder result) {
        this.result = result;
    }
}
