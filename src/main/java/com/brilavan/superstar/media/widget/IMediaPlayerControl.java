package com.brilavan.superstar.media.widget;

/**
 * The player side of an IMediaController: what the controls read and drive. Times are in ms.
 */
public interface IMediaPlayerControl {

    void start();

    void pause();

    int getDuration();

    int getCurrentPosition();

    void seekTo(int pos);

    boolean isPlaying();

    int getBufferPercentage();

    boolean canPause();

    boolean canSeekBackward();

    boolean canSeekForward();

    /** Plays another video (a resolution switch) in the same view. */
    void setVideoPath(String path);
}
