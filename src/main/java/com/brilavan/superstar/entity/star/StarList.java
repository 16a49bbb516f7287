/*
 * Pairs a status string with a flat list of StarDataBean records, without the follow flag that
 * StarHomeInfo entries carry.
 */
package com.brilavan.superstar.entity.star;

import java.util.List;

/**
 * 艺人列表（/user/getUsers）
 */
public class StarList {

    private String status;
    private List<StarDataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<StarDataBean> getData() {
        return data;
    }

    public void setData(List<StarDataBean> data) {
        this.data = data;
    }
}
