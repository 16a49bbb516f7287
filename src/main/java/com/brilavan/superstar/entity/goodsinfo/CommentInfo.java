/*
 * Holds a comment-list reply: a status string and a list of GoodsCommentBean that stays null until
 * set.
 */
package com.brilavan.superstar.entity.goodsinfo;

import java.util.List;

/**
 * 商品评价列表
 */
public class CommentInfo {

    private String status;
    private List<GoodsCommentBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<GoodsCommentBean> getData() {
        return data;
    }

    public void setData(List<GoodsCommentBean> data) {
        this.data = data;
    }
}
