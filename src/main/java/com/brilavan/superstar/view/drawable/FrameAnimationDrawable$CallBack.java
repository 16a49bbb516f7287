package com.brilavan.superstar.view.drawable;

/**
 * 帧动画开始和结束时的回调
 */

public interface FrameAnimationDrawable$CallBack {
    public void onStart();

    /**
     * Called from run(), and may fire on several ticks after the end.
     */
    public void onFinish();
}
