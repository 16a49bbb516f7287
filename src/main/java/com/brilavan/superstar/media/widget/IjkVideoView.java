/*
 * Plays one video path at a time in a black frame that holds a SurfaceRenderView. setVideoPath
 * releases any old IjkMediaPlayer, builds a new one, wires its listeners and prepares it
 * asynchronously. The player is bound to the render surface either at once, if the surface already
 * exists, or from onSurfaceCreated when it appears. Until onPrepared sets mPrepared, the control
 * methods only record intent (start, pause) or report zeros. The prepared callback then sizes the
 * render view, enables the controller, tells the outside listener and, if a start is still
 * pending, starts playback.
 */
package com.brilavan.superstar.media.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video area of the players (PlayVideoActivity through GiraffePlayer, VideoActivity,
 * FullScreenVideoActivity, PortraitPlayerActivity): one IjkMediaPlayer per video path, drawing
 * into a SurfaceRenderView once its surface exists, on a black ground. start() before the player
 * is prepared is kept and carried out once it is. A media controller set on it is anchored to its
 * parent and shown or hidden by a touch.
 */
public class IjkVideoView extends FrameLayout implements IMediaPlayerControl {

    private final SurfaceRenderView mRenderView;
    /**
     * Surface handed out by the render view; null while no surface exists, so setVideoPath knows
     * whether it can bind immediately.
     */
    private IRenderView.ISurfaceHolder mSurfaceHolder;
    private IjkMediaPlayer mMediaPlayer;
    /**
     * Guards every call into mMediaPlayer that needs a prepared player; reset by release().
     */
    private boolean mPrepared;
    /** start() was asked for and no pause() since. */
    private boolean mStartPending;
    /**
     * Last percentage from the buffering listener; set back to 0 for each new path.
     */
    private int mBufferPercentage;
    private IMediaController mMediaController;

    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mRenderView = new SurfaceRenderView(context);
        addView(mRenderView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Registered once in the constructor and kept across player changes, so whichever player
        // is current gets the surface when it is created.
        mRenderView.addRenderCallback(new IRenderView.IRenderCallback() {
            @Override
            public void onSurfaceCreated(IRenderView.ISurfaceHolder holder, int width, int height) {
                mSurfaceHolder = holder;
                // mMediaPlayer may still be null here; SurfaceRenderView's bindToMediaPlayer skips
                // a null player, and setVideoPath binds later.
                holder.bindToMediaPlayer(mMediaPlayer);
            }

            @Override
            public void onSurfaceChanged(IRenderView.ISurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void onSurfaceDestroyed(IRenderView.ISurfaceHolder holder) {
                mSurfaceHolder = null;
                if (mMediaPlayer != null) {
                    // Detaches the display so the player no longer draws into a surface that is
                    // going away.
                    mMediaPlayer.setDisplay(null);
                }
            }
        });
    }

    /**
     * Drops the current player and prepares a new one for path.
     */
    public void setVideoPath(String path) {
        // Passes false so mStartPending survives: a resolution switch started while playing begins
        // playing the new path as soon as it is prepared.
        release(false);
        mMediaPlayer = new IjkMediaPlayer();
        mBufferPercentage = 0;
        mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Set before the outside listener runs, so that listener can already read
                // getDuration and getCurrentPosition.
                mPrepared = true;
                mRenderView.setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
                mRenderView.setVideoSampleAspectRatio(mp.getVideoSarNum(), mp.getVideoSarDen());
                if (mMediaController != null) {
                    mMediaController.setEnabled(true);
                }
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
                // Start is deferred to here when start() came before preparation; a pause() in
                // between clears the flag and keeps the video paused.
                if (mStartPending) {
                    mp.start();
                }
            }
        });
        mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                // Clears the pending start so that preparing another path afterwards does not
                // start playback by itself.
                mStartPending = false;
                if (mMediaController != null) {
                    mMediaController.hide();
                }
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(mp);
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                mStartPending = false;
                // Reports the error as handled only when an outside listener exists and returns
                // true.
                return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
            }
        });
        mMediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                return mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra);
            }
        });
        mMediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                mBufferPercentage = percent;
            }
        });
        // If the surface came first, binding happens here; otherwise onSurfaceCreated binds when
        // the surface appears.
        if (mSurfaceHolder != null) {
            mSurfaceHolder.bindToMediaPlayer(mMediaPlayer);
        }
        try {
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    public void setVideoURI(Uri uri) {
        setVideoPath(uri.toString());
    }

    public void setMediaController(IMediaController controller) {
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            // Anchors to the parent view group when there is one, so the controls are laid out
            // over the whole player area.
            controller.setAnchorView(getParent() instanceof ViewGroup ? (View) getParent() : this);
            // The controller stays disabled until the player is prepared; onPrepared enables it.
            controller.setEnabled(mPrepared);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture toggles the controls, and only once prepared; the
        // event still goes on to FrameLayout.
        if (mMediaController != null && mPrepared && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mMediaController.isShowing()) {
                mMediaController.hide();
            } else {
                mMediaController.show();
            }
        }
        return super.onTouchEvent(ev);
    }

    public void start() {
        // Before preparation this only records the wish; onPrepared acts on it.
        mStartPending = true;
        if (mPrepared) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        mStartPending = false;
        if (mPrepared) {
            mMediaPlayer.pause();
        }
    }

    public void seekTo(int msec) {
        if (mPrepared) {
            mMediaPlayer.seekTo(msec);
        }
    }

    public boolean isPlaying() {
        return mPrepared && mMediaPlayer.isPlaying();
    }

    /** Position in milliseconds; 0 before prepared. */
    public int getCurrentPosition() {
        // The player reports a long; it is narrowed to int for the control interface.
        return mPrepared ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    /** Duration in milliseconds; 0 before prepared. */
    public int getDuration() {
        return mPrepared ? (int) mMediaPlayer.getDuration() : 0;
    }

    public int getBufferPercentage() {
        // Checks only that a player exists, not that it is prepared, so buffering progress shows
        // during preparation.
        return mMediaPlayer != null ? mBufferPercentage : 0;
    }

    public boolean canPause() {
        return true;
    }

    public boolean canSeekBackward() {
        return true;
    }

    public boolean canSeekForward() {
        return true;
    }

    /** Stops the video; the view can play another one after setVideoPath. */
    public void stopPlayback() {
        release(true);
    }

    /** Drops the player; with clearTargetState a start() asked for before is forgotten too. */
    public void release(boolean clearTargetState) {
        // Also called at the start of every setVideoPath, so at most one player exists per view.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        if (clearTargetState) {
            mStartPending = false;
        }
    }

    /** No player plays on in the background: the video stops with its screen. */
    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    public void enterBackground() {
    }

    public void stopBackgroundPlay() {
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }
}
