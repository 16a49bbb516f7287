/*
 * Operations of a media controller that is bound to a player, anchored to a view, enabled, and
 * shown or hidden.
 */
package com.brilavan.superstar.giraffeplayer;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void show(int timeout);

    void show();

    void hide();

    boolean isShowing();

    void showOnce(View view);
}
