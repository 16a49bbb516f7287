package com.brilavan.superstar.entity.videoinfo;

/**
 * 举报视频的请求
 */
public class ReqPostJuBao {

    private UserMsgVO userMsgVO;

    public UserMsgVO getUserMsgVO() {
        return userMsgVO;
    }

    public void setUserMsgVO(UserMsgVO userMsgVO) {
        this.userMsgVO = userMsgVO;
    }

    public static class UserMsgVO {

        private String content;
        private String phone;
        private String user;
        private String videoItemId;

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

        public String getVideoItemId() {
            return videoItemId;
        }

        public void setVideoItemId(String videoItemId) {
            this.videoItemId = videoItemId;
        }
    }
}
