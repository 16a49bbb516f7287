/*
 * Bus event reporting the player's playing and buffering flags, both set through the constructor.
 */
package com.brilavan.superstar.media.bus;

/**
 * 事件分发-播放器状态变化
 */
public class PlayerStateChangedEvent {
    public boolean isPlaying;
    public boolean isBuffering;

    public PlayerStateChangedEvent(boolean isPlaying,boolean isBuffering){
        this.isPlaying = isPlaying;
        this.isBuffering = isBuffering;
    }
}
