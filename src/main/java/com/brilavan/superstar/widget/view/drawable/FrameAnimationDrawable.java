/*
 * AnimationDrawable whose frames are registered as resource ids with durations and decoded lazily
 * on the first run tick. Decoded frames are shared through the global ImageCache LRU so the same
 * resource is not decoded twice. Callers add frames with addFrame(int, int), then start. run
 * builds the frames through init when none exist and advances the animation, then isLast tracks
 * the frame index and fires the CallBack's onEnd. destory removes this animation's ids from the
 * shared cache.
 */
package com.brilavan.superstar.widget.view.drawable;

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

public class FrameAnimationDrawable extends AnimationDrawable {

	private CallBack callback;
	/**
	 * -1 until start or stop sets it. While it is -1, isLast reads AnimationDrawable's own
	 * mCurFrame by reflection instead of counting.
	 */
	private int mCurrentIndex = -1;
	/**
	 * Duration per resource id, while ids keeps the order. Adding the same id twice puts it twice
	 * in ids but keeps only the last duration for both.
	 */
	private final Map<Integer, Integer> res = new HashMap<Integer, Integer>();
	private final List<Integer> ids = new ArrayList<Integer>();
	private final LruCache<Integer, BitmapDrawable> cache = ImageCache.CACHE;
	BitmapFactory.Options opts;
	private Resources resources;

	public FrameAnimationDrawable(Resources resources) {
		this.resources = resources;
	}

	int pageIndex = 0;
	/**
	 * Used as inSampleSize, so 2 decodes at half width and height. It is only read when opts is
	 * first built, so setScale must come before the first decode.
	 */
	private int scale = 1;

	public final void setScale(int _scale) {
		this.scale = _scale;
	}

	@Override
	public void start() {
		if (callback != null) {
			callback.onStart(this);
		}
		super.start();
		mCurrentIndex = 0;
	}

	@Override
	public void stop() {
		super.stop();

		mCurrentIndex = 0;
	}

	@Override
	public void addFrame(Drawable frame, int duration) {
		super.addFrame(frame, duration);
	}

	public void addFrame(int frame, int duration) {
		res.put(frame, duration);
		ids.add(frame);
	}

	private void setOption() {
		if (opts == null) {
			opts = new BitmapFactory.Options();
			// RGB_565 takes 2 bytes per pixel instead of 4 and drops alpha.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inSampleSize = scale;
			opts.inScaled = true;
			opts.inPurgeable = true;// 同时设置才会有效
			opts.inInputShareable = true;// 当系统内存不够时候图片自动被回收
		}
	}

	public void init() {
		for (int i = 0; i < ids.size(); i++) {
			pageIndex = i;
			// A cached frame is reused only while its bitmap is unrecycled; destory() on any
			// instance drops shared entries from the cache.
			if (cache.get(ids.get(i)) != null
					&& cache.get(ids.get(i)).getBitmap() != null
					&& !cache.get(ids.get(i)).getBitmap().isRecycled()) { // 避免对同一个资源的重复解码
				// Reuses the cached drawable object itself, so instances sharing an id draw the
				// same BitmapDrawable.
				addFrame(cache.get(ids.get(i)), res.get(ids.get(i)));
			} else {
				setOption();
				Bitmap bitmap = createBitmap(ids.get(i));
				BitmapDrawable framed = new BitmapDrawable(bitmap);
				addFrame(framed, res.get(ids.get(i)));
				cache.put(ids.get(i), framed);
			}
		}
	}

	private InputStream getInputStream(int rid) {
		return resources.openRawResource(rid);
	}

	private Bitmap createBitmap(int rid) {
		Bitmap bitmap = null;
		InputStream inputStream = getInputStream(rid);
		try {
			// Decoding goes through opts so the sample size and pixel format apply.
			bitmap = BitmapFactory.decodeStream(inputStream, new Rect(0, 0, 0,
					0), opts);
		} finally {
			// The stream is closed even if decoding throws; a close failure is only printed.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	@Override
	public void run() {
		// Frames are built on a tick where no frame exists yet.
		if (getNumberOfFrames() <= 0) {
			init();
		}
		super.run();
		// Runs after super.run so the frame count already includes any frames init just built.
		isLast();
	}

	private boolean isLast() {
		boolean isLast = true;
		// With zero or one frame, every tick reports the end.
		if (getNumberOfFrames() <= 1) {
			if (callback != null)
				callback.onEnd(this);
		} else if (mCurrentIndex != -1) {
			// Each tick moves one step, and looping animations wrap to 0. With 3 frames: 0→1 is
			// not last, 1→2 is last and fires onEnd, 2→3 wraps to 0. One-shot animations keep
			// counting past the end and fire onEnd on every further tick.
			mCurrentIndex++;
			if (!isOneShot() && mCurrentIndex >= getNumberOfFrames()) {
				mCurrentIndex = 0;
			}
			if (mCurrentIndex < getNumberOfFrames() - 1) {
				isLast = false;
			} else {
				if (callback != null)
					callback.onEnd(this);
			}
		} else {
			// read the current frame from AnimationDrawable's private field
			int i = 0;
			Field f = null;
			try {
				f = this.getClass().getSuperclass()
						.getDeclaredField("mCurFrame");
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
			f.setAccessible(true);
			try {
				i = f.getInt(this);
				mCurrentIndex = i;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			f.setAccessible(false);
			if (i < getNumberOfFrames() || isOneShot()) {
				isLast = false;
			} else {
				if (callback != null)
					callback.onEnd(this);
			}
		}
		return isLast;
	}

	public void destory() {

		for (int i = 0; i < ids.size(); i++) {
			// Removing an entry also takes it away from other instances using the same ids; they
			// decode again on their next init.
			if (cache != null && ids != null && ids.get(i) != null
					&& cache.get(ids.get(i)) != null
					&& cache.get(ids.get(i)).getBitmap() != null) {
				// Only dropped from the shared cache, not recycled: another animation with the same
				// ids may still show them.
				cache.remove(ids.get(i));
			}
		}
	}

	public interface CallBack {
		void onStart(AnimationDrawable animationDrawable);

		void onEnd(AnimationDrawable animationDrawable);
	}

	/**
	 * Separate from Drawable.setCallback, which sets the drawing callback. This one sets the
	 * start/end CallBack.
	 */
	public void setCallback2(CallBack callback) {
		this.callback = callback;
	}
}
