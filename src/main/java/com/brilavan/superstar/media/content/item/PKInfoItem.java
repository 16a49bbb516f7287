/*
 * Data holder for one PK round: title, id, content, time and status, with the two contenders as
 * VoteItem entries.
 */
package com.brilavan.superstar.media.content.item;

import com.brilavan.superstar.content.item.ContentBase;

/**
 * PK信息
 */
public class PKInfoItem extends ContentBase{

    public String title;
    public long pk_id;
    public String content;

    public long pk_time;
    public int status;

    public VoteItem pk1;
    public VoteItem pk2;
}
