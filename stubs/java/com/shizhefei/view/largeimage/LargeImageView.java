// Stand-in for the LargeImageView library (not served by any registry): only the members this app calls.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

/**
 * Shows one (possibly tall) image scaled to the view's width, from the top. The image is
 * decoded once, subsampled so that no side exceeds MAX_SIDE pixels. There is no zoom gesture;
 * the scale (1 = fit width) is only clamped by the CriticalScaleValueHook, if one is set.
 */
public class LargeImageView extends View {

    /** Lets the app bound the scale of the image; 1 means the image fits the view's width. */
    public interface CriticalScaleValueHook {

        float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMinScale);

        float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMaxScale);
    }

    private static final int MAX_SIDE = 4096;

    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mSrc = new Rect();
    private final RectF mDst = new RectF();
    private CriticalScaleValueHook mHook;
    private Bitmap mBitmap;
    private int mImageWidth;
    private int mImageHeight;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCriticalScaleValueHook(CriticalScaleValueHook hook) {
        mHook = hook;
        invalidate();
    }

    public void setImage(BitmapDecoderFactory factory) {
        int[] size = factory.getImageSize();
        mImageWidth = size[0];
        mImageHeight = size[1];
        int sample = 1;
        while (mImageWidth / sample > MAX_SIDE || mImageHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        mBitmap = mImageWidth > 0 && mImageHeight > 0 ? factory.decode(sample) : null;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || getWidth() == 0) {
            return;
        }
        float scale = 1;
        if (mHook != null) {
            scale = Math.max(scale, mHook.getMinScale(this, mImageWidth, mImageHeight, 1));
            scale = Math.min(scale, mHook.getMaxScale(this, mImageWidth, mImageHeight, 4));
        }
        float width = getWidth() * scale;
        float height = width * mImageHeight / mImageWidth;
        mSrc.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mDst.set(0, 0, width, height);
        canvas.drawBitmap(mBitmap, mSrc, mDst, mPaint);
    }
}
