/*
 * Data holder for one gift-screen entry: a user, the video and a gift count; user_id starts at -1
 * until assigned.
 */
package com.brilavan.superstar.media.content.item;

import com.brilavan.superstar.content.item.ContentBase;

/**
 * 礼物界面实体数据
 */
public class GiftItem extends ContentBase {
  public long user_id = -1;

  public String nickname;            // 昵称

  public String pic_url;              // 缩略图

  public long video_id;             // 视频ID

  public long gift_count;
}
