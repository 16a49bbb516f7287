/*
 * Draws video into a SurfaceView and passes surface lifecycle events on to registered
 * IRenderCallbacks. The player is attached by handing it the current SurfaceHolder through
 * setDisplay. The view remembers the last surface format and size so that a callback added later
 * gets a created and then a changed call at once. Its measured size comes from RenderMeasure,
 * which fits the video's aspect ratio, corrected by its sample aspect ratio, into the space the
 * parent offers.
 */
package com.brilavan.superstar.media.widget;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Render view over a SurfaceView: the player draws into the view's surface (setDisplay). The view
 * keeps the video's shape inside the space it is given.
 */
public class SurfaceRenderView extends SurfaceView implements IRenderView {

    private final List<IRenderCallback> mCallbacks = new ArrayList<>();
    private final RenderMeasure mMeasure = new RenderMeasure();
    /**
     * Holder of the live surface; null before creation and after destruction.
     */
    private SurfaceHolder mHolder;
    /**
     * Last values from surfaceChanged, replayed to callbacks added while the surface exists.
     */
    private int mFormat;
    private int mWidth;
    private int mHeight;

    private final ISurfaceHolder mSurfaceHolder = new ISurfaceHolder() {
        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            // Passes the current holder, so a player bound while no surface exists gets a null
            // display.
            if (mp != null) {
                mp.setDisplay(mHolder);
            }
        }

        @Override
        public IRenderView getRenderView() {
            return SurfaceRenderView.this;
        }
    };

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mHolder = holder;
                // Iterates over a copy so a callback may add or remove callbacks during dispatch
                // without breaking the loop.
                for (IRenderCallback callback : new ArrayList<>(mCallbacks)) {
                    // Width and height are those of the previous surfaceChanged, or 0 if there was
                    // none, since the real size only arrives in surfaceChanged.
                    callback.onSurfaceCreated(mSurfaceHolder, mWidth, mHeight);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mHolder = holder;
                mFormat = format;
                mWidth = width;
                mHeight = height;
                for (IRenderCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onSurfaceChanged(mSurfaceHolder, format, width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mHolder = null;
                for (IRenderCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onSurfaceDestroyed(mSurfaceHolder);
                }
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasure.setVideoSize(videoWidth, videoHeight);
            // Fixes the surface buffer at the video's own pixel size; the view then scales it to
            // its measured size.
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            mMeasure.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        // Rotates the whole view, not only the picture inside it.
        setRotation(degree);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        requestLayout();
    }

    @Override
    public void addRenderCallback(IRenderCallback callback) {
        mCallbacks.add(callback);
        if (mHolder != null) {
            // A late callback gets the same created and changed sequence as one registered before
            // the surface appeared.
            callback.onSurfaceCreated(mSurfaceHolder, mWidth, mHeight);
            callback.onSurfaceChanged(mSurfaceHolder, mFormat, mWidth, mHeight);
        }
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // RenderMeasure keeps its result in its width and height fields, read right after.
        mMeasure.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mMeasure.width, mMeasure.height);
    }

    /** Fits a video of the given shape into the measure specs, keeping its aspect ratio. */
    static class RenderMeasure {
        /**
         * Both stay 0 until a positive video size is set, which makes measure keep the full space.
         */
        int videoWidth;
        int videoHeight;
        /**
         * Defaults of 1:1 mean square samples until the player reports otherwise.
         */
        int sarNum = 1;
        int sarDen = 1;
        int width;
        int height;

        void setVideoSize(int videoWidth, int videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
        }

        void setVideoSampleAspectRatio(int sarNum, int sarDen) {
            this.sarNum = sarNum;
            this.sarDen = sarDen;
        }

        void measure(int widthMeasureSpec, int heightMeasureSpec) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
            height = View.MeasureSpec.getSize(heightMeasureSpec);
            // With no video size yet, or no space, the view takes the sizes of both specs
            // unchanged.
            if (videoWidth <= 0 || videoHeight <= 0 || width == 0 || height == 0) {
                return;
            }
            // the video's shape (width over height), its samples stretched by sarNum / sarDen
            double videoRatio = (double) videoWidth * sarNum / sarDen / videoHeight;
            // Shrinks whichever side is too long. Example: 1920x1080 video with square samples
            // gives a ratio of about 1.778. In a 2000x900 space, 2000 > 1600, so the width becomes
            // 1600. In a 1080x1080 space the height becomes 1080 / 1.778 = 607.
            if (width > height * videoRatio) {
                width = (int) (height * videoRatio);
            } else {
                height = (int) (width / videoRatio);
            }
        }
    }
}
