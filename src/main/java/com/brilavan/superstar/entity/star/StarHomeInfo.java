/*
 * Holds a status string and a list of entries, each pairing one StarDataBean with a flag for
 * whether the current user follows that artist; ResMayLike extends this class to reuse the same
 * shape.
 */
package com.brilavan.superstar.entity.star;

import java.util.List;

/**
 * 艺人信息的返回（/user/getStars），也用作关注接口的返回
 */
public class StarHomeInfo {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the list: star stays null and isFollowed stays false until their setters are
     * called.
     */
    public static class DataBean {

        private StarDataBean star;
        /**
         * 当前用户是否关注了这位艺人（isIsFollowed 读写键 "isFollowed"）
         */
        private boolean isFollowed;

        public boolean isIsFollowed() {
            return isFollowed;
        }

        public void setIsFollowed(boolean isFollowed) {
            this.isFollowed = isFollowed;
        }

        /**
         * Returns the same StarDataBean that was set, not a copy.
         */
        public StarDataBean getStar() {
            return star;
        }

        public void setStar(StarDataBean star) {
            this.star = star;
        }
    }
}
