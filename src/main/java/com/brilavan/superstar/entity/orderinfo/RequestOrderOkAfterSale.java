/*
 * Holds the request that confirms an after-service case is finished: the order id and the service
 * record id, both as long values, the user's id string, and appKey, sign and time. Each id sits in
 * its own one-field nested class rather than in OrderIdBean, so ids wider than int still fit.
 */
package com.brilavan.superstar.entity.orderinfo;

/**
 * 确认售后完成的请求
 */
public class RequestOrderOkAfterSale {

    private OkAfterOrderBean order;
    /**
     * ResRecordsBeanAfterService.getId returns a long, and this field takes that value without
     * narrowing.
     */
    private OkAfterServerBean service;
    private OkAfterUserBean user;
    private String appKey;
    private String sign;
    private long time;

    public OkAfterOrderBean getOrder() {
        return order;
    }

    public void setOrder(OkAfterOrderBean order) {
        this.order = order;
    }

    public OkAfterServerBean getService() {
        return service;
    }

    public void setService(OkAfterServerBean service) {
        this.service = service;
    }

    public OkAfterUserBean getUser() {
        return user;
    }

    public void setUser(OkAfterUserBean user) {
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
     * This id is a long, unlike the int in OrderIdBean, so an int order id widens into it without
     * loss.
     */
    public static class OkAfterOrderBean {

        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }

    public static class OkAfterServerBean {

        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }

    /**
     * This nested user holder has only userId and is a separate type from RequestUserBean and from
     * the logistics request's UserBean.
     */
    public static class OkAfterUserBean {

        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
