/*
 * Holds a goods comment request as flat fields: order, order item and goods ids, agentUser, a star
 * count, the text, a list of picture strings, two spec strings, and the app_key, sign and time
 * fields beside them. No field is checked or derived here: unset strings and the list stay null,
 * unset numbers stay 0.
 */
package com.brilavan.superstar.entity.goodsinfo;

import java.util.List;

/**
 * 提交商品评价的请求
 */
public class GoodsApplyComment {

    private int orderId;
    private int orderItemId;
    private int goodsId;
    /**
     * agentUser is a long while the three other ids are int, so only this id can hold a value
     * beyond int range.
     */
    private long agentUser;
    /**
     * Any int is kept as given; no range is enforced here.
     */
    private int stars;
    private String commentContent;
    /**
     * Stays null unless set, so an empty picture set needs an explicit empty list.
     */
    private List<String> commentPics;
    private String spect1;
    private String spect2;
    private String app_key;
    private String sign;
    /**
     * A long, matching the time field of the other signed requests here.
     */
    private long time;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public long getAgentUser() {
        return agentUser;
    }

    public void setAgentUser(long agentUser) {
        this.agentUser = agentUser;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public List<String> getCommentPics() {
        return commentPics;
    }

    public void setCommentPics(List<String> commentPics) {
        this.commentPics = commentPics;
    }

    public String getSpect1() {
        return spect1;
    }

    public void setSpect1(String spect1) {
        this.spect1 = spect1;
    }

    public String getSpect2() {
        return spect2;
    }

    public void setSpect2(String spect2) {
        this.spect2 = spect2;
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
