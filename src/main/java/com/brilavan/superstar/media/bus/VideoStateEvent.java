/*
 * Carries, over the event bus, why playback stopped; VideoFragment subscribes and shows matching
 * text.
 */
package com.brilavan.superstar.media.bus;

/**
 * 事件分发-播放结束：直播结束、回放播完或出错
 */
public class VideoStateEvent {

    public enum State {
        ERROR, LIVEEND, PLAYEND
    }

    public State state;

    public VideoStateEvent(State state) {
        this.state = state;
    }
}
