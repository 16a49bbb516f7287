/*
 * Fills MainActivity's tab-bar fields from the views found in a source and routes the clicks on
 * the four tab buttons to MainActivity.onClick. inject looks up each id through the Finder, casts
 * the view and stores it in its field, then attaches a listener object that keeps the activity and
 * forwards the clicked view. reset clears the stored fields again. inject must run after the
 * activity's layout holds these ids, because every lookup is a required one.
 */
package com.brilavan.superstar;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

public class MainActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder,
			MainActivity activity, Object source) {
		// 1.找到rgtabBar,对应着AC里面的mrgTabBar中的findviewbyid
		activity.mRgTabBar = ((RadioGroup) finder
				.findRequiredView(source, R.id.tab_bar, "field 'mRgTabBar'"));
		// The description string names the field and method this view serves; findRequiredView
		// puts it in the error it raises when the id is absent from the source.
		Object view = finder.findRequiredView(source,
				R.id.rb_home, "field 'mRbHome' and method 'onClick'");
		activity.mRbHome = ((RadioButton) view);
		// 为_rb_home绑定了onclick事件
		((View) view)
				.setOnClickListener(new HomeTabClick(
						activity));
		view = finder.findRequiredView(source, R.id.rb_live,
				"field 'mRbLive' and method 'onClick'");
		activity.mRbLive = ((RadioButton) view);
		((View) view)
				.setOnClickListener(new LiveTabClick(
						activity));
		view = finder.findRequiredView(source, R.id.rb_vod,
				"field 'mRbVod' and method 'onClick'");
		activity.mRbVod = ((RadioButton) view);
		((View) view)
				.setOnClickListener(new VodTabClick(
						activity));
		view = finder.findRequiredView(source, R.id.rb_mine,
				"field 'mRbMine' and method 'onClick'");
		activity.mRbMine = ((RadioButton) view);
		((View) view)
				.setOnClickListener(new MineTabClick(
						activity));
	}

	// 重置了五个变量
	public static void reset(MainActivity activity) {
		activity.mRgTabBar = null;
		activity.mRbHome = null;
		activity.mRbLive = null;
		activity.mRbVod = null;
		activity.mRbMine = null;
	}

	// 匿名内部类1
	static final class HomeTabClick implements View.OnClickListener {
		final MainActivity activity;

		HomeTabClick(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			// The four listener classes differ only in which button they are attached to. The cast
			// holds because each one is attached only to the RadioButton looked up with it.
			this.activity.onClick((RadioButton) view);
		}
	}

	// 匿名内部类2
	static final class LiveTabClick implements View.OnClickListener {
		final MainActivity activity;

		LiveTabClick(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			this.activity.onClick((RadioButton) view);
		}
	}

	// 匿名内部类3
	static final class VodTabClick implements View.OnClickListener {
		final MainActivity activity;

		VodTabClick(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			this.activity.onClick((RadioButton) view);
		}
	}

	// 匿名内部类4
	static final class MineTabClick implements View.OnClickListener {
		final MainActivity activity;

		MineTabClick(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			this.activity.onClick((RadioButton) view);
		}
	}
}
