package com.brilavan.superstar.entity;

/**
 * 视频缓存项
 */
public class VideoCacheItem {
}
