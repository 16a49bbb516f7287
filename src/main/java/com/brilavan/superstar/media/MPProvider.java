/*
 * Runs a single video player behind one shared instance: it builds a render view inside a given
 * FrameLayout, creates an IjkMediaPlayer once that view's surface exists, and drives it from bus
 * commands, lifecycle calls, audio focus and phone state. Two fields steer everything:
 * mCurrentState records what the player has reached, and mTargetState records what callers asked
 * for, so a start requested before the player or surface is ready is finished later by
 * onSurfaceCreated, onPrepared or onSurfaceChanged. The usual path is builder, then setUri (which
 * calls init, picks the URL and calls initMedia), then the surface callbacks, initPlayer and
 * prepareAsync, and finally onPrepared, which calls start. Player errors, completion and buffering
 * feed handleMediaStatus, which either rebuilds the player from the saved position or posts an end
 * or error event. A Timer posts position updates about once a second while playing and shares this
 * object's monitor with release(boolean).
 */
package com.brilavan.superstar.media;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.content.item.MediaUrlInfo;
import com.brilavan.superstar.media.bus.PlayerStateChangedEvent;
import com.brilavan.superstar.media.bus.SetVideoCmdEvent;
import com.brilavan.superstar.media.bus.UpdatePositionEvent;
import com.brilavan.superstar.media.bus.VideoStateEvent;
import com.brilavan.superstar.media.widget.IRenderView;
import com.brilavan.superstar.media.widget.SurfaceRenderView;
import com.brilavan.superstar.media.widget.TextureRenderView;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.NetUtil;
import com.brilavan.superstar.util.Settings;

import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Only one instance exists at a time: builder creates it or reuses it, and release() clears it so
 * the next builder call starts afresh.
 */
public class MPProvider {

    private static final String TAG = "MPProvider";

    /**
     * Replaced on every builder call; used for system services, Settings and new render views.
     */
    private Context mAppContext;
    /**
     * Container that receives the render view; setRenderView adds and removes the view here, and
     * switchView moves an existing view into it.
     */
    private FrameLayout mRootLayout;

    /**
     * Source handed to the player; initPlayer returns without building anything while this is
     * null.
     */
    private Uri mUri;
    /**
     * Indexed by resolution type; setUri and switchResolution clamp the index to size() - 1 before
     * reading an entry.
     */
    private List<MediaUrlInfo> mUrls;
    private boolean mIsLive;
    private long mVideoId;

    private Settings mSettings;

    // all possible internal states
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_USER_PAUSED = 6;

    /**
     * The two states differ on purpose: start() sets mTargetState to PLAYING even when there is no
     * player yet, and the surface and prepared callbacks read it later to decide whether to start.
     */
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;

    /**
     * Updated by the buffering listener and reported by the position timer; getBufferPercentage
     * gives 0 while there is no player.
     */
    private int mCurrentBufferPercentage;

    /**
     * Read back in onPrepared and onSurfaceChanged; 0 means no seek is pending, so a seek to
     * position 0 can't be queued.
     */
    private long mSeekWhenPrepared;  // recording the seek position while preparing

    /**
     * True between BUFFERING_START and BUFFERING_END; cleared in initPlayer for each new player
     * and included in every state event.
     */
    private boolean mIsBuffering = false;
    /**
     * Grows by one on each player error and returns to 0 on the first rendered video or audio, and
     * in retryNewUrls; release doesn't touch it, so it keeps counting across the rebuilds that
     * retries cause.
     */
    private int mErrorCount = 0;
    /** Errors in a row (none rendered between them) after which playback ends with an error. */
    private static final int MAX_ERROR_COUNT = 3;

    /**
     * Surface size from onSurfaceChanged; compared with the video size when the render view has to
     * wait for a resize before playback starts.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Sample aspect ratio from the size-changed listener; setRenderView passes it on only when
     * both parts are positive.
     */
    private int mSarNum;
    private int mSarDen;

    private int mLiveState = 0;

    /**
     * When true, a live status of 0 goes to regetPlayUrl rather than the error path.
     */
    private boolean mRegetUrl = false;
    /**
     * Loaded from Settings in init; the values match the PLAYER_* constants and are passed to
     * initPlayer.
     */
    private int mPlayerType = 0; // 0: auto; 1: androidplayer; 2: media codec; 3: not media codec
    /**
     * Loaded from Settings in init and clamped to the number of URLs before use.
     */
    private int mResolutionType = 1; // 0: low; 1: medium; 2: high; 3: hd
    /**
     * Applied to every new render view in setRenderView and setRender.
     */
    private int mCurrentAspectRatio = 0;

    /**
     * Saved playback position in milliseconds: set by setUri and refreshed by the timer while
     * playing; retryToPlay and initMedia seek to it only when it exceeds 5000.
     */
    private long mCurrentPosition = 0;
    /**
     * Set by switchPlayer; the decoder choice is written to Settings only after the new player
     * renders its first video frame.
     */
    private boolean mPlayerTypeChanged = false;

    /**
     * Null whenever no player exists; initPlayer creates it and release(boolean) clears it.
     */
    private IMediaPlayer mMediaPlayer;
    /**
     * Set in onSurfaceCreated and cleared in onSurfaceDestroyed; initPlayer does nothing until it
     * is set.
     */
    private IRenderView.ISurfaceHolder mSurfaceHolder = null;
    private IRenderView mRenderView;

    boolean usingAndroidPlayer;
    /**
     * Makes needPlay true even without a start request, unless the user paused.
     */
    boolean isAutoPlay;
    /**
     * True from a view move in switchView until the next onSurfaceChanged; meanwhile
     * isInPlaybackState is false, so start and seekTo only record intent.
     */
    boolean isSwitchView;

    /**
     * Reads the size back from the player instead of the callback arguments; a zero width or
     * height is skipped, and requestLayout makes the layout remeasure the render view with the new
     * size.
     */
    IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener =
            new IMediaPlayer.OnVideoSizeChangedListener() {
                public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                               int sarNum, int sarDen) {
                    mVideoWidth = mp.getVideoWidth();
                    mVideoHeight = mp.getVideoHeight();
                    mSarNum = mp.getVideoSarNum();
                    mSarDen = mp.getVideoSarDen();
                    if (mVideoWidth != 0 && mVideoHeight != 0) {
                        if (mRenderView != null) {
                            mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                            mRenderView.setVideoSampleAspectRatio(mSarNum, mSarDen);
                        }

                        mRootLayout.requestLayout();
                    }
                }
            };

    /**
     * 0 turns off periodic status checks in the timer; startCheckMediaStatus sets 5, meaning every
     * fifth tick of the one-second timer.
     */
    private int mGetMediaStatusInterval = 0;

    /**
     * Resets and releases mMediaPlayer. A failed reset is logged, a failed release is ignored, and
     * the field is cleared either way.
     */
    Runnable releaseRun = new Runnable() {

        public void run() {
            // Reads the field once so both calls act on the same player; release(boolean) runs
            // this only when mMediaPlayer is non-null.
            IMediaPlayer mediaPlayer = mMediaPlayer;
            try {
                mediaPlayer.reset();
            } catch (Exception e) {
                Logger.e(TAG, "Exception while reset");
                e.printStackTrace();
            }
            try {
                mediaPlayer.release();
            } catch (Exception e) {

            }
            mMediaPlayer = null;
        }

    };

    private IMediaPlayer.OnCompletionListener mCompletionListener =
            new IMediaPlayer.OnCompletionListener() {
                // Marks both states completed so isInPlaybackState still holds, posts a
                // not-playing event, and runs a status check, which for non-live video calls
                // showInfo(0) and posts PLAYEND.
                public void onCompletion(IMediaPlayer mp) {
                    mCurrentState = STATE_PLAYBACK_COMPLETED;
                    mTargetState = STATE_PLAYBACK_COMPLETED;
                    postPlayingState();
                    startCheckMediaStatus();
                }
            };

    private IMediaPlayer.OnInfoListener mInfoListener =
            new IMediaPlayer.OnInfoListener() {
                // Returns true for every code; most codes are only logged, and the rendering,
                // buffering and rotation codes change state.
                public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
                    switch (arg1) {
                        case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                            Logger.d(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            Logger.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                            // A first video frame shows that playback works, so pending status
                            // checks stop, the loading hint goes away, and earlier errors are
                            // forgiven.
                            stopCheckMediaStatus();
                            hideLoading();
                            mErrorCount = 0;
                            // Stores the new decoder choice only now, after the switched player
                            // has shown video.
                            if (mPlayerTypeChanged) {
                                mSettings.setPlayerType(mPlayerType);
                                mPlayerTypeChanged = false;
                            }
                            break;
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                            Logger.d(TAG, "MEDIA_INFO_BUFFERING_START:");
                            // startCheckMediaStatus checks at once; for non-live video that check
                            // acts only when the state is ERROR or PLAYBACK_COMPLETED, so plain
                            // buffering just arms the periodic check.
                            mIsBuffering = true;
                            startCheckMediaStatus();
                            break;
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                            Logger.d(TAG, "MEDIA_INFO_BUFFERING_END:");
                            mIsBuffering = false;
                            stopCheckMediaStatus();
                            break;
                        case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                            Logger.d(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + arg2);
                            break;
                        case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                            Logger.d(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                            Logger.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                            Logger.d(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                            Logger.d(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                            Logger.d(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                            break;
                        case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                            Logger.d(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                            // arg2 is the rotation in degrees; it is dropped if no render view
                            // exists.
                            if (mRenderView != null)
                                mRenderView.setVideoRotation(arg2);
                            break;
                        case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                            Logger.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                            // Audio output also proves playback works and resets the error count,
                            // but the loading hint stays until video renders.
                            stopCheckMediaStatus();
                            mErrorCount = 0;
                            break;
                    }
                    return true;
                }
            };

    private IMediaPlayer.OnErrorListener mErrorListener =
            new IMediaPlayer.OnErrorListener() {
                public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
                    Logger.d(TAG, "Error: " + framework_err + "," + impl_err);
                    // The status check that follows sees ERROR and, for non-live video, retries
                    // from the last saved position, or ends playback after MAX_ERROR_COUNT errors
                    // in a row. Returning true marks the error as handled.
                    mCurrentState = STATE_ERROR;
                    mTargetState = STATE_ERROR;
                    // Worked count: the first two errors in a row give counts 1 and 2 and each
                    // triggers retryToPlay; the third gives 3, which reaches MAX_ERROR_COUNT, and
                    // showInfo(1) posts an ERROR event instead.
                    mErrorCount++;
                    startCheckMediaStatus();
                    return true;
                }
            };

    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener =
            new IMediaPlayer.OnBufferingUpdateListener() {
                public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                    // Stored only; the position timer reports it.
                    mCurrentBufferPercentage = percent;
                }
            };

    /**
     * Called when the media file is loaded and ready to go.
     */
    IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            // The player is ready, so isInPlaybackState now holds unless a view move is pending.
            mCurrentState = STATE_PREPARED;

            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();

            long seekToPosition = mSeekWhenPrepared;  //mSeekWhenPrepared may be changed after seekTo() call
            if (seekToPosition != 0) {
                // With the state now PREPARED, seekTo passes the position to the player and clears
                // mSeekWhenPrepared; during a view move the seek stays queued for
                // onSurfaceChanged.
                seekTo(seekToPosition);
            }
            if (mVideoWidth != 0 && mVideoHeight != 0) {

                Log.i(TAG, "video size: " + mVideoWidth + "x" + mVideoHeight);

                if (mRenderView != null) {
                    mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                    mRenderView.setVideoSampleAspectRatio(mSarNum, mSarDen);

                    // If the render view must wait for a resize and the surface doesn't yet match
                    // the video size, starting is left to onSurfaceChanged, which makes the same
                    // size check.
                    if (!mRenderView.shouldWaitForResize()
                            || mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                        start();
                    }
                }
            }
        }
    };

    /**
     * Each callback first drops events from a render view that setRenderView has since replaced,
     * because old views can still report surface changes.
     */
    IRenderView.IRenderCallback mSHCallback = new IRenderView.IRenderCallback() {
        @Override
        public void onSurfaceChanged(@NonNull IRenderView.ISurfaceHolder holder, int format, int w, int h) {
            if (holder.getRenderView() != mRenderView) {
                Logger.e(TAG, "onSurfaceChanged: unmatched render callback\n");
                return;
            }

            Logger.d(TAG, "onSurfaceChanged: " + w + "x" + h);
            mSurfaceWidth = w;
            mSurfaceHeight = h;
            // Starts only when playback was requested, the player exists and the surface size
            // fits.
            boolean isValidState = (mTargetState == STATE_PLAYING);

            boolean hasValidSize = !mRenderView.shouldWaitForResize() || (mVideoWidth == w && mVideoHeight == h);
            // Cleared before the start check so that a view move finished by this callback makes
            // isInPlaybackState true again.
            isSwitchView = false;
            if (needPlay() && mMediaPlayer != null && isValidState && hasValidSize) {
                // Applies a seek queued while the view was moving or the player was preparing,
                // before playing resumes.
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared);
                }
                start();
            }
        }

        @Override
        public void onSurfaceCreated(@NonNull IRenderView.ISurfaceHolder holder, int width, int height) {
            if (holder.getRenderView() != mRenderView) {
                Logger.e(TAG, "onSurfaceCreated: unmatched render callback\n");
                return;
            }

            Logger.d(TAG, "onSurfaceCreated: " + width + "x" + height);
            // A player that outlived its old surface, for example after a view move, is rebound to
            // the new surface; without a player, one is built with the saved player type.
            mSurfaceHolder = holder;
            if (needPlay()) {
                if (mMediaPlayer != null)
                    bindSurfaceHolder(mMediaPlayer, holder);
                else
                    initPlayer(mPlayerType);
            }
        }

        @Override
        public void onSurfaceDestroyed(@NonNull IRenderView.ISurfaceHolder holder) {
            if (holder.getRenderView() != mRenderView) {
                Logger.e(TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }

            // Only the display is detached; the player is kept so onSurfaceCreated can rebind it
            // to the next surface.
            mSurfaceHolder = null;
            releaseWithoutStop();
        }
    };

    AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        // A transient loss pauses as a non-user pause, so gaining focus again resumes; gaining
        // focus after a user pause does nothing. Other focus changes are ignored.
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                pause(false);
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN && mTargetState != STATE_USER_PAUSED) {
                start();
            }
        }
    };

    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only the ringing state is acted on; it pauses as a non-user pause, so onResume or
            // regained audio focus may start playback again.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    pause(false);
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Private so that instances come only from builder.
     */
    private MPProvider() {

    }

    private static MPProvider instance;

    /**
     * Null before the first builder call and after release().
     */
    public static MPProvider getInstance() {
        return instance;
    }

    /**
     * The first call creates the instance; later calls keep its player and state and only swap in
     * the new context and root layout.
     */
    public static MPProvider builder(Context context, FrameLayout rootLayout) {
        Lock lock = new ReentrantLock();
        lock.lock();
        try {
            if (instance == null) {
                instance = new MPProvider();
                instance.mAppContext = context;
                instance.mRootLayout = rootLayout;
            } else {
                instance.mAppContext = context;
                instance.mRootLayout = rootLayout;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
        return instance;
    }

    /**
     * Moves the current render view into mRootLayout when it is attached elsewhere, such as after
     * builder supplied a new layout; mRenderView must exist and its view must have a parent.
     */
    public void switchView() {
        View renderUIView = mRenderView.getView();
        if (renderUIView.getParent() != mRootLayout) {
            // Blocks start and seek until the moved view's surface reports a change.
            isSwitchView = true;
            LayoutParams layoutParams =
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            renderUIView.setLayoutParams(layoutParams);
            ((ViewGroup) renderUIView.getParent()).removeView(renderUIView);
            mRootLayout.addView(renderUIView);
            mRootLayout.invalidate();
        }
    }

    /**
     * Runs on every setUri call, reloading the player type and preferred resolution from Settings
     * and registering the call-state listener.
     */
    public void init() {
        mSettings = new Settings(mAppContext);
        mPlayerType = mSettings.getPlayerType();

        mResolutionType = mSettings.getPreferdResolution();

        TelephonyManager telephonyManager = (TelephonyManager)
                mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Builds a player only when none exists; initPlayer releases the old one first, so each of its
     * calls gets a fresh instance.
     */
    private IMediaPlayer getMediaPlayer(boolean isAndroidPlayer) {
        this.usingAndroidPlayer = isAndroidPlayer;
        this.usingAndroidPlayer = false;
        if (mMediaPlayer == null) {
            if (isAndroidPlayer) {
                mMediaPlayer = new AndroidMediaPlayer();
            } else {
                mMediaPlayer = new IjkMediaPlayer();
                IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);
            }
        }
        return mMediaPlayer;
    }

    /**
     * Stores the source and resume position, reloads settings through init, picks the URI, then
     * sets up the view; init must come first because it supplies mResolutionType.
     */
    public void setUri(List<MediaUrlInfo> urls, boolean isLive, long videoId, long currentPosition, boolean isAutoPlay) {
        mUrls = urls;
        mIsLive = isLive;
        mVideoId = videoId;
        mCurrentPosition = currentPosition;

        this.isAutoPlay = isAutoPlay;

        init();

        if (urls != null && urls.size() != 0) {
            // Clamps the saved resolution to the list, e.g. a stored resolution of 2 with two URLs
            // becomes index 1.
            mResolutionType = (mResolutionType < urls.size()) ? mResolutionType : urls.size() - 1;
            if (isLive) {
                mUri = Uri.parse("http://media.example/v1/live/stream_mct.m3u8?authorization=YOUR_AUTHORIZATION");
            } else {
                mUri = Uri.parse(urls.get(mResolutionType).url);
            }
        } else {
            // mUri keeps its previous value; if it is still null, initPlayer later returns without
            // building a player.
            Logger.e(TAG, "urls is null");
        }
        //加载视图
        if (isAutoPlay) {
            initMedia();
            start();
        } else {
            initMedia();
        }

    }

    /**
     * Requests audio focus, then resumes playback if it is wanted: with the target still IDLE
     * (only reachable with isAutoPlay) the player is rebuilt from the saved position, otherwise a
     * ready player simply starts.
     */
    public void onResume() {
        Logger.d(TAG, "onResume");

        AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
        int result = am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Logger.d(TAG, "获取焦点成功");
        } else {
            Logger.d(TAG, "获取焦点失败");
        }

        if (mTargetState == STATE_IDLE && isInPlaybackState() && needPlay()) {
            retryToPlay();
        } else if (needPlay() && isInPlaybackState()) {
            start();
        }

        // Pulls the render view into the current root layout whenever playback is wanted.
        if (needPlay()) switchView();
    }

    /**
     * Pauses as a non-user pause so onResume may resume, stops the position timer, and gives up
     * audio focus.
     */
    public void onPause() {
        Logger.d(TAG, "onPause");
        pause(false);
        stopUpdatePosition();

        AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(afChangeListener);
    }

    public void initMedia() {
        // Positions of 5000 ms or less start from the beginning; a longer one is usually queued in
        // mSeekWhenPrepared because no player is ready yet.
        if (!mIsLive && mCurrentPosition > 5000) {
            Logger.d(TAG, "SeekTo: " + mCurrentPosition);
            seekTo(mCurrentPosition);
        }

        // Without a player a new render view is created; with one, the existing view is moved into
        // the root layout.
        if (mMediaPlayer == null)
            initView();
        else
            switchView();
    }

    /**
     * Creates the render view, then queues the same seek as initMedia; with no player both calls
     * set mSeekWhenPrepared to the same value.
     */
    public void initView() {
        initVideoView();

        if (!mIsLive && mCurrentPosition > 5000) {
            Logger.d(TAG, "SeekTo: " + mCurrentPosition);
            seekTo(mCurrentPosition);
        }
    }

    /**
     * Synchronized with the timer task, so a tick never reads a half-released player. Passing
     * false keeps mTargetState, which initPlayer needs so playback still starts on the rebuilt
     * player; with no player nothing changes.
     */
    private synchronized void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            Logger.d(TAG, "release media player");
            if (mMediaPlayer instanceof IjkMediaPlayer) {
                // Released at once: a start() right after (a resolution or decoder switch, a retry)
                // must find no player, or it builds none.
                releaseRun.run();
            } else {
                try {
                    Logger.e(TAG, "Exception while reset");
                    mMediaPlayer.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    @Subscribe
    public void doCmd(SetVideoCmdEvent event) {
        if (event != null) {
            switch (event.cmd) {
                case SetVideoCmdEvent.CMD_START:
                    start();
                    break;
                case SetVideoCmdEvent.CMD_PAUSE:
                    pause(true);
                    break;
                case SetVideoCmdEvent.CMD_SEEK:
                    seekTo(event.param);
                    break;
                case SetVideoCmdEvent.CMD_RESTER:
                    restart();
                    break;
                case SetVideoCmdEvent.CMD_SWITCH_RESOLUTION:
                    switchResolution(event.param);
                    break;
                case SetVideoCmdEvent.CMD_SWITCH_PLAYER:
                    switchPlayer(event.param);
                    break;
                case SetVideoCmdEvent.CMD_ROTATION:
                    mRenderView.setVideoRotation(90);
                    switchView();
                    break;
                case SetVideoCmdEvent.CMD_SWITCH_VIEW:
                    switchView();
                    break;
            }
        }
    }

    @Produce
    public PlayerStateChangedEvent producePlayerStateEvent() {
        boolean isPlaying = (mMediaPlayer != null) && (mCurrentState == STATE_PLAYING);

        return new PlayerStateChangedEvent(isPlaying, mIsBuffering);
    }

    private void initVideoView() {
        // Uses a TextureRenderView when Settings enables it and the API level is at least 14,
        // otherwise a SurfaceRenderView.
        if (mSettings.getEnableTextureView() && Build.VERSION.SDK_INT >= 14)
            setRender(RENDER_TEXTURE_VIEW);
        else
            setRender(RENDER_SURFACE_VIEW);

        // Size and state are reset only when no player exists, so an existing player keeps its
        // state across a new view.
        if (mMediaPlayer == null) {
            mVideoWidth = 0;
            mVideoHeight = 0;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
    }

    public static final int RENDER_NONE = 0;
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;

    /**
     * The texture view binds an existing player at once; the surface view gets its player later
     * through onSurfaceCreated. An unknown value is logged and the current view kept.
     */
    private void setRender(int render) {
        switch (render) {
            case RENDER_NONE:
                setRenderView(null);
                break;
            case RENDER_TEXTURE_VIEW: {
                TextureRenderView renderView = new TextureRenderView(mAppContext);
                if (mMediaPlayer != null) {
                    renderView.getSurfaceHolder().bindToMediaPlayer(mMediaPlayer);
                    renderView.setVideoSize(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
                    renderView.setVideoSampleAspectRatio(mMediaPlayer.getVideoSarNum(), mMediaPlayer.getVideoSarDen());
                    renderView.setAspectRatio(mCurrentAspectRatio);
                }
                setRenderView(renderView);
                break;
            }
            case RENDER_SURFACE_VIEW: {
                SurfaceRenderView renderView = new SurfaceRenderView(mAppContext);
                setRenderView(renderView);
                break;
            }
            default:
                Logger.e(TAG, String.format(Locale.getDefault(), "invalid render %d\n", render));
                break;
        }
    }

    private void setRenderView(IRenderView renderView) {
        // Detaches the player from the old view and unregisters the callback before removing that
        // view, so only the new view drives the player.
        if (mRenderView != null) {
            if (mMediaPlayer != null)
                mMediaPlayer.setDisplay(null);

            View renderUIView = mRenderView.getView();
            mRenderView.removeRenderCallback(mSHCallback);
            mRenderView = null;
            mRootLayout.removeView(renderUIView);
        }

        if (renderView == null)
            return;

        mRenderView = renderView;
        renderView.setAspectRatio(mCurrentAspectRatio);
        // Only known, positive sizes are forwarded; zero values would leave the view without a
        // usable size.
        if (mVideoWidth > 0 && mVideoHeight > 0)
            renderView.setVideoSize(mVideoWidth, mVideoHeight);
        if (mSarNum > 0 && mSarDen > 0)
            renderView.setVideoSampleAspectRatio(mSarNum, mSarDen);

        View renderUIView = mRenderView.getView();
        // Centred with WRAP_CONTENT; the view sizes itself from the video size and aspect ratio it
        // was given.
        LayoutParams layoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        renderUIView.setLayoutParams(layoutParams);
        mRootLayout.addView(renderUIView);

        // Registered last, after the view is in the layout; its surface creation then arrives
        // through onSurfaceCreated.
        mRenderView.addRenderCallback(mSHCallback);
    }

    private void initPlayer(int type) {
        // Needs both a URI and a surface, and NetUtil must not report -1; otherwise it returns
        // without a player and the surface or a later start tries again.
        if (mUri == null || mSurfaceHolder == null) return;
        if (NetUtil.getNetType(mAppContext) == -1) return;

        showLoading("正在加载");

        // Passing false keeps mTargetState so the new player is started after it is prepared.
        release(false);

        boolean isAndroidPlayer = false;
        boolean isUsingMediaCodec = false;

        try {
            // AUTO uses MediaCodec on API 17 and up, IJK_HW always asks for it, and IJK_SW never
            // does; any other value, PLAYER_MEDIAPLAYER included, leaves both flags false.
            // isAndroidPlayer is false in every branch, so an IjkMediaPlayer is always built.
            switch (type) {
                case PLAYER_AUTO:
                    int sdkVersion = Build.VERSION.SDK_INT;
                    isAndroidPlayer = false;
                    isUsingMediaCodec = sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1;
                    break;
                case PLAYER_IJK_HW:
                    isAndroidPlayer = false;
                    isUsingMediaCodec = true;
                    break;
                case PLAYER_IJK_SW:
                    isAndroidPlayer = false;
                    isUsingMediaCodec = false;
                    break;
            }

            mMediaPlayer = getMediaPlayer(isAndroidPlayer);
            //put before setDataSource
            if (!isAndroidPlayer) {
                IjkMediaPlayer ijkMediaPlayer = (IjkMediaPlayer) mMediaPlayer;
                if (mUri != null) {
                    IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);
                    // Hardware decoding is enabled only from API 17 on, even when IJK_HW asked for
                    // it.
                    if (isUsingMediaCodec && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L);
                        if (mSettings.getUsingMediaCodecAutoRotate()) {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);
                        } else {
                            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0L);
                        }
                    } else {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0L);
                    }

                    if (mSettings.getUsingOpenSLES()) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1L);
                    } else {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0L);
                    }

                    String pixelFormat = mSettings.getPixelFormat();
                    // An empty pixel-format setting falls back to RV32.
                    if (TextUtils.isEmpty(pixelFormat)) {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
                    } else {
                        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", pixelFormat);
                    }

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L);
                    // The player never starts itself after preparing; onPrepared or
                    // onSurfaceChanged call start once the surface size fits.
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0L);

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0L);

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 5000000L);

                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 0L);
                }
                mMediaPlayer = ijkMediaPlayer;
            }

            assert mMediaPlayer != null;

            // Listeners are attached before setDataSource and prepareAsync so no early callback is
            // missed.
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
            mMediaPlayer.setOnCompletionListener(mCompletionListener);
            mMediaPlayer.setOnErrorListener(mErrorListener);
            mMediaPlayer.setOnInfoListener(mInfoListener);
            mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
            mCurrentBufferPercentage = 0;
            mIsBuffering = false;
            mMediaPlayer.setDataSource(mUri.toString());
            bindSurfaceHolder(mMediaPlayer, mSurfaceHolder);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(false);
            mMediaPlayer.prepareAsync();
            // PREPARING lasts until onPrepared; meanwhile start and seekTo only record intent.
            mCurrentState = STATE_PREPARING;
        } catch (IOException ex) {
            Log.w(TAG, "IOException: Unable to open content: " + mUri, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            return;
        } catch (IllegalArgumentException ex) {
            Log.w(TAG, "IllegalArgumentException: Unable to open content: " + mUri, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            return;
        } catch (IllegalStateException ex) {
            Log.w(TAG, "IllegalStateException: Unable to open content: " + mUri, ex);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
        }
    }

    private void postPlayingState() {
        // Reports playing only when a player exists and mCurrentState is PLAYING.
        boolean isPlaying = (mMediaPlayer != null) && (mCurrentState == STATE_PLAYING);

        BusProvider.getBus().post(new PlayerStateChangedEvent(isPlaying, mIsBuffering));
    }

    public boolean isPlaying() {
        // Also asks the player, so a ready but paused or completed player gives false.
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /**
     * True for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED with a player present and no view
     * move pending.
     */
    private boolean isInPlaybackState() {
        return (mMediaPlayer != null &&
                mCurrentState != STATE_ERROR &&
                mCurrentState != STATE_IDLE &&
                mCurrentState != STATE_PREPARING &&
                mCurrentState != STATE_USER_PAUSED) && !isSwitchView;
    }

    /**
     * True when playback was requested, or with autoplay unless the user paused; e.g. isAutoPlay
     * false with target PAUSED gives false, and isAutoPlay true with target IDLE gives true.
     */
    private boolean needPlay() {
        return (mTargetState == STATE_PLAYING || isAutoPlay && mTargetState != STATE_USER_PAUSED);
    }

    private int getBufferPercentage() {
        return (mMediaPlayer != null) ? mCurrentBufferPercentage : 0;
    }

    /**
     * Records the intent first; a ready player starts at once and starts the position timer, a
     * missing player is built and started by onPrepared, and a preparing player just keeps the
     * intent.
     */
    private void start() {
        mTargetState = STATE_PLAYING;
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            postPlayingState();
            startUpdatePosition();
        } else if (mMediaPlayer == null) {
            initPlayer(mPlayerType);
        }
    }

    /**
     * Like start but seeks to 0 before playing; without a player it builds one from the start.
     */
    private void restart() {
        mTargetState = STATE_PLAYING;
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(0);
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            postPlayingState();
        } else if (mMediaPlayer == null) {
            initPlayer(mPlayerType);
        }
    }

    /**
     * Does nothing unless the player reports playing. A user pause records USER_PAUSED, which
     * needPlay and the audio focus listener treat as a block on resuming.
     */
    private void pause(boolean fromuser) {
        if (isPlaying()) {
            if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
                postPlayingState();
            }
            if (fromuser) {
                mTargetState = STATE_USER_PAUSED;
            } else {
                mTargetState = STATE_PAUSED;
            }
        }
    }

    /**
     * Gives -1 until the player is ready.
     */
    private int getDuration() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getDuration();
        }

        return -1;
    }

    /**
     * Gives 0 until the player is ready; switch methods read it before release for that reason.
     */
    private int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * A ready player seeks at once; otherwise the position waits in mSeekWhenPrepared, e.g.
     * seekTo(12000) before preparing is applied in onPrepared. seekTo(0) while not ready cancels a
     * queued seek.
     */
    private void seekTo(long msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    /**
     * Only detaches the display; the player itself keeps running.
     */
    private void releaseWithoutStop() {
        if (mMediaPlayer != null)
            mMediaPlayer.setDisplay(null);
    }

    /**
     * Clamps the request, e.g. with three URLs a request for 3 becomes 2; the same resolution does
     * nothing. The position is read before release, because afterwards it would read 0.
     */
    private void switchResolution(int resolution) {
        if (resolution >= mUrls.size())
            resolution = mUrls.size() - 1;

        if (mResolutionType != resolution) {
            mResolutionType = resolution;
            int pos = getCurrentPosition();
            release(true);
            mUri = Uri.parse(mUrls.get(resolution).url);
            if (!mIsLive && pos > 5000) {
                Logger.d(TAG, "pos: " + pos);
                seekTo(pos);
            }
            // release(true) cleared the player, so start records PLAYING and builds a new one from
            // the new URI.
            start();
            showLoading("正在切换清晰度");
        }
    }

    /**
     * Same sequence as switchResolution without clamping; mPlayerTypeChanged makes the first
     * rendered frame save the new type.
     */
    private void switchPlayer(int playerType) {
        if (mPlayerType != playerType) {
            mPlayerType = playerType;
            int pos = getCurrentPosition();
            release(true);
            if (!mIsLive && pos > 5000) {
                Logger.d(TAG, "pos: " + pos);
                seekTo(pos);
            }
            start();
            showLoading("正在切换解码方式");
            mPlayerTypeChanged = true;
        }
    }

    /**
     * Both are cancelled and cleared together in stopUpdatePosition and rebuilt on the next start.
     */
    private TimerTask mTimerTask;
    private Timer mTimer;

    /**
     * Builds the task and timer only when missing, so repeated start calls don't add timers; the
     * first tick runs after 500 ms, then every 1000 ms on the Timer's own thread.
     */
    private void startUpdatePosition() {
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                private int count = 0;

                public void run() {
                    synchronized (MPProvider.this) {
                        if (isPlaying()) {
                            int duration = getDuration();
                            int curpos = getCurrentPosition();
                            int bufferPercent = getBufferPercentage();

                            // A reported 0 never overwrites the saved resume position.
                            if (curpos != 0) {
                                mCurrentPosition = curpos;
                            }

                            BusProvider.getBus().post(new UpdatePositionEvent(curpos, bufferPercent, duration));
                        } else if (mGetMediaStatusInterval > 0 && count % mGetMediaStatusInterval == 0 && mIsLive) {
                            Log.d(TAG, "CheckMediaStatus...");
                            checkMediaStatus();
                        }
                        // Counts every tick, playing or not, so the check spacing stays in timer
                        // ticks.
                        count++;
                    }
                }
            };
        }
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.schedule(mTimerTask, 500, 1000);
        }
    }

    /**
     * A cancelled Timer or TimerTask can't be scheduled again, so both are cleared for
     * startUpdatePosition to rebuild.
     */
    private void stopUpdatePosition() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }


    /**
     * Checks at once, then lets the timer repeat the check every fifth tick.
     */
    private void startCheckMediaStatus() {
        checkMediaStatus();
        mGetMediaStatusInterval = 5;
    }

    private void stopCheckMediaStatus() {
        mGetMediaStatusInterval = 0;
    }

    /**
     * Non-live video passes status 0, so only mCurrentState decides the outcome.
     */
    private void checkMediaStatus() {
        if (!mIsLive) {
            handleMediaStatus(0);
        }
    }

    private void regetPlayUrl() {
    }

    /**
     * Copies the new URLs into the existing list, clamps the resolution, forgives earlier errors
     * and rebuilds the player; with an empty list the index becomes -1 and mUrls.get throws.
     */
    private void retryNewUrls(List<MediaUrlInfo> urls) {
        mUrls.clear();
        for (int i = 0; i < urls.size(); ++i) {
            mUrls.add(urls.get(i));
        }
        int resolution = mResolutionType < mUrls.size() ? mResolutionType : mUrls.size() - 1;
        mErrorCount = 0;
        mResolutionType = resolution;
        release(true);
        mUri = Uri.parse(mUrls.get(resolution).url);
        start();
        showLoading("正在重试播放");
    }

    /**
     * For live streams, the status code decides the outcome. For other video, only mCurrentState
     * matters: ERROR retries (after MAX_ERROR_COUNT errors in a row it ends playback with an error),
     * and PLAYBACK_COMPLETED ends playback.
     */
    private void handleMediaStatus(int status) {
        // A copy, so the live path can force ERROR without changing mCurrentState.
        int state = mCurrentState;
        if (mIsLive) {
            switch (status) {
                // Status 3 only shows the retry hint; -1, 1 and 2 end playback as finished through
                // showInfo(0).
                case 3:
                    showLoading("网络不给力，正在重试");
                    return;
                case -1:
                case 1:
                case 2:
                    showInfo(0);
                    return;
                case 0:
                    if (mRegetUrl) {
                        regetPlayUrl();
                        return;
                    }
                    state = STATE_ERROR;
                    break;
            }
        }

        // With mErrorCount at 3 or more the error is final; below that the player is rebuilt from
        // the saved position.
        if (state == STATE_ERROR && mErrorCount >= MAX_ERROR_COUNT) {
            showInfo(1);
        } else if (state == STATE_ERROR) {
            retryToPlay();
            showLoading("网络不给力，正在重试");
        } else if (state == STATE_PLAYBACK_COMPLETED) {
            showInfo(0);
        }
    }

    /**
     * Stops checks, hides the hint and releases the player with its target state, then posts ERROR
     * for a nonzero code, or LIVEEND or PLAYEND depending on mIsLive.
     */
    private void showInfo(int errcode) {
        stopCheckMediaStatus();
        hideLoading();
        release(true);
        VideoStateEvent.State state;
        if (errcode != 0) {
            state = VideoStateEvent.State.ERROR;
        } else if (mIsLive) {
            state = VideoStateEvent.State.LIVEEND;
        } else {
            state = VideoStateEvent.State.PLAYEND;
        }
        BusProvider.getBus().post(new VideoStateEvent(state));
    }

    /**
     * release(true) clears the player so start builds a new one; e.g. a saved position of 42000 is
     * queued and applied in onPrepared, while 4000 starts from the beginning.
     */
    private void retryToPlay() {
        release(true);

        if (!mIsLive && mCurrentPosition > 5000) {
            Log.d(TAG, "pos: " + mCurrentPosition);
            seekTo(mCurrentPosition);
        }
        start();
    }

    /**
     * A missing holder detaches the display rather than binding.
     */
    private void bindSurfaceHolder(IMediaPlayer mp, IRenderView.ISurfaceHolder holder) {
        if (mp == null)
            return;

        if (holder == null) {
            mp.setDisplay(null);
            return;
        }

        holder.bindToMediaPlayer(mp);
    }

    private void showLoading(String hint) {
        // Loading hints go through static methods on PlayerActivity.
        PlayerActivity.showLoading(hint);
    }

    private void hideLoading() {
        PlayerActivity.hideLoading();
    }

    /**
     * Indexes into the URL list, as clamped by setUri and switchResolution.
     */
    public static final int RESOLUTION_LOW = 0;
    public static final int RESOLUTION_MEDIUM = 1;
    public static final int RESOLUTION_HIGH = 2;
    public static final int RESOLUTION_EXT_HIGH = 3;

    /**
     * Values accepted by initPlayer and stored in Settings.
     */
    public static final int PLAYER_AUTO = 0;
    public static final int PLAYER_MEDIAPLAYER = 1;
    public static final int PLAYER_IJK_HW = 2;
    public static final int PLAYER_IJK_SW = 3;

    /**
     * Full teardown: releases the player and its target state, stops listening for call state, and
     * clears the shared instance so the next builder call makes a new one.
     */
    public void release() {
        release(true);
        TelephonyManager telephonyManager = (TelephonyManager)
                mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        instance = null;
    }
}
