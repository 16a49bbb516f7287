/*
 * Shows the user's orders on four tabbed pages: pending payment, pending shipment, pending receipt
 * and completed. init builds a fragment pager, links it to the tab strip, and opens the page
 * chosen by the orderType extra. After a Ping++ payment returns, showMsg shows a result dialog
 * whose click posts an OrderChangeInfo event on the default EventBus.
 */
package com.brilavan.superstar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.event.OrderChangeInfo;
import com.brilavan.superstar.fragment.OrderWaitDeliverFragment;
import com.brilavan.superstar.fragment.OrderWaitEvaluateFragment;
import com.brilavan.superstar.fragment.OrderWaitPayFragment;
import com.brilavan.superstar.fragment.OrderWaitReceivedFragment;
import com.brilavan.superstar.widget.dialog.CommentPayResultDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.pingplusplus.android.Pingpp;

import org.greenrobot.eventbus.EventBus;

public class OrderManagerActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.iv_back)
	ImageView ivBack;
	@InjectView(R.id.tv_title_name)
	TextView tvTitleName;
	@InjectView(R.id.vp_bottom)
	ViewPager vpBottom;
	@InjectView(R.id.viewpagertab)
	SmartTabLayout viewpagertab;

	/**
	 * Taken from the intent in init; values 1 to 4 select pages 0 to 3.
	 */
	private int orderType;
	/** 订单类型， 待付款、待发货、待收货、待评价、售后 */
	public final static int ORDER_DAIZHIFU=1;
	public final static int ORDER_DAIFAHUO=2;
	public final static int ORDER_DAISHOUHUO=3;
	public final static int ORDER_DAIPINGLUN=4;
	/**
	 * ORDER_AFTER has no case in init's switch, so passing 5 leaves the pager on its first page,
	 * as does the default 0.
	 */
	public final static int ORDER_AFTER=5;

	/**
	 * The "orderType" key here must match the key init reads.
	 */
	public static void actionStart(Context mContext, int orderType) {
		Intent it=new Intent(mContext, OrderManagerActivity.class);
		it.putExtra("orderType",orderType);
		mContext.startActivity(it);
	}

	@Override
	public Object getContentId() {
		return R.layout.activity_order_manager;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		tvTitleName.setText("订单管理");
		ivBack.setOnClickListener(this);
		FragmentManager fmanager = getSupportFragmentManager();
		// One empty Bundle is handed to all four fragments as their arguments.
		Bundle data = new Bundle();
		// The order of these add calls fixes the page indices 0 to 3 that the switch below relies
		// on.
		FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(fmanager,
				FragmentPagerItems.with(this)
						.add("待付款", OrderWaitPayFragment.class, data)
						.add("待发货", OrderWaitDeliverFragment.class, data)
						.add("待收货", OrderWaitReceivedFragment.class, data)
						.add("已完成", OrderWaitEvaluateFragment.class, data)
						.create());

		vpBottom.setAdapter(adapter);
		// The tab strip is linked after the adapter is set so its tabs can be built from the
		// adapter's page titles.
		viewpagertab.setViewPager(vpBottom);
		// ViewPager raises any limit below 1 to 1, so 0 still keeps one page on each side of the
		// current one.
		vpBottom.setOffscreenPageLimit(0);

		orderType = getIntent().getIntExtra("orderType",0);
		switch (orderType){
			case ORDER_DAIZHIFU:
				vpBottom.setCurrentItem(0);
				break;
			case ORDER_DAIFAHUO:
				vpBottom.setCurrentItem(1);
				break;
			case ORDER_DAISHOUHUO:
				vpBottom.setCurrentItem(2);
				break;
			case ORDER_DAIPINGLUN:
				vpBottom.setCurrentItem(3);
				break;
		}
	}

	/**
	 * Only results for the Ping++ payment request code with RESULT_OK are handled; any other
	 * request or result code is ignored after the superclass call.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		//支付页面返回处理
		if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
			if (resultCode == Activity.RESULT_OK) {
				// The result, error and extra text all come from the returned intent's extras and
				// are passed to showMsg.
				String result = data.getExtras().getString("pay_result");
				/**
				 * 处理返回值
				 * "success"、"fail"、"cancel"、"invalid"
				 */
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString("extra_msg");
				showMsg(result, errorMsg, extraMsg);
			}
		}
	}

	/**
	 * Maps the payment result to a dialog title and message. The four known values get fixed text;
	 * any other value, including null, shows the raw result as title and the error text as
	 * message.
	 */
	public void showMsg(String title, String error, String extraMsg ) {
		String dialogTitle;
		String msg;

		if("success".equals(title)) {
			dialogTitle = "支付成功";
			msg = "您已成功支付";
		}else if("cancel".equals(title)) {
			dialogTitle = "支付取消";
			msg = "您取消了支付";
		}else if("fail".equals(title)) {
			dialogTitle = "支付失败";
			msg = "您支付失败了";
		}else if("invalid".equals(title)) {
			dialogTitle = "支付失败";
			msg = "你的手机不支持支付";
		}else{
			dialogTitle = title;
			msg = error;
		}

		// The dialog's click is what reports the outcome; closing the dialog any other way posts
		// nothing.
		CommentPayResultDialog dialog = new CommentPayResultDialog(this, dialogTitle, msg, new CommentPayResultDialog.OnClickListener() {
			@Override
			public void onClick() {
				OrderChangeInfo payEvent = new OrderChangeInfo();
				// Only "success" posts 200; fail, cancel and every other result post 202.
				if("success".equals(title)) {
					payEvent.setChangeInfo(200);
				}else if("fail".equals(title)) {
					payEvent.setChangeInfo(202);
				}
				else if("cancel".equals(title)) {
					payEvent.setChangeInfo(202);
				}else{
					payEvent.setChangeInfo(202);
				}
				EventBus.getDefault().post(payEvent);
			}
		});

		dialog.show();

	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; clicks from any other view do nothing.
		switch (v.getId()){
			case R.id.iv_back:
				finish();
				break;
		}
	}
}
