/*
 * Wraps one private SharedPreferences file that holds the signed-in user's profile, login token,
 * device token and a few app flags. The constructor opens the file and keeps a single Editor that
 * every setter reuses. Each setter puts its values and calls commit, which writes synchronously on
 * the calling thread. Getters read straight from the preferences with fixed defaults, so a missing
 * key yields an empty string, 0 or the stated default, never null. The public key constants let
 * other code read entries through getStringByKey and getIntByKey.
 */
package com.brilavan.superstar.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.brilavan.superstar.entity.userinfo.GetUserInfoEntity;

/**
 * 	用户数据的SharedPreferences存储封装类，以 Context.MODE_PRIVATE 模式打开，
 * 该文件是私有数据，只能被应用本身访问。
 */
public class ShareUtils {
	/**
	 * Name of the preferences file. Data already saved stays under this name, so changing it
	 * leaves that data unread.
	 */
	private static final String FILE_NAME = "superstar_data";
	
	/**
	 * Every writer stores this key as a long, so read it with getUserId rather than getIntByKey.
	 */
	public static final String USER_ID = "user_id";
	public static final String USER_PHONE = "user_phone";
	public static final String USER_TOKEN = "user_token";
	public static final String USER_AVATAR = "USER_AVATAR";
	public static final String USER_NAME = "user_name";
	public static final String USER_SEX="USER_SEX";
	/**
	 * 判断登录是否为第三方
	 */
	public static final String THIRD_PARTY_TYPE="THIRD_PARTY_TYPE";
	public static final String USER_AGE="USER_AGE";
	public static final String USER_LOCATION="user_location";
	public static final String USER_FANS="USER_FANS";
	public static final String USER_GIFTCOUNT="user_giftcount";
	public static final String USER_VIPVALIDITY="USER_VIPVALIDITY";
	public static final String DEVICE_TOKEN="device_token";
	public static final String DEVICE_OPEN_TUISONG="device_open_tuisong";

	private SharedPreferences sp = null;
	private SharedPreferences.Editor editor = null;

	/**
	 * The editor is created once and kept. Every setter commits, so lint's warning about an
	 * uncommitted edit does not apply here.
	 */
	@SuppressLint("CommitPrefEdits")
	public ShareUtils(Context context) {

		sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	public String getStringByKey(String key) {
		// Returns an empty string for a missing key. A key stored with another type makes
		// SharedPreferences throw ClassCastException.
		return sp.getString(key, "");
	}

	public int getIntByKey(String key) {
		return sp.getInt(key, 0);
	}

	/**
	 * Saves only phone, id and token; the other profile fields keep their earlier values until
	 * setUserInfo runs.
	 */
	public void setUserLoginData(String mobile,long id,String token){
		editor.putString(USER_PHONE, mobile);
		editor.putLong(USER_ID, id);
		editor.putString(USER_TOKEN, token);
		editor.commit();
	}

	/**
	 * All eleven fields go out in one commit. USER_AGE and USER_FANS are stored as strings, while
	 * USER_SEX, THIRD_PARTY_TYPE and USER_GIFTCOUNT are ints, and that decides whether
	 * getStringByKey or getIntByKey can read each one.
	 */
	public void setUserInfo(GetUserInfoEntity.UserDataBean userInfoEntity){
		editor.putString(USER_PHONE, userInfoEntity.getUserPhone());
		editor.putLong(USER_ID, userInfoEntity.getUserId());
		editor.putString(USER_NAME, userInfoEntity.getNickname());
		editor.putString(USER_AVATAR,userInfoEntity.getPicUrl());
		editor.putString(USER_AGE,userInfoEntity.getAge());
		editor.putInt(USER_SEX, userInfoEntity.getSex());
		editor.putLong(USER_VIPVALIDITY, userInfoEntity.getVipValidity());
		editor.putString(USER_FANS,userInfoEntity.getFuns());
		editor.putInt(THIRD_PARTY_TYPE, userInfoEntity.getThirdPartyType());
		editor.putInt(USER_GIFTCOUNT, userInfoEntity.getGiftCount());
		editor.putString(USER_LOCATION, userInfoEntity.getLocation());
		editor.commit();
	}

	public int getUserSex(){
		// Falls back to 2 when no sex has been saved.
		return sp.getInt(USER_SEX,2);
	}

	/**
	 * Logout resets only the id to 0 and the token to an empty string, which are also the defaults
	 * of getUserId and getUserToken. Phone, name and the other profile fields are kept.
	 */
	public void LoginExit() {
		editor.putLong(USER_ID, 0);
		editor.putString(USER_TOKEN, "");
		editor.commit();
	}

	public long getUserId() {
		return sp.getLong(USER_ID, 0);
	}

	/**
	 * The int is widened to long, matching how USER_ID is stored everywhere else.
	 */
	public void setUserId(int userId) {
		editor.putLong(USER_ID, userId);
		editor.commit();
	}

	public String getUserToken() {
		String s=sp.getString(USER_TOKEN, "");
		return s;
	}

	public void setUserToken(String userToken) {
		editor.putString(USER_TOKEN, userToken);
		editor.commit();
	}

	public String getUserPhone() {
		return sp.getString(USER_PHONE, "");
	}

	public void setPhone(String phone) {
		editor.putString(USER_PHONE, phone);
		editor.commit();
	}

	public String getUserNickName() {
		return sp.getString(USER_NAME, "");
	}

	public void setUserNickName(String name) {
		editor.putString(USER_NAME, name);
		editor.commit();
	}

	public void setUserAge(String age) {
		editor.putString(USER_AGE, age);
		editor.commit();
	}
	public void setUserSex(int sex) {
		editor.putInt(USER_SEX, sex);
		editor.commit();
	}

	public String getUserAvatar() {
		return sp.getString(USER_AVATAR, "");
	}

	public void setUserAvatar(String avatar) {
		editor.putString(USER_AVATAR, avatar);
		editor.commit();
	}

	public String getUserILocation() {
		return sp.getString(USER_LOCATION, "");
	}

	public void setUserLocation(String userLocation) {
		editor.putString(USER_LOCATION, userLocation);
		editor.commit();
	}

	public boolean isFirstIn(){
		// Uses a literal key rather than a constant. The value stays true until setIsFirstIn
		// stores otherwise or clear removes it.
		return sp.getBoolean("isFirstIn",true);
	}

	public void setIsFirstIn(boolean isfirst){
		editor.putBoolean("isFirstIn",isfirst);
		editor.commit();
	}

	public String getDeviceToken(){
		return sp.getString(DEVICE_TOKEN, "00000000000000000000");
	}

	public void setDeviceToken(String deviceToken){
		editor.putString(DEVICE_TOKEN, deviceToken);
		editor.commit();
	}

	public void clear(){
		// Removes every key, including the device token and the first-launch and push flags, not
		// just the user data.
		editor.clear().commit();
	}

	public void setReceiveMessage(boolean isReceive){
		editor.putBoolean(DEVICE_OPEN_TUISONG, isReceive);
		editor.commit();
	}

	public boolean getReceiveMessage(){
		// Defaults to true when the flag was never set.
		return sp.getBoolean(DEVICE_OPEN_TUISONG, true);
	}
}
