/*
 * Holds a push message status code next to message type constants; infoStatus is a plain int that
 * nothing here checks.
 */
package com.brilavan.superstar.event;

/** 
 * description: 极光推送消息类型  
 */
public class JPushInfoReceiver {
	public static final int INFP_ADD = 100;
	public static final int INFO_TYPE_ACTIVITY = 1;
	public static final int INFO_TYPE_NOTICE = 2;//系统公告类型
	public static final int INFO_TYPE_ORDER = 3;
	
	private int infoStatus;
	
	public int getInfoStatus() {
		return infoStatus;
	}
	public void setInfoStatus(int infoStatus) {
		this.infoStatus = infoStatus;
	}

}
