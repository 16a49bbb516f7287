package com.brilavan.superstar.entity.orderinfo;

import com.brilavan.superstar.entity.RequestUserBean;

/**
 * 取消订单或确认收货的请求
 */
public class RequestOkOrCancleOrder {

    private OrderBean order;
    private RequestUserBean user;
    private String appKey;
    private String sign;
    private long time;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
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

    public static class OrderBean {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
