/*
 * Groups the danmaku messages of one video with that video's id, which stays -1 until set.
 */
package com.brilavan.superstar.content.item;

import java.util.List;

public class DanmakuInfo extends ContentBase {
    public long video_id = -1;
    public List<DanmakuItem> messages;
}
