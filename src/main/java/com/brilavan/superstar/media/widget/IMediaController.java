package com.brilavan.superstar.media.widget;

import android.view.View;

/**
 * Contract for on-screen playback controls. The controller drives playback through the
 * IMediaPlayerControl given to setMediaPlayer. show() and show(int) differ only in the timeout
 * after which the controller hides.
 */
public interface IMediaController {

    /**
     * Set the view that acts as the anchor for the control view.
     * @param view The view to which to anchor the controller when it is visible.
     */
    public void setAnchorView(View view);

    /**
     * Enable or disable the controller.
     * @param enabled true to enable, false to disable
     */
    public void setEnabled(boolean enabled);

    /**
     * Set the MediaPlayerControl interface to be used by the controller to
     * control the media player and get information about playback.
     * @param player The {@link IMediaPlayerControl} control interface.
     */
    public void setMediaPlayer(IMediaPlayerControl player);

    /**
     * Show the controller on screen.
     */
    public void show();

    /**
     * Is the controller currently showing on screen.
     * @return True if the controller is visible on screen, else false.
     */
    public boolean isShowing();

    /**
     * Hide the controller from screen
     */
    public void hide();

    /**
     * Show the controller on screen with the given timeout.
     * @param timeout The time before hiding the controller.
     */
    public void show(int timeout);
}
