/*
 * Body for posting a comment on a video. It sends the target video id, the text and the playback
 * position with app_key, sign and time. It is a flat holder: nothing here signs it or sets the
 * time.
 */
package com.brilavan.superstar.entity.videoinfo;

/**
 * 发送视频评论的请求
 */
public class ReqSendMsg {

    /**
     * A long here, but a string in the report request.
     */
    private long videoItemId;
    private String msg;
    /**
     * 发送时的播放位置（毫秒）
     */
    private long videoTime;
    /**
     * Named app_key, whereas the address requests use appKey.
     */
    private String app_key;
    private String sign;
    private long time;

    public long getVideoItemId() {
        return videoItemId;
    }

    public void setVideoItemId(long videoItemId) {
        this.videoItemId = videoItemId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(long videoTime) {
        this.videoTime = videoTime;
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
