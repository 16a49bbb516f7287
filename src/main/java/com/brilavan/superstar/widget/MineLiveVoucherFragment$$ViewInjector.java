/*
 * Binds the fragment's view fields to views looked up by resource id in the given source and
 * routes clicks on four of those views to fragment methods. The description strings passed to
 * findRequiredView name the field or method the lookup serves, so a layout missing one of these
 * ids fails at binding time. reset undoes the field assignments so the fragment holds no views
 * after teardown.
 */
package com.brilavan.superstar.widget;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

/**
 * Helper class for butter knife injection
 */
public class MineLiveVoucherFragment$$ViewInjector {
	/**
	 * Each required lookup must succeed before the next runs. Back, available-voucher tab and
	 * all-voucher tab are both stored and clicked; the active-code row is only clicked.
	 */
	public static void inject(ButterKnife.Finder finder, final MineLiveVoucherFragment fragment, Object source) {
		View view;
		fragment.ll_able_use_live_voucher_count = (LinearLayout)finder.findRequiredView(source, R.id.ll_able_use_live_voucher_count, "field 'll_able_use_live_voucher_count'");
		fragment.ll_able_used_live_voucher_count = (LinearLayout)finder.findRequiredView(source, R.id.ll_able_used_live_voucher_count, "field 'll_able_used_live_voucher_count'");
		fragment.tv_used_voucher_count = (TextView)finder.findRequiredView(source, R.id.tv_used_voucher_count, "field 'tv_used_voucher_count'");
		fragment.tv_ablevoucher_count = (TextView)finder.findRequiredView(source, R.id.tv_ablevoucher_count, "field 'tv_ablevoucher_count'");
		fragment.mTitleBar = (TextView)finder.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");

		// The same View reference is kept in a field and gets the listener, so the click handler
		// casts back to ImageButton.
		view = finder.findRequiredView(source, R.id.mIbBack, "field 'mIbBack' and method 'goBack'");
		fragment.mIbBack = (ImageButton)view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public final void onClick(
					View v
				) {
					fragment.goBack(
						(ImageButton) v
					);
				}
			}
		);
		fragment.container = (ViewPager)finder.findRequiredView(source, R.id.container, "field 'container'");

		view = finder.findRequiredView(source, R.id.ll_able_use_live_voucher, "field 'll_able_use_live_voucher' and method 'ableVocherClick'");
		fragment.ll_able_use_live_voucher = view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public final void onClick(
					View v
				) {
					fragment.ableVocherClick(
						v
					);
				}
			}
		);

		view = finder.findRequiredView(source, R.id.ll_all_voucher, "field 'll_all_voucher' and method 'historyVocherClick'");
		fragment.ll_all_voucher = view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public final void onClick(
					View v
				) {
					fragment.historyVocherClick(
						v
					);
				}
			}
		);

		// No field receives this view, so reset has nothing to clear for it; its listener stays
		// with the view itself.
		view = finder.findRequiredView(source, R.id.ll_useactivecode, "method 'userActiveCode'");
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public final void onClick(
					View v
				) {
					fragment.userActiveCode(
						v
					);
				}
			}
		);
	}

	/**
	 * Nulls exactly the nine fields assigned in inject, leaving click listeners attached to the
	 * now-unreferenced views.
	 */
	public static void reset(MineLiveVoucherFragment fragment) {
		fragment.ll_able_use_live_voucher_count = null;
		fragment.ll_able_used_live_voucher_count = null;
		fragment.tv_used_voucher_count = null;
		fragment.tv_ablevoucher_count = null;
		fragment.mTitleBar = null;
		fragment.mIbBack = null;
		fragment.container = null;
		fragment.ll_able_use_live_voucher = null;
		fragment.ll_all_voucher = null;
	}
}
