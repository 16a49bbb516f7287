package com.brilavan.superstar;

import android.view.View;
import android.widget.RadioButton;

// 匿名内部类3
final class MainActivity$$ViewInjector$3 implements View.OnClickListener {
	final MainActivity activity;

	MainActivity$$ViewInjector$3(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The cast holds because this listener is set only on rb_vod.
		this.activity.onClick((RadioButton) view);
	}
}
