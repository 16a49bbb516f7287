/*
 * Data holder for a seat removal notice, carried by PositionKickedEvent; user_id starts at -1
 * until assigned.
 */
package com.brilavan.superstar.media.content.item;

import com.brilavan.superstar.content.item.ContentBase;

/**
 * 用户下麦内容
 */
public class PositionInfo extends ContentBase{
    public long user_id = -1;
    public String nickname;            // 昵称
    public long next_gift_count;            // 礼物数量
    public long seat_id;              // 座位号
    public String content;              // 推送消息
    public long out_time;              // 过期时间
}
