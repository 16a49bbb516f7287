/*
 * Holds one owned ticket record: its source, start and expiry times, and a use flag. The String
 * getters return an empty string in place of null, so callers can show the values directly.
 */
package com.brilavan.superstar.content.item;

public class MyTicketsInfo extends ContentBase{
    public String source; // 送出者昵称或来源类型. eg: 系统
    public String start_time; // 使用开始时间
    public String expire_time; // 过期时间
    public int is_use; // 是否使用

    public String getSource() {
        if (source == null)
            return "";
        return source;
    }

    public String getStart_time() {
        if (start_time == null)
            return "";
        return start_time;
    }

    public String getExpire_time() {
        if (expire_time == null)
            return "";
        return expire_time;
    }

    public int getIs_use() {
        return is_use;
    }


}
