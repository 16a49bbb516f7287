/*
 * Comment list for a video, nested two deep: data is a list of DataBean, and each DataBean holds
 * its own msgs list of MsgsBean entries. A reader walks data and then each msgs list to reach
 * every comment. Each entry carries the sender's id, nickname and avatar URL along with the text
 * and two millisecond times.
 */
package com.brilavan.superstar.entity.videoinfo;

import java.util.List;

/**
 * 视频的评论（弹幕）列表，Gson 解析
 */
public class GetVideoMsgInfo {

    /**
     * Null if the payload has no data array; any element may also hold a null msgs list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private List<MsgsBean> msgs;

        public List<MsgsBean> getMsgs() {
            return msgs;
        }

        public void setMsgs(List<MsgsBean> msgs) {
            this.msgs = msgs;
        }
    }

    public static class MsgsBean {

        /**
         * A long, matching userId in the user profile.
         */
        private long userId;
        private String nickName;
        private String picUrl;
        private String msg;
        /**
         * 发送时间（毫秒）
         */
        private long createTime;
        /**
         * 发送时的播放位置（毫秒）
         */
        private long videoTime;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Compare this with GiraffePlayer.getCurrentPosition, which is also in milliseconds, to
         * line a comment up with playback.
         */
        public long getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(long videoTime) {
            this.videoTime = videoTime;
        }
    }
}
