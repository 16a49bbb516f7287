/*
 * Guard stars of one video: data is a list of name and picture URL pairs with getters only, and it
 * is null when the payload omits the array.
 */
package com.brilavan.superstar.entity.videoinfo;

import java.util.List;

/**
 * 一个视频的守护明星（/video/getVideoGuard）
 */
public class PortraitVideo_GetShouHuStar {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String picUrl;

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
