/*
 * Holds an order detail request: the order id wrapper, the requesting user, and the appKey, sign
 * and time fields that the order requests share.
 */
package com.brilavan.superstar.entity.orderinfo;

import com.brilavan.superstar.entity.RequestUserBean;

/**
 * 订单详情的请求
 */
public class RequestOrderDetail {

    /**
     * Declared as OrderIdBean, so the subclasses' OrderBean types also fit here.
     */
    private OrderIdBean order;
    private RequestUserBean user;
    private String appKey;
    /**
     * The sign is stored as given; nothing here computes or checks it.
     */
    private String sign;
    /**
     * time is a long, and this class does not fix its unit.
     */
    private long time;

    public OrderIdBean getOrder() {
        return order;
    }

    public void setOrder(OrderIdBean order) {
        this.order = order;
    }

    public RequestUserBean getUser() {
        return user;
    }

    public void setUser(RequestUserBean user) {
        this.user = user;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
