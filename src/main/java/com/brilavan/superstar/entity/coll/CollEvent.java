/*
 * Carries one favorite change as a style string, item id and star id as strings, and an int
 * status; a new event has null strings and status 0.
 */
package com.brilavan.superstar.entity.coll;

/**
 * 收藏状态改变的事件：style 为 "videos" 或 "goods"
 */
public class CollEvent {

    private String style;
    private String id;
    private String starId;
    private int status;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStarId() {
        return starId;
    }

    public void setStarId(String starId) {
        this.starId = starId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
