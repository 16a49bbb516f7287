/*
 * Polls the server once a second for live-room sync data and sends the results out as bus events.
 * A TimerTask counts ticks and, on each tick, asks only for the kinds whose interval divides the
 * tick. Messages, guests, positions and PK state are asked for only when live is true, while gift
 * and vote rankings are asked for in both cases. A successful response posts one event per
 * non-null section and advances maxMessageId, and error code 9002 logs the user out and posts a
 * quit event. start must be called to begin polling.
 */
package com.brilavan.superstar.media.content;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.content.ErrorInfoCache;
import com.brilavan.superstar.media.bus.DanmakuListEvent;
import com.brilavan.superstar.media.bus.GiftTopListEvent;
import com.brilavan.superstar.media.bus.GuestListEvent;
import com.brilavan.superstar.media.bus.PKInfoEvent;
import com.brilavan.superstar.media.bus.PositionKickedEvent;
import com.brilavan.superstar.media.bus.UIControlEvent;
import com.brilavan.superstar.media.bus.VoteListEvent;
import com.brilavan.superstar.media.content.item.DanmakuItem;
import com.brilavan.superstar.media.net.GetSyncInfoRequest;
import com.brilavan.superstar.util.T;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveSyncHelper {
	/**
	 * Intervals count one-second ticks; with these values, tick 0 asks for everything, tick 2 for
	 * messages and PK, tick 4 for messages, guests, positions and PK, and tick 6 for messages,
	 * gifts, votes and PK.
	 */
	int messageInterval = 2;
	int giftInterval = 6;
	int voteInterval = 6;
	int guestInterval = 4;
	int positionInterval = 4;
	int pkInterval = 2;
	boolean live;
	
	Context context;
	RequestQueue requestQueue;
	long videoId;
	/**
	 * Id of the newest message seen, starting at 0 and sent with every poll.
	 */
	long maxMessageId = 0;
	
	public TimerTask timerTask;
	public Timer timer;
	
	public LiveSyncHelper(Context context, RequestQueue requestQueue, long videoId, boolean live) {
		this.context = context;
		this.requestQueue = requestQueue;
		this.videoId = videoId;
		this.live = live;
	}
	
	/**
	 * A repeated call reuses the existing task and timer, so it does not start a second polling
	 * loop.
	 */
	public final void start() {
		if (timerTask == null) {
			timerTask = new TimerTask() {
				// The tick belongs to the task and goes up by one on each run, whether or not a
				// request was sent.
				int tick = 0;
				@Override
				public void run() {
					// Each kind of info is requested only on ticks divisible by its interval
					boolean isMessage = live && (tick % messageInterval == 0);
					boolean isGift = (tick % giftInterval == 0);
					boolean isVote = (tick % voteInterval == 0);
					boolean isGuest = live && (tick % guestInterval == 0);
					boolean isPosition = live && (tick % positionInterval == 0);
					boolean isPK = live && (tick % pkInterval == 0);
					// Ticks with no kind due send nothing; when live is false only every sixth
					// tick (0, 6, 12 and so on) sends a request.
					if (isMessage || isGift || isVote || isGuest || isPosition || isPK) {
						GetSyncInfoRequest request = new GetSyncInfoRequest(new Response.Listener<GetSyncInfoRequest>(){
							@Override
							public void onResponse(GetSyncInfoRequest response) {
								if (response.errorCode != null) {
									// Error code 9002 clears the stored user info and meta, shows
									// the cached error text and posts a QUIT event, and any other
									// error code is ignored.
									if (response.errorCode.equals("9002")) {
										CurrentUserInfo.logout(context);
										CurrentUserMeta.logout(context);
										T.show(context, ErrorInfoCache.getInstance().getErrorMessage(response.errorCode));
										UIControlEvent event = new UIControlEvent(UIControlEvent.QUIT, true);
										BusProvider.getBus().post(event);
									}
								}
								else {
									if (response.msgInfo != null && response.msgInfo.messages != null) {
										List<DanmakuItem> list = response.msgInfo.messages;
										if (list.size() > 0) {
											// The last entry is taken as the newest, so the order
											// of messages in the response decides the next
											// maxMessageId.
											DanmakuItem item = list.get(list.size() - 1);
											maxMessageId = item.message_id;
										}
										DanmakuListEvent event = new DanmakuListEvent(response.msgInfo.messages);
										BusProvider.getBus().post(event);
									}
									if (response.giftInfo != null) {
										GiftTopListEvent event = new GiftTopListEvent(response.giftInfo);
										BusProvider.getBus().post(event);
									}
									if (response.voteInfo != null) {
										VoteListEvent event = new VoteListEvent(response.voteInfo);
										BusProvider.getBus().post(event);
									}
									if (response.guestInfo != null && response.guestInfo.guest_list != null) {
										GuestListEvent event = new GuestListEvent(response.guestInfo.guest_list);
										BusProvider.getBus().post(event);
									}
									if (response.positionInfo != null) {
										PositionKickedEvent event = new PositionKickedEvent(response.positionInfo);
										BusProvider.getBus().post(event);
									}
									
									if (response.pkInfo != null) {
										PKInfoEvent event = new PKInfoEvent(response.pkInfo);
										BusProvider.getBus().post(event);
									}
								}
							}
						}, new Response.ErrorListener(){
							@Override
							public void onErrorResponse(VolleyError error) {
								// Failures are only logged, and the next due tick simply tries
								// again.
								Log.e("LiveSyncHelper", "GetSyncInfo got error: " + error.getMessage(), error);
							}
						});
						request.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
						request.addParam("video_id", videoId);
						request.addParam("is_ret_msg", isMessage?1:0);
						// The id is sent even on ticks that do not ask for messages, and it is
						// read when the request is built, so a response still in flight can
						// advance it later.
						request.addParam("max_message_id", maxMessageId);
						request.addParam("is_ret_gift", isGift?1:0);
						request.addParam("is_ret_vote", isVote?1:0);
						request.addParam("is_ret_guest", isGuest?1:0);
						request.addParam("is_ret_position", isPosition?1:0);
						request.addParam("is_ret_pk", isPK?1:0);
						requestQueue.add(request);
					}
					tick++;
				}
			};
		}
		if (timer == null) {
			timer = new Timer();
			// The first run comes after 100 ms and later runs come every 1000 ms, using Timer's
			// fixed-delay scheduling, so a slow run pushes later ticks back.
			timer.schedule(timerTask, 100, 1000);
		}
	}
}
