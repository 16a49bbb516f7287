package com.brilavan.superstar.entity.shopcar;

/**
 * 获取支付凭据（JSON-RPC 方法 "getCharge4Shop"）的请求
 */
public class RequestRPCPayCharge {

    private String method;
    private ParamsBean params;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {

        private String app_key;
        private String sign;
        private long time;
        private UserMetaBean user_meta;
        private PingPPChargeBean pingPPCharge;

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

        public UserMetaBean getUser_meta() {
            return user_meta;
        }

        public void setUser_meta(UserMetaBean user_meta) {
            this.user_meta = user_meta;
        }

        public PingPPChargeBean getPingPPCharge() {
            return pingPPCharge;
        }

        public void setPingPPCharge(PingPPChargeBean pingPPCharge) {
            this.pingPPCharge = pingPPCharge;
        }
    }

    public static class PingPPChargeBean {

        private String orderNo;
        private String channel;
        private String clientIp;
        private String subject;
        private String paymentAmount;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getClientIp() {
            return clientIp;
        }

        public void setClientIp(String clientIp) {
            this.clientIp = clientIp;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(String paymentAmount) {
            this.paymentAmount = paymentAmount;
        }
    }

    public static class UserMetaBean {

        private String uid;
        private String token;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
