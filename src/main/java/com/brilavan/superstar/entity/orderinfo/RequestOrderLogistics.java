/*
 * Holds a logistics lookup for one order: the order id wrapper, a query object with one type
 * string, and a nested UserBean that holds only a userId string, plus appKey, sign and time.
 * Unlike the other order requests, its user field does not use RequestUserBean.
 */
package com.brilavan.superstar.entity.orderinfo;

/**
 * 查询订单物流的请求
 */
public class RequestOrderLogistics {

    private OrderIdBean order;
    private QueryBean query;
    private UserBean user;
    private String appKey;
    private String sign;
    private long time;

    public OrderIdBean getOrder() {
        return order;
    }

    public void setOrder(OrderIdBean order) {
        this.order = order;
    }

    public QueryBean getQuery() {
        return query;
    }

    public void setQuery(QueryBean query) {
        this.query = query;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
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
     * QueryBean carries one free-form type string, and no allowed values are checked here.
     */
    public static class QueryBean {

        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * This UserBean belongs to this class, so a RequestUserBean cannot be passed to setUser.
     */
    public static class UserBean {

        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
