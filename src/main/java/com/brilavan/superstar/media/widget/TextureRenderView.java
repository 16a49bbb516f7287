/*
 * Draws video into a TextureView and reports texture lifecycle events to registered
 * IRenderCallbacks in the same form as SurfaceRenderView. For each bind it wraps the current
 * SurfaceTexture in a new Surface, hands that to the player, and then releases the Surface it gave
 * out before. Its size is computed by the same RenderMeasure, and a callback added while a texture
 * exists gets created and changed calls at once.
 */
package com.brilavan.superstar.media.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Render view over a TextureView: the player draws into a Surface of the view's texture. Unlike a
 * SurfaceView it moves, turns and fades with the views around it. It keeps the video's shape.
 */
public class TextureRenderView extends TextureView implements IRenderView {

    private final List<IRenderCallback> mCallbacks = new ArrayList<>();
    /**
     * Reuses SurfaceRenderView's measuring, so both render views fit the video in the same way.
     */
    private final SurfaceRenderView.RenderMeasure mMeasure = new SurfaceRenderView.RenderMeasure();
    private SurfaceTexture mTexture;
    private int mWidth;
    private int mHeight;

    private final ISurfaceHolder mSurfaceHolder = new ISurfaceHolder() {
        // The Surface last given to a player; kept so it can be released when the next bind
        // replaces it.
        private Surface mSurface;

        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            if (mp != null) {
                Surface oldSurface = mSurface;
                // A fresh Surface per bind; null when no texture exists, which detaches the
                // player.
                mSurface = mTexture == null ? null : new Surface(mTexture);
                mp.setSurface(mSurface);
                // The new surface is set on the player before the old one is released, so the
                // player never holds a released surface.
                if (oldSurface != null) {
                    oldSurface.release();
                }
            }
        }

        @Override
        public IRenderView getRenderView() {
            return TextureRenderView.this;
        }
    };

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // Texture and size are stored before dispatch, so a callback that binds right away
                // finds the texture.
                mTexture = texture;
                mWidth = width;
                mHeight = height;
                for (IRenderCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onSurfaceCreated(mSurfaceHolder, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                mWidth = width;
                mHeight = height;
                for (IRenderCallback callback : new ArrayList<>(mCallbacks)) {
                    // TextureView reports no pixel format, so RGBA_8888 is passed as the format.
                    callback.onSurfaceChanged(mSurfaceHolder, PixelFormat.RGBA_8888, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                mTexture = null;
                for (IRenderCallback callback : new ArrayList<>(mCallbacks)) {
                    callback.onSurfaceDestroyed(mSurfaceHolder);
                }
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
    }

    /**
     * Gives direct access to the holder, for binding a player without going through a render
     * callback.
     */
    public ISurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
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
        // Only the measure changes here; the texture is not given a fixed buffer size.
        if (videoWidth > 0 && videoHeight > 0) {
            mMeasure.setVideoSize(videoWidth, videoHeight);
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
        setRotation(degree);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        requestLayout();
    }

    @Override
    public void addRenderCallback(IRenderCallback callback) {
        mCallbacks.add(callback);
        // Replays the created and changed calls for a late callback, using the stored size and the
        // fixed RGBA_8888 format.
        if (mTexture != null) {
            callback.onSurfaceCreated(mSurfaceHolder, mWidth, mHeight);
            callback.onSurfaceChanged(mSurfaceHolder, PixelFormat.RGBA_8888, mWidth, mHeight);
        }
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMeasure.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(mMeasure.width, mMeasure.height);
    }
}
