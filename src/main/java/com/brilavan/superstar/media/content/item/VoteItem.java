/*
 * Data holder for one contestant's vote entry; ArtistsFragment matches entries by name_id and
 * ranks them by vote_count.
 */
package com.brilavan.superstar.media.content.item;

import com.brilavan.superstar.content.item.ContentBase;

/**
 * 投票信息
 */
public class VoteItem extends ContentBase{
    public long name_id = -1;       // 选手或嘉宾的ID
    public String star_name;             // 名字
    public String pic_url;               // 缩略图
    public long video_id;             // 视频ID
    public long vote_count;          // 投票数量

}
