// Stand-in for the ijkplayer library (not served by any registry): only the members this app calls.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A player that decodes nothing. Preparing succeeds for any non-empty path (an empty one
 * reports MEDIA_ERROR_IO) and gives a fixed DURATION. While playing, the position follows
 * SystemClock.uptimeMillis(); onCompletion fires when it reaches the duration. Prepared, it
 * reports a picture of WIDTH x HEIGHT (square samples) and the whole stream buffered. Options and
 * the display are kept, not used. All listeners run on the main looper.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final long DURATION = 60 * 1000;
    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;

    public static final int IJK_LOG_ERROR = 6;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 3;
    /** The RV32 pixel format code (fourcc "RV32"). */
    public static final int SDL_FCC_RV32 = 0x32335652;

    /** Option values by category and name ("4:mediacodec"). */
    public final Map<String, Object> options = new HashMap<>();
    public SurfaceHolder display;
    public Surface surface;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;

    /** The native libraries: nothing to load. */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    /**
     * Does nothing in this stub, unlike ijkplayer, where it sets the log level of the native
     * libraries.
     */
    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mPosition = DURATION;
            mPlaying = false;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    private String mPath;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mRenderingStarted;
    /** Position when playback last started or was paused / sought. */
    private long mPosition;
    /** Uptime at which playback last (re)started. */
    private long mStartUptime;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    @Override
    public void setDataSource(String path) throws IOException {
        mPath = path;
    }

    @Override
    public void prepareAsync() {
        final String path = mPath;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (path == null || path.length() == 0) {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                    }
                    return;
                }
                mPrepared = true;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
                if (mOnVideoSizeChangedListener != null) {
                    mOnVideoSizeChangedListener.onVideoSizeChanged(IjkMediaPlayer.this, WIDTH, HEIGHT, 1, 1);
                }
                if (mOnBufferingUpdateListener != null) {
                    mOnBufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
                }
            }
        });
    }

    @Override
    public void start() {
        if (!mPrepared || mPlaying) {
            return;
        }
        if (mPosition >= DURATION) {
            mPosition = 0;
        }
        mPlaying = true;
        mStartUptime = SystemClock.uptimeMillis();
        mHandler.postDelayed(mCompletion, DURATION - mPosition);
        if (!mRenderingStarted) {
            mRenderingStarted = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        if (!mPlaying) {
            return;
        }
        mPosition = getCurrentPosition();
        mPlaying = false;
        mHandler.removeCallbacks(mCompletion);
    }

    /**
     * The position changes at once here, whereas ijkplayer seeks asynchronously and reports the
     * end of the seek through a seek-complete callback.
     */
    @Override
    public void seekTo(long msec) {
        if (!mPrepared) {
            return;
        }
        mPosition = Math.max(0, Math.min(DURATION, msec));
        if (mPlaying) {
            mStartUptime = SystemClock.uptimeMillis();
            mHandler.removeCallbacks(mCompletion);
            mHandler.postDelayed(mCompletion, DURATION - mPosition);
        }
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public long getCurrentPosition() {
        if (!mPlaying) {
            return mPosition;
        }
        return Math.min(DURATION, mPosition + SystemClock.uptimeMillis() - mStartUptime);
    }

    @Override
    public long getDuration() {
        return mPrepared ? DURATION : 0;
    }

    @Override
    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mPath = null;
        mPrepared = false;
        mPlaying = false;
        mRenderingStarted = false;
        mPosition = 0;
    }

    @Override
    public void release() {
        reset();
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnVideoSizeChangedListener = null;
        mOnBufferingUpdateListener = null;
        display = null;
        surface = null;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public int getVideoWidth() {
        return mPrepared ? WIDTH : 0;
    }

    @Override
    public int getVideoHeight() {
        return mPrepared ? HEIGHT : 0;
    }

    /**
     * Returns a fixed 1 here even before preparing, unlike ijkplayer, which reports the sample
     * aspect ratio of the stream being played.
     */
    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    /**
     * Ignored in this stub, unlike ijkplayer, which keeps the screen on through the attached
     * SurfaceHolder while playing.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }
}
