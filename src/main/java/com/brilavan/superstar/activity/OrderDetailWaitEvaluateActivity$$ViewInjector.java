/*
 * Binds the wait-evaluate order detail screen's view fields to views looked up by resource id, and
 * clears them again. inject asks the Finder for each id as a required view, casts it to the
 * field's widget type and assigns it on the target. reset sets the same nineteen fields back to
 * null, so the two methods must keep the same field list.
 */
package com.brilavan.superstar.activity;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class OrderDetailWaitEvaluateActivity$$ViewInjector
{
	/**
	 * Every lookup uses findRequiredView, so a layout missing any of these ids stops injection
	 * there. The quoted string names the field in the error ButterKnife raises. Fields assigned
	 * before that point keep their views.
	 */
	public static void inject(ButterKnife.Finder finder, final OrderDetailWaitEvaluateActivity target, Object source)
	{
		// One local is reused for each lookup; it only carries the found view to the cast on the
		// next statement.
		android.view.View view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_title_name,
				"field 'tvTitleName'");
		target.tvTitleName = (android.widget.TextView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.iv_back,
				"field 'ivBack'");
		target.ivBack = (android.widget.ImageView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_shouhuo,
				"field 'tvShouhuo'");
		target.tvShouhuo = (android.widget.TextView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_receipt_name,
				"field 'tvReceiptName'");
		target.tvReceiptName = (android.widget.TextView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_receiver_number,
				"field 'tvReceiverNumber'");
		target.tvReceiverNumber = (android.widget.TextView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_receipt_address,
				"field 'tvReceiptAddress'");
		target.tvReceiptAddress = (android.widget.TextView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.iv_shop,
				"field 'ivShop'");
		target.ivShop = (android.widget.ImageView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_store_name,
				"field 'tvStoreName'");
		target.tvStoreName = (android.widget.TextView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.mlv_goods,
				"field 'mlvGoods'");
		// The goods list is cast to the app's own MyListView, so the view at mlv_goods must be
		// that class or a subclass, or the cast throws ClassCastException.
		target.mlvGoods = (com.brilavan.superstar.widget.view.MyListView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_yunfei,
				"field 'tvYunfei'");
		target.tvYunfei = (android.widget.TextView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_total_price,
				"field 'tvTotalPrice'");
		target.tvTotalPrice = (android.widget.TextView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_no_temp,
				"field 'tvNoTemp'");
		target.tvNoTemp = (android.widget.TextView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_no,
				"field 'tvNo'");
		target.tvNo = (android.widget.TextView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_time_temp,
				"field 'tvTimeTemp'");
		target.tvTimeTemp = (android.widget.TextView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_time,
				"field 'tvTime'");
		target.tvTime = (android.widget.TextView)view;
		// The id here is the bare name text, unlike the tv_ prefixed ids around it, and it feeds
		// the field also named text.
		view = (android.view.View) finder.findRequiredView(source, R.id.text,
				"field 'text'");
		target.text = (android.widget.TextView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_total,
				"field 'tvTotal'");
		target.tvTotal = (android.widget.TextView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_2,
				"field 'tv2'");
		target.tv2 = (android.widget.TextView)view;
		view = (android.view.View) finder.findRequiredView(source, R.id.tv_1,
				"field 'tv1'");
		target.tv1 = (android.widget.TextView)view;
	}

	/**
	 * Nulling every field drops the target's references to its views; any later use of these
	 * fields before another inject would throw NullPointerException.
	 */
	public static void reset(OrderDetailWaitEvaluateActivity target)
	{
		target.tvTitleName = null;
		target.ivBack = null;
		target.tvShouhuo = null;
		target.tvReceiptName = null;
		target.tvReceiverNumber = null;
		target.tvReceiptAddress = null;
		target.ivShop = null;
		target.tvStoreName = null;
		target.mlvGoods = null;
		target.tvYunfei = null;
		target.tvTotalPrice = null;
		target.tvNoTemp = null;
		target.tvNo = null;
		target.tvTimeTemp = null;
		target.tvTime = null;
		target.text = null;
		target.tvTotal = null;
		target.tv2 = null;
		target.tv1 = null;
	}
}
