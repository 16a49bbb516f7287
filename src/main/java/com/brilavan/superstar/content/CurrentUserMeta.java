/*
 * Keeps the signed-in user's metadata in one static field, restored from and written back to the
 * default SharedPreferences as JSON under one key. load must run before isLoggedIn is meaningful
 * or logout is called. setCurrent swaps the object in memory only, so save is needed to persist
 * it.
 */
package com.brilavan.superstar.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.brilavan.superstar.content.item.UserMeta;
import com.brilavan.superstar.util.Logger;

public class CurrentUserMeta {

	private static String SHARED_PREFERENCE_NAME = "user.meta";
	public static UserMeta userMeta;

	public static void load(Context ctx) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(ctx.getApplicationContext());
		Gson gson = new Gson();
		String meta = sp.getString(SHARED_PREFERENCE_NAME, "");
		// Gson gives null for the empty default, so a first run falls through to a fresh UserMeta
		// below.
		userMeta = gson.fromJson(meta, UserMeta.class);
		if (userMeta == null) {
			userMeta = new UserMeta();
		}
	}

	public static void setCurrent(UserMeta um) {
		if (um != null) {
			userMeta = um;
		}
	}

	public static boolean isLoggedIn() {
		// A user_id of -1, as logout sets, counts as logged out.
		return userMeta != null && userMeta.user_id >= 0
				&& userMeta.token != null;
	}

	public static void logout(Context ctx) {
		userMeta.user_id = -1;
		userMeta.token = null;
		save(ctx);
	}

	public static void save(Context ctx) {
		if (ctx != null) {
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(ctx.getApplicationContext());
			SharedPreferences.Editor editor = sp.edit();
			String meta = userMeta.toJson();
			Logger.d("UserMeta", "Saving " + meta);
			editor.putString(SHARED_PREFERENCE_NAME, meta);
			editor.apply();
		}
	}
}
