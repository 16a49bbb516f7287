// Stand-in for the DanmakuFlameMaster library (not served by any registry): only the members this app calls.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Draws danmaku texts over the video with plain Canvas.drawText. It keeps a danmaku clock:
 * once prepared the clock runs from 0 (SystemClock.uptimeMillis based) until paused; start()
 * runs it again from 0, seekTo moves it. A danmaku is drawn from its time for its duration:
 * scrolling ones cross the view from right to left, fixed ones stay centred at the top or the
 * bottom, each on its own line.
 */
public class DanmakuView extends View {

    private static final long DEFAULT_DURATION = 3800;
    private static final long FRAME_MS = 16;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer mTimer = new DanmakuTimer();
    private final List<BaseDanmaku> mDanmakus = new ArrayList<BaseDanmaku>();
    private final Map<BaseDanmaku, Integer> mLines = new IdentityHashMap<BaseDanmaku, Integer>();
    private final Set<BaseDanmaku> mShown = new HashSet<BaseDanmaku>();

    private DrawHandler.Callback mCallback;
    private DanmakuContext mContext = DanmakuContext.create();
    private boolean mPrepared;
    private boolean mPaused;
    private boolean mVisible = true;
    private boolean mFinishedReported;
    private boolean mDrawingCacheEnabled;
    /** Uptime at which the clock was at 0 (while running). */
    private long mBaseUptime;
    /** Clock value while paused. */
    private long mPausedTime;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    /**
     * Takes the parser's danmaku and the settings. Then, posted on the main looper: the view is
     * prepared, its clock runs from 0 and Callback.prepared() is called.
     */
    public void prepare(final BaseDanmakuParser parser, DanmakuContext context) {
        mContext = context;
        parser.setDisplayer(new IDisplayer() {
            @Override
            public float getDensity() {
                return getResources().getDisplayMetrics().density;
            }
        });
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDanmakus.addAll(parser.getDanmakus().getItems());
                mPrepared = true;
                start();
                if (mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    /** No frame-rate counter is drawn by this stand-in. */
    public void showFPS(boolean show) {
    }

    /** Kept only: this stand-in draws directly, without a cache. */
    public void enableDanmakuDrawingCache(boolean enable) {
        mDrawingCacheEnabled = enable;
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public boolean isPaused() {
        return mPaused;
    }

    /** Runs the clock from 0. */
    public void start() {
        mBaseUptime = SystemClock.uptimeMillis();
        mPaused = false;
        invalidate();
    }

    public void pause() {
        if (!mPaused) {
            mPausedTime = getCurrentTime();
            mPaused = true;
        }
    }

    public void resume() {
        if (mPaused) {
            mBaseUptime = SystemClock.uptimeMillis() - mPausedTime;
            mPaused = false;
            invalidate();
        }
    }

    public void seekTo(Long ms) {
        if (mPaused) {
            mPausedTime = ms;
        } else {
            mBaseUptime = SystemClock.uptimeMillis() - ms;
        }
        invalidate();
    }

    /** The danmaku clock in milliseconds; 0 before prepared. */
    public long getCurrentTime() {
        if (!mPrepared) {
            return 0;
        }
        return mPaused ? mPausedTime : SystemClock.uptimeMillis() - mBaseUptime;
    }

    public void show() {
        mVisible = true;
        invalidate();
    }

    public void hide() {
        mVisible = false;
        invalidate();
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        mDanmakus.add(danmaku);
        mFinishedReported = false;
        invalidate();
    }

    /** Drops every danmaku and stops; the view must be prepared again to be used. */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mPrepared = false;
        mPaused = false;
        mDanmakus.clear();
        mLines.clear();
        mShown.clear();
        mCallback = null;
        invalidate();
    }

    /** What the view shows, for accessibility: the texts on screen now, or null. */
    @Override
    public CharSequence getContentDescription() {
        if (!mPrepared || !mVisible) {
            return null;
        }
        long now = getCurrentTime();
        StringBuilder texts = new StringBuilder();
        for (BaseDanmaku danmaku : mDanmakus) {
            if (now >= danmaku.getTime() && now < danmaku.getTime() + durationOf(danmaku)
                    && danmaku.text != null && danmaku.text.length() > 0) {
                texts.append(texts.length() > 0 ? " | " : "").append(danmaku.text);
            }
        }
        return texts.length() > 0 ? texts.toString() : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mPrepared || !mVisible) {
            return;
        }
        long now = getCurrentTime();
        mTimer.currMillisecond = now;
        if (mCallback != null) {
            mCallback.updateTimer(mTimer);
        }
        boolean pending = false;
        for (BaseDanmaku danmaku : new ArrayList<BaseDanmaku>(mDanmakus)) {
            long duration = durationOf(danmaku);
            if (now >= danmaku.getTime() + duration) {
                mLines.remove(danmaku);
                continue;
            }
            pending = true;
            if (now < danmaku.getTime()) {
                continue;
            }
            draw(canvas, danmaku, (float) (now - danmaku.getTime()) / duration);
            if (mShown.add(danmaku) && mCallback != null) {
                mCallback.danmakuShown(danmaku);
            }
        }
        if (pending) {
            mFinishedReported = false;
            if (!mPaused) {
                postInvalidateDelayed(FRAME_MS);
            }
        } else if (!mFinishedReported) {
            mFinishedReported = true;
            if (mCallback != null) {
                mCallback.drawingFinished();
            }
        }
    }

    private long durationOf(BaseDanmaku danmaku) {
        if (danmaku.getDuration() != null) {
            return danmaku.getDuration().value;
        }
        if (danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL) {
            return (long) (DEFAULT_DURATION * mContext.getScrollSpeedFactor());
        }
        return DEFAULT_DURATION;
    }

    private void draw(Canvas canvas, BaseDanmaku danmaku, float progress) {
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        mPaint.setTextSize(danmaku.textSize * mContext.getScaleTextSize());
        if (danmaku.textShadowColor != 0) {
            mPaint.setShadowLayer(2, 1, 1, danmaku.textShadowColor);
        } else {
            mPaint.clearShadowLayer();
        }
        float textWidth = mPaint.measureText(text);
        float lineHeight = mPaint.getFontSpacing() + 2 * danmaku.padding;
        int line = lineOf(danmaku, lineHeight);

        float x;
        float top;
        if (danmaku.getType() == BaseDanmaku.TYPE_SCROLL_RL) {
            x = getWidth() - progress * (getWidth() + textWidth + 2 * danmaku.padding) + danmaku.padding;
            top = line * lineHeight;
        } else if (danmaku.getType() == BaseDanmaku.TYPE_FIX_BOTTOM) {
            x = (getWidth() - textWidth) / 2;
            top = getHeight() - (line + 1) * lineHeight;
        } else {
            x = (getWidth() - textWidth) / 2;
            top = line * lineHeight;
        }
        float baseline = top + danmaku.padding - mPaint.ascent();
        mPaint.setColor(danmaku.textColor);
        canvas.drawText(text, x, baseline, mPaint);
        if (danmaku.borderColor != 0) {
            mPaint.clearShadowLayer();
            mPaint.setColor(danmaku.borderColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(x - danmaku.padding, top, x + textWidth + danmaku.padding, top + lineHeight, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }
        if (danmaku.underlineColor != 0) {
            mPaint.clearShadowLayer();
            mPaint.setColor(danmaku.underlineColor);
            float y = top + lineHeight - 1;
            canvas.drawLine(x, y, x + textWidth, y, mPaint);
        }
    }

    /**
     * The line of a danmaku, chosen when it is first drawn: the lowest line no other danmaku of
     * its type is on, within the type's maximum lines (or the view's height).
     */
    private int lineOf(BaseDanmaku danmaku, float lineHeight) {
        Integer line = mLines.get(danmaku);
        if (line != null) {
            return line;
        }
        int maxLines = mContext.getMaximumLines(danmaku.getType());
        int fit = Math.max(1, (int) (getHeight() / lineHeight));
        maxLines = maxLines > 0 ? Math.min(maxLines, fit) : fit;
        Set<Integer> used = new HashSet<Integer>();
        for (Map.Entry<BaseDanmaku, Integer> entry : mLines.entrySet()) {
            if (entry.getKey().getType() == danmaku.getType()) {
                used.add(entry.getValue());
            }
        }
        int chosen = mLines.size() % maxLines;
        for (int i = 0; i < maxLines; i++) {
            if (!used.contains(i)) {
                chosen = i;
                break;
            }
        }
        mLines.put(danmaku, chosen);
        return chosen;
    }
}
