/*
 * A serializable record of one artist: an id, a name, a picture address and a follower count, each
 * held in its own field behind a plain getter and setter.
 */
package com.brilavan.superstar.entity.star;

import java.io.Serializable;

/**
 * 艺人信息
 * StarAttentionDataBean 可序列化，它带的艺人信息也要可序列化。
 */
public class StarDataBean implements Serializable {

    /**
     * Every field is a String or an int, so default Java serialization covers the whole object.
     */
    private String id;
    private String name;
    private String picUrl;
    /**
     * 粉丝数
     */
    private int followed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    /**
     * Returns 0 until setFollowed is called, the int field's default.
     */
    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }
}
