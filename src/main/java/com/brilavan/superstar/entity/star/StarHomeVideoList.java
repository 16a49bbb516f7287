/*
 * Wraps a video list response: a status kept as a raw String, with no parsing or checking, and a
 * list of VideoItemInfo entries. toString prints the list through List.toString, so each entry's
 * own toString appears inline.
 */
package com.brilavan.superstar.entity.star;

import java.io.Serializable;
import java.util.List;

/**
 * 视频返回数据
 */
public class StarHomeVideoList implements Serializable {

    private String status;
    private List<VideoItemInfo> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<VideoItemInfo> getData() {
        return data;
    }

    public void setData(List<VideoItemInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "StarHomeVideoList{" +
                "status='" + status + '\'' +
                ", data=" + data +
                '}';
    }
}
