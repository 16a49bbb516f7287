/*
 * Shows one line of text as an overlay window through the activity's WindowManager. The bar is
 * pinned to the top and pushed down by an offset, and cancelMsg removes it again. Each showMsg
 * first calls cancelMsg, so this instance keeps at most one bar attached. The bar is neither
 * focusable nor touchable, so input passes through to the activity underneath.
 */
package com.brilavan.superstar.util;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AppMsg {
	Activity activity;
	WindowManager root;
	TextView view;
	/**
	 * Opaque red in ARGB, unless the second constructor replaces it with fontColor.
	 */
	int defaultColor = 0xFFFF0000;

	public AppMsg(Activity activity) {
		this.activity = activity;
		root = activity.getWindowManager();
	}

	public AppMsg(Activity activity, int fontColor) {
		this.activity = activity;
		root = activity.getWindowManager();
		defaultColor = fontColor;
	}

	public void showMsg(CharSequence msg, int barHeight) {
		cancelMsg();
		view = new TextView(activity);
		view.setTextColor(defaultColor);
		view.setGravity(Gravity.CENTER);
		view.setText(msg);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.FILL_PARENT,
				PixelUtil.dp2px(activity, 20),
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP;
		// With TOP gravity, params.y moves the bar down by barHeight pixels; the one-argument
		// overload uses PixelUtil.dp2px(activity, 44) instead.
		params.y = barHeight;
		root.addView(view, params);
	}

	public void showMsg(CharSequence msg) {
		cancelMsg();
		view = new TextView(activity);
		view.setTextColor(defaultColor);
		view.setGravity(Gravity.CENTER);
		view.setText(msg);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.FILL_PARENT,
				PixelUtil.dp2px(activity, 20),
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP;
		params.y = PixelUtil.dp2px(activity, 44);
		root.addView(view, params);
	}

	public void cancelMsg() {
		if (view != null) {
			// Only a view that is still attached gets removed, so repeated cancelMsg calls, or a
			// cancel before any showMsg, do nothing; the field itself is kept.
			if (view.getParent() != null) {
				root.removeView(view);
			}
		}
	}
}
