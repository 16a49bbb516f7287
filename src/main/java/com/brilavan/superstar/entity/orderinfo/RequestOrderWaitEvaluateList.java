/*
 * Holds a paged request for goods waiting to be rated: the page number, the requesting user, and
 * the key, sign and time fields. The key field is named app_key here, so its accessors are
 * getApp_key and setApp_key, not the appKey pair the order requests use.
 */
package com.brilavan.superstar.entity.orderinfo;

import com.brilavan.superstar.entity.RequestUserBean;

/**
 * 待评价商品列表的请求
 */
public class RequestOrderWaitEvaluateList {

    /**
     * Uses the same PageBean as RequestOrderList, so page numbers start at 0 here too.
     */
    private PageBean page;
    private RequestUserBean user;
    private String app_key;
    private String sign;
    private long time;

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

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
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
