/*
 * Sends gifts one at a time: each SendGiftEvent from the bus is queued, and a single worker
 * Runnable on Helper.executor drains the queue, building one SendGiftRequest per event and adding
 * it to MainActivity.requestQueue. Every response or error refetches current user info, and a
 * successful response reposts gift-ranking and vote data as bus events. The running flag, set and
 * cleared under lock together with the queue-empty check, decides whether a new drain run has to
 * be started. register must be called before events are received.
 */
package com.brilavan.superstar.media.content;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.media.bus.GiftTopListEvent;
import com.brilavan.superstar.media.bus.SendGiftEvent;
import com.brilavan.superstar.media.bus.VoteListEvent;
import com.brilavan.superstar.media.net.SendGiftRequest;
import com.brilavan.superstar.util.Helper;
import com.squareup.otto.Subscribe;

import java.util.concurrent.LinkedBlockingQueue;

public class GiftSyncHelper {
	Context context;
	LinkedBlockingQueue<SendGiftEvent> queue = new LinkedBlockingQueue<SendGiftEvent>();
	TaskThread taskThread = new TaskThread(this);
	
	private boolean registered = false;
	
	private static GiftSyncHelper instance = null;
	private Object lock = new Object();
	
	private GiftSyncHelper() {
		
	}
	
	/**
	 * Creates the shared instance on first use and rebinds its context on every call, so the
	 * latest caller's context is the one used for later user-info refreshes.
	 */
	public static GiftSyncHelper getInstance(Context context) {
		if (instance == null) {
			instance = new GiftSyncHelper();
		}
		instance.context = context;
		return instance;
	}
	
	/**
	 * The flag keeps this object from being registered on the bus more than once when register is
	 * called repeatedly.
	 */
	public final void register() {
		if (!registered) {
			BusProvider.getBus().register(this);
		}
		registered = true;
	}
	
	public final void unregister() {
		// Clearing running makes the worker loop stop before its next queue check.
		taskThread.running = false;
		if (registered) {
			registered = false;
			BusProvider.getBus().unregister(this);
		}
	}
	
	@Subscribe
	public void sendGift(SendGiftEvent sendGiftEvent){
		try {
			queue.put(sendGiftEvent);
			// The event is queued before this check, and the check shares a lock with the worker's
			// empty test, so an event that arrives while the worker is exiting starts a fresh run
			// rather than being left in the queue.
			synchronized (lock) {
				if ((taskThread != null) && taskThread.running == false) {
					taskThread.running = true;
					Helper.executor.execute(taskThread);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/** Drains the queued gift events, sending one request per event. */
	public class TaskThread implements Runnable{
		public boolean running;
		
		final GiftSyncHelper helper;
		public TaskThread(GiftSyncHelper helper) {
			this.helper = helper;
		}

		@Override
		public void run() {
			while(running) {
				synchronized (helper.lock) {
					// Clearing running inside the lock pairs with the check in sendGift, so the
					// next event restarts the worker.
					if (helper.queue.size() <= 0) {
						running = false;
						break;
					}
				}
				// poll does not block here, because the queue was just seen as non-empty and only
				// this loop removes items.
				SendGiftEvent sendGiftEvent = helper.queue.poll();
				
				SendGiftRequest sendGiftRequest = new SendGiftRequest(
						new Listener<SendGiftRequest>(){
							@Override
							public void onResponse(SendGiftRequest response) {
								// User info is refetched after success and failure alike, as the
								// error listener does the same.
								CurrentUserInfo.fetchUserInfo(helper.context, MainActivity.requestQueue);
								if (response != null && response.errorCode != null) {
								}
								else {
									if (response.giftInfo != null) {
										GiftTopListEvent event = new GiftTopListEvent(response.giftInfo);
										BusProvider.getBus().post(event);
									}
									if (response.voteInfo != null) {
										VoteListEvent event = new VoteListEvent(response.voteInfo);
										BusProvider.getBus().post(event);
									}
								}
							}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						CurrentUserInfo.fetchUserInfo(helper.context, MainActivity.requestQueue);
					}
				});
				// The parameters are read from the event and the current user meta when the
				// request is built, not when it is sent.
				sendGiftRequest.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
				sendGiftRequest.addParam("video_id", sendGiftEvent.videoId);
				sendGiftRequest.addParam("name_id", sendGiftEvent.nameId);
				sendGiftRequest.addParam("gift_id", sendGiftEvent.giftId);
				sendGiftRequest.addParam("send_type", sendGiftEvent.sendType);
				MainActivity.requestQueue.add(sendGiftRequest);
			}
		}
	}
}
