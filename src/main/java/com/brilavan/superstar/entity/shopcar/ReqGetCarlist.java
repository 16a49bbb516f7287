package com.brilavan.superstar.entity.shopcar;

import com.brilavan.superstar.entity.RequestUserBean;

/**
 * 购物车列表（和商品数量）的请求
 */
public class ReqGetCarlist {

    private RequestUserBean user;
    private String appKey;
    private String sign;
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
