/*
 * Holds one address change code, meant to be one of the constants below; the setter accepts any
 * int without checking.
 */
package com.brilavan.superstar.event;

public class AddrChangeInfo {
	public static final int Change_ADD=100;
	public static final int Change_EDIT=200;
	public static final int Change_DEL=300; //增加 删除  修改
	public static final int CHange_DEF=400;  //设置默认地址  默认地址变化
	
	private int changeInfo;

	public int getChangeInfo() {
		return changeInfo;
	}

	public void setChangeInfo(int changeInfo) {
		this.changeInfo = changeInfo;
	}
	
}
