/*
 * Mutable holder for the SMS code request. Each getter and setter maps one field, and none of them
 * checks the values.
 */
package com.brilavan.superstar.sigma.jiekou.captcha;

/**
 * 获取短信验证码（/user/sendCaptcha）的请求
 */
public class SendCaptchaVO {

    private String phone;
    /**
     * This is a primitive, so it is 0 unless setUsage is called; no value range is enforced here.
     */
    private int usage;
    private String app_key;
    private String sign;
    private long time;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getUsage() {
        return usage;
    }

    public void setUsage(int usage) {
        this.usage = usage;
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
