package com.brilavan.superstar.media.widget;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A view the player draws the video into (media.MPProvider, IjkVideoView). It tells its callbacks
 * when its drawing surface comes and goes, and sizes itself to the video's shape.
 */
public interface IRenderView {

    View getView();

    /** Whether playback must wait until the surface has the video's size. */
    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    /** A callback added while the surface exists is told about it at once. */
    void addRenderCallback(IRenderCallback callback);

    void removeRenderCallback(IRenderCallback callback);

    /** The surface of a render view. */
    interface ISurfaceHolder {
        /** Hands the surface to the player, which draws into it from now on. */
        void bindToMediaPlayer(IMediaPlayer mp);

        IRenderView getRenderView();
    }

    interface IRenderCallback {
        void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(ISurfaceHolder holder);
    }
}
