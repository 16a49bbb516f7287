/*
 * Pairs a status string with a list of StarAttentionDataBean entries, read and written only
 * through plain getters and setters.
 */
package com.brilavan.superstar.entity.star;

import java.util.List;

/**
 * 热门艺人（可搜索）列表
 */
public class StarAttentionList {

    private String status;
    private List<StarAttentionDataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, null until setData is called.
     */
    public List<StarAttentionDataBean> getData() {
        return data;
    }

    public void setData(List<StarAttentionDataBean> data) {
        this.data = data;
    }
}
