/*
 * Carries one star-follow result: the StarDataBean that was followed plus two follow indicators,
 * an int and a boolean, which this class stores independently and never reconciles. Java
 * serialization of an instance also serializes star, so it succeeds only if that StarDataBean is
 * serializable.
 */
package com.brilavan.superstar.entity.star;

import java.io.Serializable;

/**
 * 星球关注返回数据
 */
public class StarAttentionDataBean implements Serializable {

    private StarDataBean star;
    private int followed;
    private boolean isFollowed;

    public StarDataBean getStar() {
        return star;
    }

    public void setStar(StarDataBean star) {
        this.star = star;
    }

    public int getFollowed() {
        return followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    /**
     * Naming this isFollowed() would give the bean property followed, colliding with the int
     * property from getFollowed(); keeping the is prefix avoids that.
     */
    public boolean isIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    @Override
    public String toString() {
        return "StarAttentionDataBean{" +
                "star=" + star +
                ", followed=" + followed +
                ", isFollowed=" + isFollowed +
                '}';
    }
}
