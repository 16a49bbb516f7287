package com.brilavan.superstar.entity.coll;

/**
 * 收藏视频或商品的请求：followd 为被收藏的视频或商品 id
 */
public class CollectVo {

    private String agent;
    private String followd;
    private String userId;
    private String app_key;
    private String sign;
    private long time;

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getFollowd() {
        return followd;
    }

    public void setFollowd(String followd) {
        this.followd = followd;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
