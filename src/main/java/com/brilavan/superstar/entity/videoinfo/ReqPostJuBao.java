/*
 * Report request for a video. It wraps one UserMsgVO that reuses the fields of the feedback
 * request and adds the reported video's id, so reports and feedback share the same body shape.
 */
package com.brilavan.superstar.entity.videoinfo;

import com.brilavan.superstar.entity.ReqPostFankui;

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

    /**
     * 内容、电话、用户（同意见反馈），加上被举报视频的 id
     */
    public static class UserMsgVO extends ReqPostFankui.UserMsgVO {

        /**
         * A string here, while the comment request keeps videoItemId as a long.
         */
        private String videoItemId;

        public String getVideoItemId() {
            return videoItemId;
        }

        public void setVideoItemId(String videoItemId) {
            this.videoItemId = videoItemId;
        }
    }
}
