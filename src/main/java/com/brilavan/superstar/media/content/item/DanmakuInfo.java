/*
 * Data holder for a danmaku list payload: the video it belongs to, which starts at -1 until set,
 * and its messages.
 */
package com.brilavan.superstar.media.content.item;

import com.brilavan.superstar.content.item.ContentBase;
import com.brilavan.superstar.media.content.item.DanmakuItem;

import java.util.List;

/**
 * 弹幕列表实体数据
 */
public class DanmakuInfo extends ContentBase {
  public long video_id = -1;

  public List<DanmakuItem> messages ;
}
