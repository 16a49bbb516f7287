/*
 * Fresco controller listener that starts playback as soon as the final image is set, so an
 * animated image plays without a separate start call; a null Animatable, as with a still image, is
 * ignored.
 */
package com.brilavan.superstar.media.widget;

import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;

public class GiftAnimationStartListener extends BaseControllerListener {

    final GiftAnimation animation;

    public GiftAnimationStartListener(GiftAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
        if (animatable != null) {
            animatable.start();
        }
    }
}
