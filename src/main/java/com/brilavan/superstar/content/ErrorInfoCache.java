package com.brilavan.superstar.content;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.brilavan.superstar.content.item.ErrorInfo;
import com.brilavan.superstar.util.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ErrorInfoCache {

    private static ErrorInfoCache instance;

    /**
     * Created lazily on the first call and shared afterwards.
     */
    public static ErrorInfoCache getInstance() {
        if (instance == null) {
            instance = new ErrorInfoCache();
        }
        return instance;
    }

    private ErrorInfoCache() {
        errorInfos = new LinkedList<ErrorInfo>();
        errorMessageMap = new HashMap<String, String>();
    }

    /**
     * An id with no entry, or one mapped to an empty message, gets a fixed fallback message
     * instead.
     */
    public String getErrorMessage(String id) {
        String msg = errorMessageMap.get(id);
        if (StringUtils.isEmpty(msg)) {
            msg = "未知错误";
        }
        return msg;
    }

    public static String TAG = "ErrorInfoCache";

    public static String SHARED_PREFERENCE_NAME = "error";
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, which still fits in an int.
     */
    private final int UPDATE_INTERVAL = 1000 * 60 * 60 * 24; // cache 24hrs

    public List<ErrorInfo> errorInfos;
    public long lastUpdateTime;

    public Map<String, String> errorMessageMap;

    /**
     * Restores the list and its timestamp from the "error" preferences file, then rebuilds the
     * lookup map. A missing or empty stored list keeps the current list.
     */
    public void init(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCE_NAME, 0);

        // get datas from native cache
        Gson gson = new Gson();
        String meta = sp.getString("errorInfos", "");
        List<ErrorInfo> infos = gson.fromJson(meta, new ErrorInfoCache$1(this).getType());
        if (infos != null && infos.size() > 0) {
            Logger.d(TAG, "update banner info from native cache");
            errorInfos = infos;
        }

        // Reads as 0 when nothing was ever saved.
        lastUpdateTime = sp.getLong("lastUpdateTime", 0);

        indexErrorInfos();
    }

    /**
     * An empty list leaves the map as it is. Otherwise the map is cleared and refilled, and for a
     * repeated error_code the later entry wins.
     */
    public void indexErrorInfos() {
        if (errorInfos != null && errorInfos.size() > 0) {
            errorMessageMap.clear();
            for (int i = 0; i < errorInfos.size(); ++i) {
                ErrorInfo info = errorInfos.get(i);
                errorMessageMap.put(info.error_code, info.error_display_info);
            }
        }
    }

    /**
     * Writes the list and timestamp in one edit, under the keys init reads back.
     */
    void save(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCE_NAME, 0);

        SharedPreferences.Editor editor = sp.edit();

        Gson gson = new Gson();
        String infos = gson.toJson(errorInfos);
        Logger.d(TAG, "Saving " + infos);
        editor.putString("errorInfos", infos);
        editor.putLong("lastUpdateTime", lastUpdateTime);

        editor.apply();
    }

}
