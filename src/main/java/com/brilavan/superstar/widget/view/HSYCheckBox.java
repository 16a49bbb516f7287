/*
 * TextView used as a select-all toggle. Each click flips the checked state, swaps the text and the
 * 18dp left icon, then tells the listener. setChecked only changes the look and the state without
 * notifying anyone. toggle, which clicks go through, also reports the new state.
 */
package com.brilavan.superstar.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.util.PixelUtil;

public class HSYCheckBox extends TextView implements View.OnClickListener {

	private boolean isChecked;
	private Drawable mCheckedDrawable;
	private Drawable mUnCheckDrawable;

	private OnCheckChangedListener onCheckChangedListener;

	public void setOnCheckChangedListener(
			OnCheckChangedListener onCheckChangedListener) {
		this.onCheckChangedListener = onCheckChangedListener;
	}

	public HSYCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		mCheckedDrawable = context.getResources().getDrawable(R.mipmap.shop_car_checked);
		// Bounds are set by hand because setCompoundDrawables, unlike
		// setCompoundDrawablesWithIntrinsicBounds, draws nothing for a drawable without bounds.
		mCheckedDrawable.setBounds(0, 0,
				PixelUtil.dip2px(context, 18), PixelUtil.dip2px(context, 18));

		mUnCheckDrawable = context.getResources().getDrawable(
				R.mipmap.shop_car_no_checked);
		mUnCheckDrawable.setBounds(0, 0,
				PixelUtil.dip2px(context, 18), PixelUtil.dip2px(context, 18));

		setOnClickListener(this);
		// Starts unchecked so the text and icon are already set before the first draw.
		setChecked(false);
		setTextColor(Color.parseColor("#646464"));
	}

	public void setChecked(boolean checked) {
		if (checked) {
			setText("取消全选");
			setCompoundDrawables(mCheckedDrawable, null, null, null);
		} else {
			setText("全选");
			setCompoundDrawables(mUnCheckDrawable, null, null, null);
		}

		this.isChecked = checked;
	}

	public boolean isChecked() {
		return isChecked;
	}

	@Override
	public void onClick(View v) {
		toggle();
	}

	/**
	 * The listener runs after setChecked, so it receives the new state. Calling setChecked
	 * directly never reaches the listener.
	 */
	public void toggle() {
		setChecked(!isChecked());
		if (onCheckChangedListener != null) {
			onCheckChangedListener.onCheckChanged(this, isChecked);
		}
	}

	public static abstract interface OnCheckChangedListener {
		public abstract void onCheckChanged(View v, boolean isChecked);

	}

}
