package com.brilavan.superstar.entity.shopcar;

import com.brilavan.superstar.entity.RequestUserBean;

import java.util.List;

/**
 * 删除购物车商品的请求
 */
public class ReqDelCarGoods {

    private CartBean cart;
    private RequestUserBean user;
    private String appKey;
    private String sign;
    private long time;

    public CartBean getCart() {
        return cart;
    }

    public void setCart(CartBean cart) {
        this.cart = cart;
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

    public static class CartBean {

        private List<Integer> ids;

        public List<Integer> getIds() {
            return ids;
        }

        public void setIds(List<Integer> ids) {
            this.ids = ids;
        }
    }
}
