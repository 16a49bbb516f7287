package com.brilavan.superstar.entity.goodsinfo;

import java.util.List;

/**
 * 一条商品评价
 */
public class GoodsCommentBean {

    private String avatar;
    private String nickName;
    private String commentContent;
    /**
     * 评价时间（毫秒数的字符串）
     */
    private String commentDate;
    private int stars;
    private String spect1;
    private String spect2;
    private List<String> picList;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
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

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
