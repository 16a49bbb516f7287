/*
 * Wraps one int order id so request types can hold it as their order field; an id that was never
 * set reads as 0.
 */
package com.brilavan.superstar.entity.orderinfo;

/**
 * 订单 id 参数
 */
public class OrderIdBean {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
