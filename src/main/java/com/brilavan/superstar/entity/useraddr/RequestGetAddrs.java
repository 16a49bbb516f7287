/*
 * Request for the user's delivery addresses. Unlike the edit, delete and default requests, it
 * carries no address part, only the user plus the appKey, sign and time fields. It is a plain
 * holder with getters and setters.
 */
package com.brilavan.superstar.entity.useraddr;

import com.brilavan.superstar.entity.RequestUserBean;

/**
 * 收货地址列表（和默认地址）的请求
 */
public class RequestGetAddrs {

    private RequestUserBean user;
    private String appKey;
    private String sign;
    /**
     * Left at 0 unless setTime is called.
     */
    private long time;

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
