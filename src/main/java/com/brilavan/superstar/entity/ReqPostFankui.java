/*
 * Wraps the feedback fields in a nested userMsgVO object, so when serialized the request carries
 * content, phone and user under that one key rather than at top level.
 */
package com.brilavan.superstar.entity;

/**
 * 意见反馈请求
 */
public class ReqPostFankui {

    private UserMsgVO userMsgVO;

    public UserMsgVO getUserMsgVO() {
        return userMsgVO;
    }

    public void setUserMsgVO(UserMsgVO userMsgVO) {
        this.userMsgVO = userMsgVO;
    }

    /**
     * All three fields are plain strings with no checks; unset ones stay null.
     */
    public static class UserMsgVO {

        private String content;
        private String phone;
        private String user;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }
}
