/*
 * Holds a cart change code, meant to be goods deleted or goods edited; the stored int is not
 * checked.
 */
package com.brilavan.superstar.event;

/**
 * 购物车的数据改变
 */
public class ShopCarChangeInfo {
	public static final int Change_GOODS_DEL=100;
	public static final int Change_GOODS_EDIT=200;

	
	private int changeInfo;

	public int getChangeInfo() {
		return changeInfo;
	}

	public void setChangeInfo(int changeInfo) {
		this.changeInfo = changeInfo;
	}
	
}
