/*
 * Response to binding a phone. Status is kept as a raw string with no codes defined here. Data,
 * which holds user_id and token, may be null when the payload lacks it.
 */
package com.brilavan.superstar.entity.userinfo;

/**
 * 绑定手机号的返回：新的用户 id 和 token
 */
public class UserPhoneBind {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int here, while the user profile keeps userId as a long.
         */
        private int user_id;
        private String token;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
