/*
 * Rounds the corners of a Glide bitmap after fitting it to the requested size. transform first
 * center-crops to outWidth by outHeight, then paints the crop through a shader as one rounded
 * rectangle on an ARGB_8888 bitmap.
 */
package com.brilavan.superstar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide圆角：先按目标大小居中裁剪，再把四个角切成圆角。
 * radius是像素值，调用处用PixelUtil.dp2px/dip2px从dp换算后传入。
 */
public class CircleCornersTransform extends BitmapTransformation {

    private final int radius;

    public CircleCornersTransform(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Passing null offers no pooled bitmap to the crop step; only the final result is taken
        // from the pool.
        Bitmap source = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The rectangle spans the whole bitmap, so only the four corner areas, each radius pixels
        // deep, are left unpainted.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the cache id. Radius 10 and radius 20 give ids ending in "10" and
        // "20", so their results are cached separately.
        return getClass().getName() + radius;
    }
}
