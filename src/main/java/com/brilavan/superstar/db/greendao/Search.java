/*
 * Holds one search-history row for greenDAO: a Long id that stays null until SearchDao stores the
 * insert row id, nullable text and comment strings, and a time that cannot be null.
 */
package com.brilavan.superstar.db.greendao;

/**
 * 搜索历史，表 SEARCH。comment 区分来源："index" 为首页搜索，"goods" 为商城搜索；time 为搜索时间（毫秒）。
 */
public class Search {

    private Long id;
    private String text;
    private String comment;
    /**
     * Primitive long, so an unset time is 0 and is saved as 0.
     */
    private long time;

    public Search() {
    }

    public Search(Long id, String text, String comment, long time) {
        this.id = id;
        this.text = text;
        this.comment = comment;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
