/*
 * Flattens the favorite request: by extending GoodsCollBean.CollectVo it puts agent, followd and
 * userId beside app_key, sign and time in one object rather than nested.
 */
package com.brilavan.superstar.entity.coll;

/**
 * 收藏视频或商品的请求：GoodsCollBean.CollectVo 的 agent、followd（被收藏的视频或商品 id）、userId，
 * 加上签名的字段
 */
public class CollectVo extends GoodsCollBean.CollectVo {

    private String app_key;
    private String sign;
    /**
     * A long, matching the time field of GoodsCollBean.
     */
    private long time;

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
