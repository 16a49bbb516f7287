/*
 * Adapts Glide to the image picker's ImageLoader interface. displayImage loads a local file path,
 * center-cropped and without animation, with index_default as the placeholder and error image.
 */
package com.brilavan.superstar.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brilavan.superstar.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImgLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Integer math scales the requested size to three quarters, e.g. a width of 100 becomes
        // 75.
        Glide.with(imageView.getContext())
                .load(new File(path))
                .centerCrop()
                .dontAnimate()
                .thumbnail(0.5f)
                .override(width / 4 * 3, height / 4 * 3)
                .placeholder(R.mipmap.index_default)
                .error(R.mipmap.index_default)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
