/*
 * ImageView subclass that adds nothing beyond the code and XML constructors, so it behaves exactly
 * like ImageView.
 */
package com.brilavan.superstar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 播放帧动画（FrameAnimationDrawable，设为背景）的图片
 */
public class AnimationImageView extends ImageView {

    public AnimationImageView(Context context) {
        super(context);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
