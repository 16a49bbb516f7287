package com.brilavan.superstar.entity.orderinfo;

import com.brilavan.superstar.entity.RequestUserBean;

/**
 * 申请售后的请求
 */
public class RequestApplyAfterService {

    private ApplyBean apply;
    private OrderBean order;
    private RequestUserBean user;
    private String appKey;
    private String sign;
    private long time;

    public ApplyBean getApply() {
        return apply;
    }

    public void setApply(ApplyBean apply) {
        this.apply = apply;
    }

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

    public static class ApplyBean {

        private String contacts;
        private String phone;
        private String memo;

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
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
