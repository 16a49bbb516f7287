/*
 * Holds a follow-status change: which star it concerns and whether it was followed or unfollowed.
 */
package com.brilavan.superstar.event;

/** 
 * description: 关注状态改变
 */
public class AttentionEvent {
	public static final int ATTENTION_ADD = 200;//添加关注
	public static final int ATTENTION_DEL = 400;//取消关注
	
	private String starId;
	/**
	 * The setter accepts any int; nothing ties it to the two constants.
	 */
	private int status;
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getStarId() {
		return starId;
	}
	public void setStarId(String starId) {
		this.starId = starId;
	}
	
	

}
