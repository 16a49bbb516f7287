/*
 * Holds an image URL tagged with a year and a month.
 */
package com.brilavan.superstar.content.item;

public class NoticeInfo extends ContentBase {
    public int year;
    public int month;
    public String image_url;
}
