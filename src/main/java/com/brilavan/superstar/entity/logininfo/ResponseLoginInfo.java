package com.brilavan.superstar.entity.logininfo;

/**
 * JSON-RPC 登录的返回，Gson 解析
 */
public class ResponseLoginInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private UserMetaBean user_meta;

        public UserMetaBean getUser_meta() {
            return user_meta;
        }

        public void setUser_meta(UserMetaBean user_meta) {
            this.user_meta = user_meta;
        }

        public static class UserMetaBean {

            private long user_id;
            private String token;

            public long getUser_id() {
                return user_id;
            }

            public void setUser_id(long user_id) {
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
}
