package com.brilavan.superstar;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector
{
	/**
	 * Runs from ButterKnife.inject. findRequiredView throws, naming the field, when an id is
	 * absent from the layout, so after this every field is non-null.
	 */
	public static void inject(ButterKnife.Finder finder,
			MainActivity activity, Object source) {
		// 1.找到rgtabBar,对应着AC里面的mrgTabBar中的findviewbyid
		activity.mRgTabBar = ((RadioGroup) finder
				.findRequiredView(source, R.id.tab_bar, "field 'mRgTabBar'"));
		Object view = finder.findRequiredView(source,
				R.id.rb_home, "field 'mRbHome' and method 'onClick'");
		activity.mRbHome = ((RadioButton) view);
		// 为_rb_home绑定了onclick事件
		((View) view)
				.setOnClickListener(new MainActivity$$ViewInjector$1(
						activity));
		view = finder.findRequiredView(source, R.id.rb_live,
				"field 'mRbLive' and method 'onClick'");
		activity.mRbLive = ((RadioButton) view);
		((View) view)
				.setOnClickListener(new MainActivity$$ViewInjector$2(
						activity));
		view = finder.findRequiredView(source, R.id.rb_vod,
				"field 'mRbVod' and method 'onClick'");
		activity.mRbVod = ((RadioButton) view);
		((View) view)
				.setOnClickListener(new MainActivity$$ViewInjector$3(
						activity));
		view = finder.findRequiredView(source, R.id.rb_mine,
				"field 'mRbMine' and method 'onClick'");
		activity.mRbMine = ((RadioButton) view);
		((View) view)
				.setOnClickListener(new MainActivity$$ViewInjector$4(
						activity));
	}

	// 重置了五个变量
	public static void reset(MainActivity activity) {
		// Only the field references are cleared; the click listeners set in inject stay attached.
		activity.mRgTabBar = null;
		activity.mRbHome = null;
		activity.mRbLive = null;
		activity.mRbVod = null;
		activity.mRbMine = null;
	}
}
