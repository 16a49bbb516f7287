/*
 * Holds a checkout request built from cart entries: an address id, a cart holder with a list of
 * cart item ids, the requesting user, and appKey, sign and time. The address and cart ids are
 * wrapped in one-field classes, so a caller sets addr.id and cart.ids before putting them on the
 * request.
 */
package com.brilavan.superstar.entity.shopcar;

import com.brilavan.superstar.entity.RequestUserBean;

import java.util.List;

/**
 * 从购物车下单的请求
 */
public class ReqCreateOrder {

    private AddrBean addr;
    private CartBean cart;
    private RequestUserBean user;
    private String appKey;
    private String sign;
    private long time;

    public AddrBean getAddr() {
        return addr;
    }

    public void setAddr(AddrBean addr) {
        this.addr = addr;
    }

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

    /**
     * AddrBean holds an int id, the same type as ResRecipientAddressBean's id, so the value copies
     * across directly.
     */
    public static class AddrBean {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * ids is a List of Integer, so its type allows null elements, and nothing here checks for
     * nulls, for an empty list or for duplicates.
     */
    public static class CartBean {

        /**
         * 购物车商品 id
         */
        private List<Integer> ids;

        public List<Integer> getIds() {
            return ids;
        }

        public void setIds(List<Integer> ids) {
            this.ids = ids;
        }
    }
}
