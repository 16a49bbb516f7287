/*
 * Reuses every RequestOrderDetail field unchanged; its nested OrderBean is only an OrderIdBean
 * subtype for setOrder.
 */
package com.brilavan.superstar.entity.orderinfo;

/**
 * 取消订单或确认收货的请求，字段同订单详情的请求
 */
public class RequestOkOrCancleOrder extends RequestOrderDetail {

    public static class OrderBean extends OrderIdBean {
    }
}
