/*
 * Holds one app-wide LruCache of drawables keyed by Integer; the inherited sizeOf counts each
 * entry as 1, so the limit is an entry count.
 */
package com.brilavan.superstar.util;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

public class ImageCache {
    public static final LruCache<Integer, BitmapDrawable> CACHE = new LruCache<Integer, BitmapDrawable>(Integer.MAX_VALUE) {
        @Override
        protected int sizeOf(Integer key, BitmapDrawable value) {
            return super.sizeOf(key, value);
        }
    };
}
