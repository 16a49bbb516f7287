/*
 * Pairs a media URL with its resolution string.
 */
package com.brilavan.superstar.content.item;

public class MediaUrlInfo extends ContentBase {
    public String url;
    public String resolution;
}
