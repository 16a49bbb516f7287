package com.brilavan.superstar.entity.logininfo;

/**
 * 第三方登录（JSON-RPC 方法 "login"）的请求
 */
public class RequestRPCThirdPartyLoginInfo {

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
        /**
         * 1 QQ，2 微信，3 微博
         */
        private int third_party_type;
        private String third_party_id;
        private String third_party_nickname;
        private String third_party_avatar;
        private int device_type;
        private String device_token;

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

        public int getThird_party_type() {
            return third_party_type;
        }

        public void setThird_party_type(int third_party_type) {
            this.third_party_type = third_party_type;
        }

        public String getThird_party_id() {
            return third_party_id;
        }

        public void setThird_party_id(String third_party_id) {
            this.third_party_id = third_party_id;
        }

        public String getThird_party_nickname() {
            return third_party_nickname;
        }

        public void setThird_party_nickname(String third_party_nickname) {
            this.third_party_nickname = third_party_nickname;
        }

        public String getThird_party_avatar() {
            return third_party_avatar;
        }

        public void setThird_party_avatar(String third_party_avatar) {
            this.third_party_avatar = third_party_avatar;
        }

        public int getDevice_type() {
            return device_type;
        }

        public void setDevice_type(int device_type) {
            this.device_type = device_type;
        }

        public String getDevice_token() {
            return device_token;
        }

        public void setDevice_token(String device_token) {
            this.device_token = device_token;
        }
    }
}
