/*
 * Holds a paged order list query: a status filter, a page number, the requesting user, and the
 * appKey, sign and time fields. Its shape differs from RequestOrderDetail only in putting
 * OrderStatusBean where the order id was and in adding page.
 */
package com.brilavan.superstar.entity.orderinfo;

import com.brilavan.superstar.entity.RequestUserBean;

/**
 * 按状态分页查询订单的请求
 */
public class RequestOrderList {

    private OrderStatusBean order;
    /**
     * If page is left null, the request has no page object at all, which is not the same as a
     * PageBean whose number is 0.
     */
    private PageBean page;
    private RequestUserBean user;
    private String appKey;
    private String sign;
    private long time;

    public OrderStatusBean getOrder() {
        return order;
    }

    public void setOrder(OrderStatusBean order) {
        this.order = order;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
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
