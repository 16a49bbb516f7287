/*
 * Holds the single status filter string for an order list query. Nothing checks it against the
 * allowed values, and an unset field stays null rather than the empty string.
 */
package com.brilavan.superstar.entity.orderinfo;

/**
 * 按状态查询订单的参数："WaitPay"、"Paid"、"Sent"、"AfterService"，空串为全部
 */
public class OrderStatusBean {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
