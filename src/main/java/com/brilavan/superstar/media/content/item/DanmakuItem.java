/*
 * Holds one chat message mapped by Jackson from JSON keys that match the field names; user_id and
 * create_time start at -1, and that value stays whenever the key is absent.
 */
package com.brilavan.superstar.media.content.item;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brilavan.superstar.content.item.ContentBase;

public class DanmakuItem extends ContentBase {
    @JsonProperty(value = "pic_url")
    public String pic_url;

    @JsonProperty(value = "content")
    public String content;

    @JsonProperty(value = "type")
    public int type;

    @JsonProperty(value = "user_id")
    public long user_id = -1;

    @JsonProperty(value = "nickname")
    public String nickname;

    @JsonProperty(value = "message_id")
    public long message_id;

    @JsonProperty(value = "create_time")
    public long create_time = -1;
}
