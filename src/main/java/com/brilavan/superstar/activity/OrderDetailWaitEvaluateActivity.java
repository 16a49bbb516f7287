/*
 * Shows one order that is waiting for evaluation, loaded by id from the order service. actionStart
 * puts the id in the intent, init reads it, sets fixed labels, wires the back and after-sale
 * clicks and calls loadData. loadData builds a signed JSON request and posts it; on success
 * dataBindView fills the address, shop, goods list, postage, totals, order number and time. An
 * OrderChangeInfo event reporting an after-sale application closes the screen.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.order.OrderGoodsItemAdapter;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.orderinfo.OrderIdBean;
import com.brilavan.superstar.entity.orderinfo.RequestOrderDetail;
import com.brilavan.superstar.entity.orderinfo.ResGoodsItemsBean;
import com.brilavan.superstar.entity.orderinfo.ResOrderDetail;
import com.brilavan.superstar.entity.orderinfo.ResRecordsBeanOrder;
import com.brilavan.superstar.event.OrderChangeInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.DateFormatUtil;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.widget.view.MyListView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待评价的订单详情
 */
public class OrderDetailWaitEvaluateActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.iv_back)
	ImageView ivBack;
	@InjectView(R.id.tv_title_name)
	TextView tvTitleName;
	@InjectView(R.id.tv_1)
	TextView tv1;
	@InjectView(R.id.tv_shouhuo)
	TextView tvShouhuo;
	@InjectView(R.id.tv_receipt_name)
	TextView tvReceiptName;
	@InjectView(R.id.tv_receiver_number)
	TextView tvReceiverNumber;
	@InjectView(R.id.tv_receipt_address)
	TextView tvReceiptAddress;
	@InjectView(R.id.iv_shop)
	ImageView ivShop;
	@InjectView(R.id.tv_store_name)
	TextView tvStoreName;
	@InjectView(R.id.mlv_goods)
	MyListView mlvGoods;
	@InjectView(R.id.tv_yunfei)
	TextView tvYunfei;
	@InjectView(R.id.tv_total_price)
	TextView tvTotalPrice;
	@InjectView(R.id.tv_no_temp)
	TextView tvNoTemp;
	@InjectView(R.id.tv_no)
	TextView tvNo;
	@InjectView(R.id.tv_time_temp)
	TextView tvTimeTemp;
	@InjectView(R.id.tv_time)
	TextView tvTime;
	@InjectView(R.id.text)
	TextView text;
	@InjectView(R.id.tv_total)
	TextView tvTotal;
	@InjectView(R.id.tv_2)
	TextView tv2;
	/**
	 * Read from the intent in init; it is 0 when the extra is absent, and that value would then be
	 * sent in the request and to the after-sale screen.
	 */
	private int orderId;
	private String payAmount;
	private String OrderStatus;

	/**
	 * The "orderId" key here must match the key init reads with getIntExtra.
	 */
	public static void actionStart(Context context, int orderId) {
		Intent it = new Intent(context, OrderDetailWaitEvaluateActivity.class);
		it.putExtra("orderId", orderId);
		context.startActivity(it);
	}

	@Override
	protected Object getContentId() {
		return R.layout.activity_order_detail;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		orderId = getIntent().getIntExtra("orderId", 0);
		tvTitleName.setText("待评价订单");
		tv1.setText("售后");
		// Only tv1 is used as an action (after-sale); tv2 is hidden so its space is not kept in
		// the layout.
		tv2.setVisibility(View.GONE);
		ivBack.setOnClickListener(this);
		tv1.setOnClickListener(this);
		// Called last so the listeners and labels are in place before the wait dialog and request
		// start.
		loadData();
	}

	/**
	 * Called from the success callback's try block, so a null recipient address, an empty item
	 * list at get(0) or a bad number throws into that catch. The user then sees the load-failed
	 * toast, and views set before the failure keep their new text.
	 */
	public void dataBindView(ResRecordsBeanOrder data) {
		this.OrderStatus = data.getStatus();
		tvReceiptName.setText(data.getRecipientAddress().getName());
		tvReceiverNumber.setText(data.getRecipientAddress().getPhone());
		tvReceiptAddress.setText("收货地址：" + data.getRecipientAddress().getAddress());

		// The store name comes from the first item only; items from other shops in the same order
		// are not reflected here.
		tvStoreName.setText(data.getItems().get(0).getGoods().getShop().getName());

		List<ResGoodsItemsBean> itemsBeens = data.getItems();
		OrderGoodsItemAdapter orderGoodsItemAdapter = new OrderGoodsItemAdapter(mContext, itemsBeens);
		mlvGoods.setAdapter(orderGoodsItemAdapter);

		// Postage shows as free shipping when it is null or parses to zero. For example, "0.00"
		// parses to 0.0 and shows 包邮, while "8.5" is shown as the raw string "8.5". A non-numeric
		// string throws NumberFormatException, which the caller catches.
		if (data.getPostage() != null) {
			Double dd = Double.parseDouble(data.getPostage());
			if (dd != 0) {
				tvYunfei.setText(data.getPostage());
			} else {
				tvYunfei.setText("包邮");
			}
		} else {
			tvYunfei.setText("包邮");
		}

		payAmount = data.getPayAmount();
		// Both the subtotal and total views show totalAmount with a ¥ prefix, for example "99.00"
		// becomes "¥99.00"; the postage is not added.
		tvTotalPrice.setText("¥" + data.getTotalAmount());
		tvTotal.setText("¥" + data.getTotalAmount());

		// Concatenating with "" turns the id into its decimal text whatever its numeric type.
		tvNo.setText("" + data.getId());

		// The order time is converted to a Long and formatted by DateFormatUtil.toLongTime; a
		// value that does not parse as a long throws into the caller's catch.
		tvTime.setText(DateFormatUtil.toLongTime(Long.valueOf(data.getOrderTime())));

	}

	/**
	 * Shows the wait dialog, then builds the request from the stored user id and this screen's
	 * orderId. The dialog is dismissed in both callbacks.
	 */
	public void loadData() {
		TDialogUtil.showWaitUI(this);
		long USERID = mShareUtils.getUserId();
		String APPKEY = "APP_KEY_PLACEHOLDER";
		long time = System.currentTimeMillis();

		RequestOrderDetail orderBean = new RequestOrderDetail();
		RequestUserBean user = new RequestUserBean();
		user.setUserId(USERID + "");
		orderBean.setUser(user);
		OrderIdBean order = new OrderIdBean();
		order.setId(orderId);
		orderBean.setOrder(order);
		// The sign is computed from the bean holding user and order plus the same time value that
		// is stored on the next line, so sign and request share one timestamp.
		orderBean.setSign(MD5Generator.aboutAddrSign(orderBean, time));
		orderBean.setTime(time);
		orderBean.setAppKey(APPKEY);

		// The bean is serialized with fastjson into the body posted below.
		String shopsJson = JSONObject.toJSONString(orderBean);

		HttpHelper.HttpPostJsonForMyShop("/buy/order/getByUser.do", shopsJson, this, new HttpCallBack() {
			@Override
			public void onSuccess(String msg, String data) {
				// Any exception while parsing or binding is logged and a short message is shown.
				// Fields already set keep their values, and the dialog is still dismissed below.
				try {
					ResOrderDetail resOrderDetail = FastJsonUtil.JsonToBean(data, ResOrderDetail.class);
					// When the response reports no success, nothing is bound and no message is
					// shown; only the dialog is dismissed.
					if (resOrderDetail.isSuccess()) {
						dataBindView(resOrderDetail.getResult());
					}
				} catch (Exception e) {
					Logger.e(TAG, e.getMessage());
					Toast.makeText(OrderDetailWaitEvaluateActivity.this, "订单详情加载失败", Toast.LENGTH_SHORT).show();
				}
				TDialogUtil.dismissWaitUI();
			}

			@Override
			public void onFailure(String msg) {
				// A failed request only closes the dialog; the views keep their layout defaults
				// and no message is shown.
				TDialogUtil.dismissWaitUI();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			// 售后申请
			case R.id.tv_1:
				// Opens the after-sale application for the same orderId this screen loaded.
				OrderApplyAfterSaleActivity.actionStart(mContext, orderId);
				break;

		}
	}

	/**
	 * Delivered on the main thread, so finish() runs on the UI thread. Only Change_APPLY_SERVICE
	 * closes the screen; every other change value is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEvent(OrderChangeInfo event) {
		Logger.e(TAG, "event---->" + event.getClass().getSimpleName());
		switch (event.getChangeInfo()) {
			case OrderChangeInfo.Change_APPLY_SERVICE:
				finish();
				break;
			default:
				break;
		}
	}

}
