/*
 * Turns a chosen media item into playback or a follow-up prompt. play checks login, stores the
 * item on the single shared instance, and then acts on the item's video type. For types 1 and 2 it
 * shows a progress dialog and asks the server for video URLs. For type 3 it shows a purchase
 * dialog or a toast. The callbacks of requestVideoInfo branch on the returned error code. One code
 * leads to a ticket lookup, another to a user-info refresh, and success opens PlayerActivity.
 * Failure paths end in showErrorAndDismiss. Item and dialog are instance fields, so a second play
 * before callbacks finish changes the item they read.
 */
package com.brilavan.superstar.content;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.content.item.MediaItem;
import com.brilavan.superstar.login.LoginActivity;
import com.brilavan.superstar.media.PlayerActivity;
import com.brilavan.superstar.net.GetMyTiketsInfoRequest;
import com.brilavan.superstar.net.GetUserInfoRequest;
import com.brilavan.superstar.net.GetVideoInfoRequest;
import com.brilavan.superstar.util.Helper;

public class MediaPlayHelper {
	private static MediaPlayHelper instance;
	
	private final String TAG = "MediaPlayHelper";

	/**
	 * The first call builds the instance; later calls replace its context and queue, so dialogs
	 * and launches use whatever was passed most recently.
	 */
	public static MediaPlayHelper getInstance(Context c, RequestQueue q) {
		if (instance == null) {
			instance = new MediaPlayHelper(c, q);
		} else {
			instance.context = c;
			instance.requestQueue = q;
		}
		return instance;
	}

	Context context;
	RequestQueue requestQueue;
	/**
	 * Each path that closes the dialog also sets this to null, so the null checks make a second
	 * close do nothing.
	 */
	ProgressDialog progressDialog;

	private MediaPlayHelper(Context c, RequestQueue q) {
		this.context = c;
		this.requestQueue = q;
	}

	/**
	 * Set by play and read by every asynchronous callback below.
	 */
	MediaItem mediaItem;

	public final void play(MediaItem item) {
		// When logged out, only the login screen opens; the item is not stored and no request is
		// sent.
		if (!CurrentUserMeta.isLoggedIn()) {
			LoginActivity.launch(context);
			return;
		}
		mediaItem = item;
		// Any other type value matches no case and does nothing, although mediaItem has already
		// been replaced.
		switch (item.getVideo_type()) {
		case 1:
			// The dialog is indeterminate and not cancelable, so only the request callbacks close
			// it.
			progressDialog = ProgressDialog.show(context, null,
					"正在获取直播信息", true, false);
			requestVideoInfo();
			break;
		case 2:
			progressDialog = ProgressDialog.show(context, null,
					"正在获取回放信息", true, false);
			requestVideoInfo();
			break;
		case 3:
			// start_time is compared with epoch milliseconds. The context must be a MainActivity
			// here, or the casts throw.
			if (item.start_time > System.currentTimeMillis()) {
				Helper.showPurchaseDialog((Activity) context,
						((MainActivity) context).getSupportFragmentManager(),
						item);
			} else {
				Toast.makeText(context, "直播貌似开始啦，下拉刷新一下吧",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
	}

	private void requestVideoInfo() {
		GetVideoInfoRequest query = new GetVideoInfoRequest(
				new Response.Listener<GetVideoInfoRequest>() {
					@Override
					public void onResponse(GetVideoInfoRequest result) {
						if (result.errorCode != null) {
							// For this code the user's tickets are fetched with is_use set to 1,
							// and the count decides the next step.
							if (result.errorCode.equals("2001")) {
								GetMyTiketsInfoRequest query = new GetMyTiketsInfoRequest(
										new Response.Listener<GetMyTiketsInfoRequest>() {
											@Override
											public void onResponse(
													GetMyTiketsInfoRequest result) {
												if (result.errorCode != null) {
													showErrorAndDismiss(ErrorInfoCache
															.getInstance()
															.getErrorMessage(
																	result.errorCode));
												} else {
													for (int i = 0; i < result.ticketInfos
															.size(); ++i) {
														result.ticketInfos
																.get(i)
																.toString();
													}
													int myTicketsCount = result.ticketInfos
															.size();
													// Example: ticket_count 3 and one ticket held gives
													// showTicketTip(activity, 1, 3, 2). With three or
													// more tickets held, the generic error toast is
													// shown instead.
													if (myTicketsCount >= mediaItem.ticket_count) {
														showErrorAndDismiss("网络不给力，请稍后重试");
													} else {
														if (progressDialog != null) {
															progressDialog
																	.cancel();
															progressDialog = null;
														}
														Helper.showTicketTip(
																(Activity) context,
																myTicketsCount,
																mediaItem.ticket_count,
																mediaItem.ticket_count
																		- myTicketsCount);
													}
												}
											}
										}, new Response.ErrorListener() {
											@Override
											public void onErrorResponse(
													VolleyError error) {
												Log.e(TAG,
														"getMyTicketInfos got error: "
																+ error.getMessage(),
														error);
												showErrorAndDismiss("网络不给力，请稍后重试");
											}
										});
								query.addParam("user_meta",
										CurrentUserMeta.userMeta
												.toJsonElement());
								query.addParam("is_use", 1);
								requestQueue.add(query);
							} else if (result.errorCode.equals("2002")) {
								GetUserInfoRequest query = new GetUserInfoRequest(
										new Response.Listener<GetUserInfoRequest>() {
											@Override
											public void onResponse(
													GetUserInfoRequest result) {
												if (result.errorCode != null) {
													showErrorAndDismiss(ErrorInfoCache
															.getInstance()
															.getErrorMessage(
																	result.errorCode));
												} else {
													result.userInfo.toString();
													// The refreshed user is stored and saved before the
													// is_vip check, so it persists on either branch.
													CurrentUserInfo
															.setCurrentUser(result.userInfo);
													CurrentUserInfo
															.save(context);
													if (CurrentUserInfo.currentUser.is_vip) {
														showErrorAndDismiss("网络不给力，请稍后重试");
													} else {
														if (progressDialog != null) {
															progressDialog
																	.cancel();
															progressDialog = null;
														}
														Helper.showVipDialog(
																((MainActivity) context)
																		.getSupportFragmentManager(),
																(Activity) context);
													}
												}
											}
										}, new Response.ErrorListener() {
											@Override
											public void onErrorResponse(
													VolleyError error) {
												Log.e(TAG,
														"Request login got error: "
																+ error.getMessage(),
														error);
												showErrorAndDismiss("网络不给力，请稍后重试");
											}
										});
								query.addParam("user_meta",
										CurrentUserMeta.userMeta
												.toJsonElement());
								query.addParam("user_id",
										CurrentUserMeta.userMeta.user_id);
								requestQueue.add(query);
							} else {
								// Other codes show the cached message for that code; 9002 also
								// clears both the stored meta and the stored user info first.
								if (result.errorCode.equals("9002")) {
									// need clear user info
									CurrentUserMeta.logout(context);
									CurrentUserInfo.logout(context);
								}
								showErrorAndDismiss(ErrorInfoCache.getInstance()
										.getErrorMessage(result.errorCode));
							}
						} else {
							// Only a non-empty URL list counts as success; a null or empty list
							// shows the generic error.
							if (result.videoUrls != null
									&& result.videoUrls.size() > 0) {
								for (int i = 0; i < result.videoUrls.size(); ++i) {
									result.videoUrls.get(i).toString();
								}
								// The dialog is closed before the player launches, and the last
								// argument is true only for video_type 1.
								if (progressDialog != null) {
									progressDialog.cancel();
									progressDialog = null;
								}
								String title = mediaItem.title;
								PlayerActivity.intentTo(context,
										result.videoUrls, title,
										mediaItem.video_id,
										mediaItem.video_type == 1);
							} else {
								showErrorAndDismiss("网络不给力，请稍后重试");
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Transport failures are logged with the exception and shown as the
						// generic network message.
						Log.e(TAG, "GetVideoInfoRequest got error: "
								+ error.getMessage(), error);
						showErrorAndDismiss("网络不给力，请稍后重试");
					}
				});
		// CurrentUserMeta.userMeta is dereferenced here; play reaches this only after the
		// logged-in check.
		query.addParam("user_meta", CurrentUserMeta.userMeta
				.toJsonElement());
		// The server looks the video up by id and type from the stored item.
		query.addParam("video_id", mediaItem.video_id);
		query.addParam("video_type", mediaItem.video_type);
		requestQueue.add(query);
	}

	/**
	 * Shared by failure paths: it shows a short toast and closes the progress dialog if it is
	 * still open.
	 */
	private void showErrorAndDismiss(String error) {
		Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}
}
