/*
 * Carries one PKInfo value, and setData overwrites the value given at construction.
 */
package com.brilavan.superstar.media.bus;

import com.brilavan.superstar.media.content.item.PKInfo;

public class PKInfoEvent extends BaseEvent<PKInfo>{
	public PKInfo pkInfo;

	public PKInfoEvent(PKInfo pkInfo) {
		this.pkInfo = pkInfo;
	}

	@Override
	public void setData(PKInfo data) {
		this.pkInfo = data;
	}
}
