/*
 * Shows a full-window splash image and closes itself about a second after it becomes visible.
 * onResume posts CloseSplash on the window's decor view, and CloseSplash finishes the activity
 * with a fade transition. Back presses do nothing meanwhile, so only that delayed close ends the
 * screen.
 */
package com.brilavan.superstar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SplashActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setBackgroundResource(R.drawable.splash);
        setContentView(imageView);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on each resume, so the 1000 ms delay counts from when the image is on screen.
        getWindow().getDecorView().postDelayed(new CloseSplash(this), 1000L);
    }

    @Override
    public void onBackPressed() {

    }

    static class CloseSplash implements Runnable {
        final SplashActivity activity;

        CloseSplash(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            this.activity.finish();
            // 记住，enterAnirId：应为即将处于显现态的窗口，exitAnimId:为即将退出前台的视图
            this.activity.overridePendingTransition(R.anim.fade, R.anim.hold);
        }
    }
}
