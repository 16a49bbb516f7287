/*
 * Carries a video id and a name id as public mutable fields.
 */
package com.brilavan.superstar.media.bus;

public class ChoiceStarEvent {
	public long videoId;
	public long nameId;

	public ChoiceStarEvent(long videoId, long nameId) {
		this.videoId = videoId;
		this.nameId = nameId;
	}
}
