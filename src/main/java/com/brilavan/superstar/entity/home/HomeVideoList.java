package com.brilavan.superstar.entity.home;

import java.util.List;

/**
 * 首页视频列表
 */
public class HomeVideoList {

    private String status;
    private List<VideoItem> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<VideoItem> getData() {
        return data;
    }

    public void setData(List<VideoItem> data) {
        this.data = data;
    }
}
