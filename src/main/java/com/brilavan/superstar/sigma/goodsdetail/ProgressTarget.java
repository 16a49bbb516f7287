package com.brilavan.superstar.sigma.goodsdetail;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Glide target for one model (e.g. an image url) that passes every call on to the wrapped target,
 * when there is one, and reports the download through onProgress. Glide 3 here fetches with its
 * default loader, which has no byte-level callback, so progress is reported once the resource is
 * ready: a downloaded File reports (length, length).
 *
 * @param <T> the model, e.g. the url String
 * @param <Z> the resource, e.g. File for downloadOnly
 */
public abstract class ProgressTarget<T, Z> implements Target<Z> {

    private final Target<Z> target;
    private Request request;

    /**
     * @param model  the model being loaded (only names the load; the request itself carries it)
     * @param target the target to pass the calls on to, or null
     */
    public ProgressTarget(T model, Target<Z> target) {
        this.target = target;
    }

    /**
     * @param expectedLength total bytes, or -1 when unknown
     */
    public abstract void onProgress(long bytesRead, long expectedLength);

    @Override
    public void onLoadStarted(Drawable placeholder) {
        if (target != null) {
            target.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        if (target != null) {
            target.onLoadFailed(e, errorDrawable);
        }
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        if (resource instanceof File) {
            long length = ((File) resource).length();
            onProgress(length, length);
        }
        if (target != null) {
            target.onResourceReady(resource, glideAnimation);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        if (target != null) {
            target.onLoadCleared(placeholder);
        }
    }

    /**
     * Asks the wrapped target; without one the original size is loaded.
     */
    @Override
    public void getSize(SizeReadyCallback cb) {
        if (target != null) {
            target.getSize(cb);
        } else {
            cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
        }
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
        if (target != null) {
            target.setRequest(request);
        }
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public void onStart() {
        if (target != null) {
            target.onStart();
        }
    }

    @Override
    public void onStop() {
        if (target != null) {
            target.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (target != null) {
            target.onDestroy();
        }
    }
}
