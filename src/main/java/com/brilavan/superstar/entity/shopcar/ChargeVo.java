/*
 * Holds a payment charge request: the order number string, channel, client IP, subject, body,
 * openId, two url strings named ca_url and sc_url, and app_key, sign and time. Every field is a
 * plain string or long with no checks, so joining several order numbers and choosing the channel
 * are left to whoever fills it in.
 */
package com.brilavan.superstar.entity.shopcar;

/**
 * 获取支付凭据（/user/goods/getCharge4Shop）的请求；多个订单号用 "M" 连接
 */
public class ChargeVo {

    /**
     * This is one string even for several orders; for example, orders 1001 and 1002 become
     * "1001M1002".
     */
    private String orderNo;
    /**
     * 支付渠道："alipay" 或 "wx"
     */
    private String channel;
    private String clientIp;
    private String subject;
    private String body;
    private String openId;
    /**
     * ca_url and sc_url are stored as given, and nothing here checks that they are well formed.
     */
    private String ca_url;
    private String sc_url;
    /**
     * The field is named app_key with an underscore, so its accessors are getApp_key and
     * setApp_key, as in RequestOrderWaitEvaluateList.
     */
    private String app_key;
    private String sign;
    private long time;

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

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getCa_url() {
        return ca_url;
    }

    public void setCa_url(String ca_url) {
        this.ca_url = ca_url;
    }

    public String getSc_url() {
        return sc_url;
    }

    public void setSc_url(String sc_url) {
        this.sc_url = sc_url;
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
