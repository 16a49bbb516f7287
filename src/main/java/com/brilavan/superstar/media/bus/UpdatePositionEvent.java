package com.brilavan.superstar.media.bus;

/**
 * Playback progress: position and duration in ms, and how much is buffered in percent.
 */
public class UpdatePositionEvent {
    public int position;
    public int bufferPercentage;
    public int duration;

    public UpdatePositionEvent(int position, int bufferPercentage, int duration) {
        this.position = position;
        this.bufferPercentage = bufferPercentage;
        this.duration = duration;
    }
}
