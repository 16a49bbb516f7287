/*
 * Holds a status string and a list of video entries. Each entry carries an id, title, picture
 * address, play count, creation time and the poster's picture. It consists only of plain getters
 * and setters, with no logic.
 */
package com.brilavan.superstar.sigma.faxian;

import java.util.List;

/**
 * 关注的艺人的视频列表
 */
public class FaxianVideoBean_V2 {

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
     * One video entry of the list.
     */
    public static class DataBean {

        private long videoitemid;
        private String title;
        private String picurl;
        /**
         * Kept as a string, as the creation time is, so any arithmetic needs parsing first.
         */
        private String playCount;
        /**
         * 发布时间（毫秒数的字符串）
         */
        private String createAt;
        /**
         * Nested poster data; here it holds only the picture address.
         */
        private UserBean user;

        public long getVideoitemid() {
            return videoitemid;
        }

        public void setVideoitemid(long videoitemid) {
            this.videoitemid = videoitemid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getPlayCount() {
            return playCount;
        }

        public void setPlayCount(String playCount) {
            this.playCount = playCount;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Poster of a video, reduced to the picture address.
         */
        public static class UserBean {

            private String pic_url;

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }
    }
}
