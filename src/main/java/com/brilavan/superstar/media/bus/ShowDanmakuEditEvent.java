/*
 * Bus event with a single flag saying whether the danmaku edit controls should show.
 */
package com.brilavan.superstar.media.bus;

/**
 * 事件分发-是否显示弹幕编辑项
 */
public class ShowDanmakuEditEvent {

    public boolean show;

    public ShowDanmakuEditEvent(boolean show){
        this.show = show;
    }
}
