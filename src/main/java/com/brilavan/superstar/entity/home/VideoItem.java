package com.brilavan.superstar.entity.home;

/**
 * 首页列表的一个视频
 */
public class VideoItem {

    private String videoitemid;
    private String title;
    private String picurl;
    private String playcount;
    /**
     * 发布时间（毫秒数的字符串）
     */
    private String createat;
    private StarBean star;

    public String getVideoitemid() {
        return videoitemid;
    }

    public void setVideoitemid(String videoitemid) {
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

    public String getPlaycount() {
        return playcount;
    }

    public void setPlaycount(String playcount) {
        this.playcount = playcount;
    }

    public String getCreateat() {
        return createat;
    }

    public void setCreateat(String createat) {
        this.createat = createat;
    }

    public StarBean getStar() {
        return star;
    }

    public void setStar(StarBean star) {
        this.star = star;
    }

    public static class StarBean {

        private String name;
        private String picUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
