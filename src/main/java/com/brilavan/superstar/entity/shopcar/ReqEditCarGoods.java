package com.brilavan.superstar.entity.shopcar;

import com.brilavan.superstar.entity.RequestUserBean;

/**
 * 修改购物车商品数量的请求
 */
public class ReqEditCarGoods {

    private CarItemBean item;
    private RequestUserBean user;
    private String appKey;
    private String sign;
    private long time;

    public CarItemBean getItem() {
        return item;
    }

    public void setItem(CarItemBean item) {
        this.item = item;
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

    public static class CarItemBean {

        private int id;
        private int count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
