/*
 * Wraps the new notice list; the public field holds the caller's list object itself, and it can be
 * reassigned.
 */
package com.brilavan.superstar.event;

import com.brilavan.superstar.content.item.NoticeInfo;

import java.util.List;

/**
 * description: 系统公告数据变更
 */
public class NoticeInfoChangedEvent {
    public List<NoticeInfo> noticeInfos;

    public NoticeInfoChangedEvent(List<NoticeInfo> noticeInfos) {
        this.noticeInfos = noticeInfos;
    }
}
