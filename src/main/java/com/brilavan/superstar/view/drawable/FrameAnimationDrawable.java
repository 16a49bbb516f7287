package com.brilavan.superstar.view.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;

import com.brilavan.superstar.util.ImageCache;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Frame animation that decodes its frames from resource ids when it starts and shares bitmaps
 * through a cache keyed by resource id.
 */
public class FrameAnimationDrawable extends AnimationDrawable {

    /**
     * Stays -1 until start() or stop(); while -1, run() reads the platform frame index by
     * reflection instead of counting ticks.
     */
    private int currentFrame = -1;      // 当前帧
    private final Map<Integer, Integer> frameDurations = new HashMap<>();       // 每帧停留时间
    private final List<Integer> frameResIds = new ArrayList<>();            // 每帧资源
    private final LruCache<Integer, BitmapDrawable> bitmapCache = ImageCache.CACHE;
    BitmapFactory.Options decodeOptions;
    public CallBack callback;
    int currentIndex = 0;

    /**
     * Read only when the first decode builds decodeOptions, so set it before then; 2 halves both
     * width and height.
     */
    public int sampleSize = 1;      // 图片 /sampleSize

    private Resources resources;

    /**
     * 帧动画开始和结束时的回调
     */
    public interface CallBack {
        public void onStart();

        /**
         * Called from run(), once a loop, on the tick that shows the last frame.
         */
        public void onFinish();
    }

    public FrameAnimationDrawable(Resources resources) {
        this.resources = resources;
    }


    @Override
    public void start() {
        if (callback != null)
            callback.onStart();
        // AnimationDrawable.start() no longer calls run() (which loads them) while there are no frames
        if (getNumberOfFrames() <= 0)
            loadFrames();
        super.start();
        currentFrame = 0;
    }

    @Override
    public void stop() {
        super.stop();
        currentFrame = 0;
    }

    /**
     * 添加一帧
     *
     * @param frame    帧数据
     * @param duration 持续时间
     */
    @Override
    public void addFrame(Drawable frame, int duration) {
        super.addFrame(frame, duration);
    }

    /**
     * 给一个帧资源ID 添加资源和持续时间
     *
     * @param frameResId 帧资源ID
     * @param duration   持续时间
     */

    public final void addFrameResource(int frameResId, int duration) {
        // A repeated id keeps only its latest duration, which is then used for every occurrence of
        // that id.
        frameDurations.put(frameResId, duration);
        frameResIds.add(frameResId);
    }

    /**
     * 装载帧资源
     */
    public final void loadFrames() {

        // Each call appends frames, so calling it twice repeats the whole sequence.
        for (int i = 0; i < frameResIds.size(); i++) {
            currentIndex = i;
            // Decodes again when the shared cache has no entry, a null bitmap or a recycled one.
            if (bitmapCache.get(frameResIds.get(i)) == null ||
                    bitmapCache.get(frameResIds.get(i)).getBitmap() == null ||
                    bitmapCache.get(frameResIds.get(i)).getBitmap().isRecycled()) {
                if (decodeOptions == null) {
                    decodeOptions = new BitmapFactory.Options();
                    decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                    decodeOptions.inSampleSize = sampleSize;
                    decodeOptions.inScaled = true;
                    decodeOptions.inPurgeable = true;
                    decodeOptions.inInputShareable = true;
                }
                // 每次添加帧资源的时候 通过自己维护一份decodeOptions 提高效率
                Bitmap bitmap = decodeResource(frameResIds.get(i));
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                addFrame(drawable, frameDurations.get(frameResIds.get(i)));
                bitmapCache.put(frameResIds.get(i), drawable);
            } else {
                addFrame(bitmapCache.get(frameResIds.get(i)), frameDurations.get(frameResIds.get(i)));
            }
        }
    }

    //从资源读取
    private Bitmap decodeResource(int resId) {
        InputStream inputStream = resources.openRawResource(resId);
        try {
            // The empty Rect receives any padding from the image; the stream is closed whether
            // decoding succeeds or throws.
            return BitmapFactory.decodeStream(inputStream, new Rect(0, 0, 0, 0), decodeOptions);
        } finally {
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }


    @Override
    public void run() {
        // Frames load on the first tick if no frames were added yet.
        if (getNumberOfFrames() <= 0) {
            loadFrames();
        }
        super.run();
        reachedEnd();

    }

    private boolean reachedEnd() {
        boolean reached = true;
        //只有一帧，动画只需一次
        if (getNumberOfFrames() <= 1) {
            if (callback != null)
                callback.onFinish();
        } else {
            //多帧
            if (currentFrame != -1) {
                currentFrame++;
                if (!isOneShot() && currentFrame >= getNumberOfFrames()) {
                    currentFrame = 0;
                }
                // Counted mode: with 5 frames, finish is reported once the counter reaches 4, and
                // again each time a later loop reaches it.
                if (currentFrame >= getNumberOfFrames() - 1) {
                    if (callback != null)
                        callback.onFinish();
                } else {
                    reached = false;
                }
            } else {

                Field field = null;
                int frame = 0;
                try {
                    //通过反射得到当前的子动画位置
                    field = getClass().getSuperclass().getDeclaredField("mCurFrame");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                field.setAccessible(true);
                try {
                    frame = field.getInt(this);
                    currentFrame = frame;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                field.setAccessible(false);
                //获取位置大于子动画数，则认为动画结束
                if (frame >= getNumberOfFrames() && !isOneShot()) {
                    if (callback != null)
                        callback.onFinish();
                } else {
                    reached = false;
                }
            }
        }
        return reached;
    }

    public final void recycleBitmaps() {
        for (int i = 0; i < frameResIds.size(); i++) {
            if (bitmapCache != null &&
                    frameResIds != null &&
                    frameResIds.get(i) != null &&
                    bitmapCache.get(frameResIds.get(i)) != null &&
                    bitmapCache.get(frameResIds.get(i)).getBitmap() != null) {
                // This only drops the bitmaps from the shared cache: another animation with the
                // same ids may still show them, so none is recycled; each is freed once no frame
                // holds it.
                bitmapCache.remove(frameResIds.get(i));
            }
        }
    }

}
