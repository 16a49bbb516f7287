/*
 * Holds one order change code, meant to be one of the constants below: cancel, pay success or
 * failure, service request, receipt, review or after-sale.
 */
package com.brilavan.superstar.event;

public class OrderChangeInfo {
	public static final int Change_CANCLE_WAIT_PAY=100;
	public static final int Change_CANCLE_WAIT_SENT=111;
	public static final int Change_PAY_OK=200;
	public static final int Change_PAY_Fail=202;
	public static final int Change_OK=300; //订单支付成功取消
	public static final int Change_APPLY_SERVICE=400;
	public static final int Change_OK_RECEICVE=500;
	public static final int Change_Goods_EVALUATE=600;
	public static final int Change_Goods_OK_AFTERSALE=1000;
	/**
	 * The setter accepts any int without checking it.
	 */
	private int changeInfo;

	public int getChangeInfo() {
		return changeInfo;
	}

	public void setChangeInfo(int changeInfo) {
		this.changeInfo = changeInfo;
	}
	
}
