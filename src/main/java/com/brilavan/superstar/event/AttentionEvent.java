package com.brilavan.superstar.event;

/** 
 * description: 关注状态改变
 */
public class AttentionEvent {
	/**
	 * Add and cancel codes are distinct values, so a single int tells them apart.
	 */
	public static final int ATTENTION_ADD = 200;//添加关注
	public static final int ATTENTION_DEL = 400;//取消关注
	
	private String starId;
	private int payStatus;
	
	public int getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}
	public String getStarId() {
		return starId;
	}
	public void setStarId(String starId) {
		this.starId = starId;
	}
	
	

}
