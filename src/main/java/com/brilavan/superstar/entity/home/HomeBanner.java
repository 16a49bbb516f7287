package com.brilavan.superstar.entity.home;

import java.util.List;

/**
 * 首页/商城轮播图
 */
public class HomeBanner {

    private String status;
    private List<HomeBannerInfo> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<HomeBannerInfo> getData() {
        return data;
    }

    public void setData(List<HomeBannerInfo> data) {
        this.data = data;
    }
}
