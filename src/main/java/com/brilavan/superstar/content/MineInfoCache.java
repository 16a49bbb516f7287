/*
 * Process-wide cache of the user's tickets, VIP info, watch history and show reminders. Each load
 * method queues Volley requests whose listeners store the reply in a public field, stamp its
 * update time and post a change event on the bus. VIP info and history are also written as JSON to
 * the "mineInfo" preferences, and failures post the same event with null. Each reminder pairs an
 * AlarmManager alarm keyed by video id with an entry in a JSON list in those preferences, loaded
 * lazily into the reminders field. Every request reads CurrentUserMeta.userMeta, which must be set
 * first.
 */
package com.brilavan.superstar.content;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavan.superstar.broadcast.ShowRemindBroadCast;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.HistoryInfoChangeEvent;
import com.brilavan.superstar.bus.MyTiketsInfoChangeEvent;
import com.brilavan.superstar.bus.ShowRemindChangeEvent;
import com.brilavan.superstar.bus.VipInfoChangeEvent;
import com.brilavan.superstar.content.item.MediaItem;
import com.brilavan.superstar.content.item.MyTicketsInfo;
import com.brilavan.superstar.content.item.VipInfo;
import com.brilavan.superstar.net.GetHistoryInfoRequest;
import com.brilavan.superstar.net.GetMyTiketsInfoRequest;
import com.brilavan.superstar.net.GetVipInfoRequest;
import com.brilavan.superstar.net.UseActivationCodeRequest;
import com.brilavan.superstar.util.T;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MineInfoCache {
	public static String prefsName = "mineInfo";
	public static String logTag = MineInfoCache.class.getSimpleName();
	

	private static MineInfoCache instance;

	/**
	 * Each *UpdatedAt field holds System.currentTimeMillis() from the last successful reply for
	 * its list and stays 0 until one arrives.
	 */
	public long ticketsUpdatedAt;
	/**
	 * Accumulates both replies of loadTickets; it is null from the start of each call until the
	 * first successful reply.
	 */
	public List<MyTicketsInfo> tickets;

	public long vipUpdatedAt;
	public List<VipInfo> vipInfos;
	
	public long historyUpdatedAt;
	public List<MediaItem> history;
	/**
	 * Loaded on the first addReminder or removeReminder; addReminder replaces a null or empty
	 * value with a list it builds.
	 */
	public List<MediaItem> reminders;
	
	private final int maxSize = 4000;

	private MineInfoCache() {
	}

	/**
	 * Created on first call and kept for the life of the process.
	 */
	public static MineInfoCache getInstance() {
		if(instance == null) {
			instance = new MineInfoCache();
		}
		
		return instance;
	}
	
	public List<MediaItem> loadReminders(Context context) {
		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Reminders are stored under the MediaItem class name plus "remind", separate from the
		// history key, which is the bare class name.
		String key = MediaItem.class.getName() + "remind";
		String mediaStoredJson = prefs.getString(key, "");
		Gson gson = new Gson();
		Type myType1 = new TypeToken<List<MediaItem>>(){}.getType();
		// Callers treat a null result, or an empty list, as no stored reminders.
		List<MediaItem> stored = gson.fromJson(mediaStoredJson, myType1);
		
		return stored;
	}
	
	//摘除
	public void  removeReminder(Context context, MediaItem item) {
		// Cancels the alarm first, then drops the item from the list and saves. This works even
		// for a video that was never added, since cancelling an unknown alarm does nothing.
		AlarmManager mAlarmManager;
		mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// For cancel to find the alarm, this intent must match the one addReminder built: same
		// receiver, a data URI from the video id and a request code from the id. Extras are not
		// part of that match.
		Intent mIntent = new Intent(context, ShowRemindBroadCast.class);
		mIntent.setData(Uri.parse(item.getVideo_id() + ""));
		 PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int)item.getVideo_id(), mIntent, 0);
		
        //取消闹钟  
		mAlarmManager.cancel(pendingIntent);
		//删除缓存
		if(reminders == null) {
			// If nothing was stored, reminders stays null here, and the event and saved JSON below
			// carry null.
			reminders = loadReminders(context);
		}
		if(reminders != null && reminders.size() > 0) {
			Iterator<MediaItem> iterator = reminders.iterator();
			  while (iterator.hasNext()) {
			    MediaItem media = iterator.next();
			    // Removes every entry with that id, not just the first.
			    if (media.getVideo_id() == item.getVideo_id()) {
			      iterator.remove();
			    }
			  }
		}
		
		BusProvider.getBus().post(new ShowRemindChangeEvent(reminders));
		String key = MediaItem.class.getName() + "remind";
		saveToPrefs(context, reminders, key);
	}
	
	
	
	/**
	 * Synchronized on the singleton so two concurrent adds of the same video cannot both pass the
	 * duplicate check.
	 */
	public synchronized void addReminder(Context context , MediaItem item) {
		
		if(reminders == null) {
			reminders = loadReminders(context);
		}
		Boolean isExist = false;
		if(reminders != null && reminders.size() > 0) {
			for(MediaItem media : reminders) {
				if(media.getVideo_id() == item.getVideo_id()) {
					isExist = true;
					break;
				}
			}
		}
		// A video already in the list gets no second alarm, so each id keeps a single reminder.
		if(!isExist) {//不存在才设置
			AlarmManager mAlarmManager;    
			mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent mIntent = new Intent(context, ShowRemindBroadCast.class);
			// The whole MediaItem travels as an extra so the broadcast receiver can show it when
			// the alarm fires.
			mIntent.putExtra("showInfo", item);
			mIntent.setData(Uri.parse(item.getVideo_id() + ""));
			 // start_time is passed straight to RTC_WAKEUP below, so it must be wall-clock epoch
			 // milliseconds.
			 PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int)item.getVideo_id(), mIntent, 0);
			//设置闹钟
			long triggerAtTime = item.getStart_time();
			//第一个参数是警报类型 
			//ELAPSED_REALTIME代表相对时间，到固定的一段时间后会唤醒手机发送intent 
			//RTC代表绝对时间（可以在setTime里设置绝对时间） 
			//RTC_WAKEUP：无论当时手机处于何种模式，都唤醒手机并传递intent    
			mAlarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
			
			// With a null or empty list, preferences are read again; a non-empty stored list is
			// reused, otherwise a new list is started.
			if(reminders != null && reminders.size() > 0) {
				reminders.add(item);
			} else {
				SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
				String key = MediaItem.class.getName() + "remind";
				String mediaStoredJson = prefs.getString(key, "");
				Gson gson = new Gson();
				Type myType1 = new TypeToken<List<MediaItem>>(){}.getType();
				List<MediaItem> stored = gson.fromJson(mediaStoredJson, myType1);
				
				if(stored != null && stored.size() > 0) {
					reminders = stored;
					reminders.add(item);
				} else {
					reminders = new ArrayList<MediaItem>();
					reminders.add(item);
				}
				
			}
			
			String key = MediaItem.class.getName() + "remind";
			saveToPrefs(context, reminders, key);
		}
		
	}
	/**
	 * Sends two requests, one with is_use 1 and one with 0, that share one listener. Each reply is
	 * appended to tickets in arrival order, and the list is reset at the start of each call.
	 */
	public void loadTickets(final Context context, RequestQueue queue) {
		tickets = null;
		Listener<GetMyTiketsInfoRequest> listener = new Listener<GetMyTiketsInfoRequest>() {
			@Override
			public void onResponse(GetMyTiketsInfoRequest response) {
				GetMyTiketsInfoRequest myResponse = response;
				if (myResponse.errorCode != null) {
					String msg = ErrorInfoCache.getInstance().getErrorMessage(myResponse.errorCode);
					Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

					MyTiketsInfoChangeEvent event = new MyTiketsInfoChangeEvent(null);
					BusProvider.getBus().post(event);
				}
				else {
					for (int i = 0; i < myResponse.ticketInfos.size(); i++) {
						myResponse.ticketInfos.get(i).toString();
					}
					// The copy keeps later appends out of the reply's own list, which the event
					// below still carries unchanged.
					if(tickets == null) {
						tickets = new ArrayList<MyTicketsInfo>(myResponse.ticketInfos);
					}else{
						tickets.addAll(myResponse.ticketInfos);
					}
					
					ticketsUpdatedAt = System.currentTimeMillis();
					// Each reply posts its own event with only that reply's tickets, and its
					// ticketPage as count, so subscribers receive one event per reply.
					MyTiketsInfoChangeEvent event = new MyTiketsInfoChangeEvent(myResponse.ticketInfos);
					event.count = myResponse.ticketPage;
					BusProvider.getBus().post(event);

				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				Log.e(logTag, "getMyTicketInfos got error: " + error.getMessage(), error);

				MyTiketsInfoChangeEvent event = new MyTiketsInfoChangeEvent(null);
				BusProvider.getBus().post(event);
				T.showToast(context, "网络出错了");
			}
		};
		// Both requests share user_meta; only is_use and the matching constructor argument differ.
		GetMyTiketsInfoRequest request = new GetMyTiketsInfoRequest(listener, 1, errorListener);
		request.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
		request.addParam("is_use", 1);
		queue.add(request);
		
		GetMyTiketsInfoRequest request2 = new GetMyTiketsInfoRequest(listener, 0, errorListener);
		request2.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
		request2.addParam("is_use", 0);
		queue.add(request2);
	}
	
	/**
	 * Unlike tickets, one request and one event. On success the stored list is also saved to
	 * preferences under the VipInfo class name.
	 */
	public void loadVipInfo(final Context context, RequestQueue queue) {
		Listener<GetVipInfoRequest> listener = new Listener<GetVipInfoRequest>() {
			@Override
			public void onResponse(GetVipInfoRequest response) {
				GetVipInfoRequest myResponse = response;
				if (myResponse.errorCode != null) {
					VipInfoChangeEvent event = new VipInfoChangeEvent(null);
					BusProvider.getBus().post(event);

					String msg = ErrorInfoCache.getInstance().getErrorMessage(myResponse.errorCode);
					Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
				}
				else {
					for (int i = 0; i < myResponse.vips.size(); i++) {
						myResponse.vips.get(i).toString();
					}
					// The reply's list itself is stored, then handed to the event and serialized,
					// so all three refer to one list.
					vipInfos = myResponse.vips;
					vipUpdatedAt = System.currentTimeMillis();
					VipInfoChangeEvent event = new VipInfoChangeEvent(vipInfos);
					BusProvider.getBus().post(event);
					
					//cache to prefs
					saveToPrefs(context, vipInfos, VipInfo.class.getName());

				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				Log.e(logTag, "GetBannerInfo got error: " + error.getMessage(), error);

				VipInfoChangeEvent event = new VipInfoChangeEvent(null);
				BusProvider.getBus().post(event);
				T.showToast(context, "网络出错了");
			}
		};
		GetVipInfoRequest request = new GetVipInfoRequest(listener, errorListener);
		request.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
		queue.add(request);
	}
	
	/**
	 * Fetches watch history with max_id 0. A successful reply replaces history outright instead of
	 * appending to it.
	 */
	public void loadHistory(final Context context, RequestQueue queue) {
		Listener<GetHistoryInfoRequest> listener = new Listener<GetHistoryInfoRequest>() {
			@Override
			public void onResponse(GetHistoryInfoRequest response) {
				GetHistoryInfoRequest myResponse = response;
				if (myResponse.errorCode != null) {
					HistoryInfoChangeEvent event = new HistoryInfoChangeEvent(null);
					BusProvider.getBus().post(event);
					String msg = ErrorInfoCache.getInstance().getErrorMessage(myResponse.errorCode);
					Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
				}
				else {
					for (int i = 0; i < myResponse.lives.size(); i++) {
						myResponse.lives.get(i).toString();
					}
					// Saved below under the bare MediaItem class name, distinct from the reminders
					// key.
					history = myResponse.lives;
					historyUpdatedAt = System.currentTimeMillis();
					HistoryInfoChangeEvent event = new HistoryInfoChangeEvent(history);
					BusProvider.getBus().post(event);
					
					//cache to prefs
					saveToPrefs(context, history, MediaItem.class.getName());

				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error) {
				Log.e(logTag, "getMyWatchRecords got error: " + error.getMessage(), error);

				HistoryInfoChangeEvent event = new HistoryInfoChangeEvent(null);
				BusProvider.getBus().post(event);
				T.showToast(context, "网络出错了");
			}
		};
		GetHistoryInfoRequest request = new GetHistoryInfoRequest(listener, errorListener);
		request.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
		request.addParam("max_id", 0);
		queue.add(request);
	}
	
	
	/**
	 * Redeems an activation code (use_type: what the code is used for, from the host screen);
	 * the outcome arrives as an ActivationCodeInfoEvent.
	 */
	public void useActivationCode(Context context, RequestQueue queue, int useType, String code) {
		// The result is handled entirely by the two listener classes, which receive this cache and
		// the context.
		UseActivationCodeRequest request = new UseActivationCodeRequest(
				new ActivationCodeResponseListener(this, context), new ActivationCodeErrorListener(this, context));
		request.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
		request.addParam("use_type", useType);
		request.addParam("activation_code", code);
		queue.add(request);
	}

	/**
	 * Serializes any object to JSON with Gson and stores it under the given key. apply() writes to
	 * disk asynchronously, but reads through the same preferences see the new value at once.
	 */
	private static void saveToPrefs(Context context, Object object, String className) {
		SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		Gson gson = new Gson();
		String json = gson.toJson(object);
		editor.putString(className, json);
		
		editor.apply();  
		
	}
	
}
