/*
 * Keeps the user profile in a static field, persisted as JSON under "user.info" in the default
 * shared preferences. load must run first, because isOutdated, markOutdated, logout and save all
 * dereference currentUser. fetchUserInfo stores and saves a successful server result and announces
 * results through postUserInfoChanged.
 */
package com.brilavan.superstar.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.UserInfoChangedEvent;
import com.brilavan.superstar.content.item.UserInfo;
import com.brilavan.superstar.net.GetUserInfoRequest;

public class CurrentUserInfo {
	public static String TAG = "CurrentUserInfo";

	private static String PREF_KEY = "user.info";

	public static UserInfo currentUser;

	public static void load(final Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context
				.getApplicationContext());
		// A missing key yields an empty string. Gson returns null for empty input, and the next
		// check replaces that null with a blank UserInfo.
		String str = pref.getString(PREF_KEY, "");
        Gson gson = new Gson();
        currentUser = gson.fromJson(str, UserInfo.class);
		if (currentUser == null) currentUser = new UserInfo();
	}

	/**
	 * A null argument is ignored, so currentUser keeps its previous value.
	 */
	public static void setCurrentUser(final UserInfo info) {
		if (info != null) {
			currentUser = info;
		}
	}

	public static boolean isOutdated() {
		return currentUser.outdated;
	}

	public static void markOutdated() {
		currentUser.outdated = true;
	}

	/**
	 * Requests the profile for CurrentUserMeta.userMeta.user_id. Every outcome posts exactly one
	 * UserInfoChangedEvent.
	 */
	public static void fetchUserInfo(final Context context, RequestQueue requestQueue) {
		GetUserInfoRequest request =
				new GetUserInfoRequest(new Response.Listener<GetUserInfoRequest>() {
					@Override public void onResponse(GetUserInfoRequest response) {
						if (response.errorCode != null) {
							// The server error code is turned into display text through
							// ErrorInfoCache, and currentUser is left as it was.
							String errorMessage = ErrorInfoCache.getInstance().getErrorMessage(response.errorCode);
							postUserInfoChanged(null, errorMessage);
						} else {
							new StringBuilder("GetUserInfo success ").append(response.userInfo.toString());
							CurrentUserInfo.setCurrentUser(response.userInfo);
							// Saved before the event is posted, so subscribers reacting to it find
							// the new profile already written to preferences.
							save(context);
							postUserInfoChanged(CurrentUserInfo.currentUser, "");
						}
					}
				}, new Response.ErrorListener() {
					@Override public void onErrorResponse(VolleyError error) {
						Log.e(TAG, "GetUserInfo got error: " + error.getMessage(), error);
						// Network failures report a fixed message instead of an ErrorInfoCache
						// lookup.
						postUserInfoChanged(null, "网络出错了");
					}
				});
		// Both parameters read CurrentUserMeta.userMeta, which must be set before this call or it
		// throws.
		request.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
		request.addParam("user_id", CurrentUserMeta.userMeta.user_id);
		requestQueue.add(request);
	}

	public static void postUserInfoChanged(UserInfo info, String errorMessage) {
		UserInfoChangedEvent event = new UserInfoChangedEvent(info, errorMessage);
		BusProvider.getBus().post(event);
	}

	public static boolean isLoggedIn() {
		// A user counts as logged in when loaded with a user_id of 0 or above. logout sets the id
		// to -1.
		return currentUser != null && currentUser.user_id >= 0;
	}

	public static void logout(Context context) {
		// Only the id is cleared, so the other profile fields stay in memory and in the saved
		// JSON.
		currentUser.user_id = -1;
		save(context);
	}

	public static void save(Context context) {
		// A null context skips persisting, and the in-memory user is unchanged either way.
		if (context != null) {
			SharedPreferences pref =
					PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
			SharedPreferences.Editor editor = pref.edit();
            String json = currentUser.toJson();
            editor.putString(PREF_KEY, json);
			editor.apply();
		}
	}

}
