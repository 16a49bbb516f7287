/*
 * Holds one gift-send order: which gift, for which video and name id, and a send type code.
 */
package com.brilavan.superstar.media.bus;

public class SendGiftEvent {
	public long giftId;
	public long videoId;
	public long nameId;
	public int sendType;

	public SendGiftEvent(long giftId, long videoId, long nameId, int sendType) {
		this.giftId = giftId;
		this.videoId = videoId;
		this.nameId = nameId;
		this.sendType = sendType;
	}
}
