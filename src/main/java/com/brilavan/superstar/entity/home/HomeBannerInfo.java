package com.brilavan.superstar.entity.home;

/**
 * 一张轮播图：destination "4" 打开网页，"5" 视频，"6" 商品，其他为艺人主页
 */
public class HomeBannerInfo {

    private String name;
    private String pic;
    private String destination;
    private String url;
    private long related_id;
    private String agent_user;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getRelated_id() {
        return related_id;
    }

    public void setRelated_id(long related_id) {
        this.related_id = related_id;
    }

    public String getAgent_user() {
        return agent_user;
    }

    public void setAgent_user(String agent_user) {
        this.agent_user = agent_user;
    }
}
