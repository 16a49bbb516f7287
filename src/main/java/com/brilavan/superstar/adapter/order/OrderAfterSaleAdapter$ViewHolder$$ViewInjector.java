/*
 * Wires the ten view fields of an after-sale order row holder to views found by id in its layout,
 * and clears them again. The adapter's holder constructor calls inject through ButterKnife. Reset
 * sets the same ten fields back to null.
 */
package com.brilavan.superstar.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;
import com.brilavan.superstar.widget.view.MyListView;

public class OrderAfterSaleAdapter$ViewHolder$$ViewInjector
{
	/**
	 * Each lookup goes through the finder against source, normally the row's root view. The quoted
	 * text names the target field so that a missing id produces a readable error. Each result is
	 * then cast to the field's type, so a layout view of another class fails here with a
	 * ClassCastException rather than later during binding.
	 */
	public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.adapter.order.OrderAfterSaleAdapter.ViewHolder target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
		target.tvOrderStatus = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_order_status_detail, "field 'tvOrderStatusDetail'");
		target.tvOrderStatusDetail = (TextView)view;
		view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
		target.ivShop = (ImageView)view;
		view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
		target.tvStoreName = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
		target.tvOrderNo = (TextView)view;
		view = finder.findRequiredView(source, R.id.ll_order_id, "field 'llOrderId'");
		target.llOrderId = (LinearLayout)view;
		view = finder.findRequiredView(source, R.id.mlv_goods, "field 'mlvGoods'");
		target.mlvGoods = (MyListView)view;
		view = finder.findRequiredView(source, R.id.tv_order_post, "field 'tvOrderPost'");
		target.tvOrderPost = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
		target.tvTotalPrice = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_apply_shouhou, "field 'tvApplyShouhou'");
		target.tvApplyShouhou = (TextView)view;
	}

	/**
	 * Nulls every field set by inject, in the same order, so the holder no longer keeps references
	 * to the views of a layout it is detached from.
	 */
	public static void reset(com.brilavan.superstar.adapter.order.OrderAfterSaleAdapter.ViewHolder target)
	{
		target.tvOrderStatus = null;
		target.tvOrderStatusDetail = null;
		target.ivShop = null;
		target.tvStoreName = null;
		target.tvOrderNo = null;
		target.llOrderId = null;
		target.mlvGoods = null;
		target.tvOrderPost = null;
		target.tvTotalPrice = null;
		target.tvApplyShouhou = null;
	}
}
