/*
 * Data holder for one guest: user, seat, video, gift and kick counters, plus a status flag. Fields
 * are public and can be set directly or through the full constructor, while the no-argument
 * constructor leaves user_id at -1 and the rest at their defaults. The getters for nickname and
 * pic_url turn null into an empty string, so callers can use them without null checks.
 */
package com.brilavan.superstar.media.content.item;

import com.brilavan.superstar.content.item.ContentBase;

/**
 * 嘉宾信息实体
 */
public class GuestItem extends ContentBase {

    public long user_id = -1;
    public String nickname;            // 昵称
    public String pic_url;              // 缩略图
    public long video_id;             // 视频ID
    public long next_gift_count;
    public long kick_version;
    public long seat_id;

    public long getSeat_id() {
        return seat_id;
    }

    /**
     * No constructor sets status, so it stays false until assigned directly.
     */
    public boolean status;

    public GuestItem(){

    }

    public GuestItem(long user_id, String nickname, String pic_url, long video_id, long next_gift_count, long kick_version, long seat_id) {
        this.user_id = user_id;
        this.nickname = nickname;
        this.pic_url = pic_url;
        this.video_id = video_id;
        this.next_gift_count = next_gift_count;
        this.kick_version = kick_version;
        this.seat_id = seat_id;
    }

    public long getKick_version() {
        return kick_version;
    }

    public long getNext_gift_count() {
        return next_gift_count;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public String getPic_url() {
        return pic_url == null ? "" : pic_url;
    }

    public long getUser_id() {
        return user_id;
    }

    public long getVideo_id() {
        return video_id;
    }

}
