/*
 * Holds which part of the user profile changed (avatar, name, sex, age), or a login, logout or
 * general info change; any int is accepted.
 */
package com.brilavan.superstar.event;

/** 
 * description: 用户信息改变  
 */
public class UserInfoChange {
	public static final int Change_AVATAR=100;
	public static final int Change_NAME=200;
	public static final int Change_SEX=300;
	public static final int Change_AGE=400;
	public static final int Change_Login=500;
	public static final int Change_Exit=600;
	public static final int Change_INFO=1000;
	
	private int changeInfo;

	public int getChangeInfo() {
		return changeInfo;
	}

	public void setChangeInfo(int changeInfo) {
		this.changeInfo = changeInfo;
	}

}
