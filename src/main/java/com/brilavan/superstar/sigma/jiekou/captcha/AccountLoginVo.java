/*
 * Mutable holder for the phone login request, filled through its setters and read through getters
 * named after the snake_case keys. If it is passed to FastJsonUtil.transObjToMap, fastjson derives
 * property names from these getters, so the keys come out as phone, pwd, device_type,
 * device_token, app_key, sign and time.
 */
package com.brilavan.superstar.sigma.jiekou.captcha;

/**
 * 手机号登录（/user/account/n/login）的请求；pwd 为验证码或密码
 */
public class AccountLoginVo {

    private String phone;
    private String pwd;
    private String device_type;
    private String device_token;
    private String app_key;
    private String sign;
    /**
     * This is a primitive, so it reads 0 until setTime is called.
     */
    private long time;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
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
