/*
 * Holds the server's table of error codes to display texts in a lazily created singleton. init
 * restores the list and its fetch time from a private SharedPreferences file and builds
 * errorMessageMap from it. ErrorMsgAnswer later replaces the list, reindexes and saves it.
 * getErrorMessage reads only the map, so a list change shows up in lookups only after
 * indexErrorInfos runs.
 */
package com.brilavan.superstar.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavan.superstar.content.item.ErrorInfo;
import com.brilavan.superstar.net.GetErrorMsgRequest;
import com.brilavan.superstar.util.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ErrorInfoCache {

    private static ErrorInfoCache instance;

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
     * A code not in the map, or one mapped to an empty or null text, yields the fixed fallback
     * message.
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
    private final int UPDATE_INTERVAL = 1000 * 60 * 60 * 24; // cache 24hrs

    /**
     * The source list that indexErrorInfos turns into errorMessageMap; the constructor starts it
     * empty.
     */
    public List<ErrorInfo> errorInfos;
    /**
     * Milliseconds since the epoch of the last successful fetch, 0 when none has been stored.
     */
    public long lastUpdateTime;

    public Map<String, String> errorMessageMap;

    public void init(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);

        // get datas from native cache
        Gson gson = new Gson();
        String meta = sp.getString("errorInfos", "");
        // A missing stored string parses to null, and an empty stored list is ignored too, so in
        // either case the list from the constructor or an earlier init stays.
        List<ErrorInfo> infos = gson.fromJson(meta, new ErrorInfoListType(this).getType());
        if (infos != null && infos.size() > 0) {
            Logger.d(TAG, "update banner info from native cache");
            errorInfos = infos;
        }

        lastUpdateTime = sp.getLong("lastUpdateTime", 0);

        // Indexing here is what makes restored messages visible to getErrorMessage.
        indexErrorInfos();
    }

    public void indexErrorInfos() {
        if (errorInfos != null && errorInfos.size() > 0) {
            // The map is rebuilt only from a non-empty list, so an empty list leaves the previous
            // entries in place. For a code listed twice, the later entry's text wins because put
            // overwrites.
            errorMessageMap.clear();
            for (int i = 0; i < errorInfos.size(); ++i) {
                ErrorInfo info = errorInfos.get(i);
                errorMessageMap.put(info.error_code, info.error_display_info);
            }
        }
    }

    /**
     * Writes the list as JSON plus lastUpdateTime under the same keys init reads; apply commits
     * asynchronously.
     */
    void save(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        Gson gson = new Gson();
        String infos = gson.toJson(errorInfos);
        Logger.d(TAG, "Saving " + infos);
        editor.putString("errorInfos", infos);
        editor.putLong("lastUpdateTime", lastUpdateTime);

        editor.apply();
    }

    /**
     * Gson type token for reading a List<ErrorInfo> back from its JSON form.
     */
    public static class ErrorInfoListType extends TypeToken<List<ErrorInfo>> {
        final ErrorInfoCache cache;

        public ErrorInfoListType(final ErrorInfoCache cache) {
            super();
            this.cache = cache;
        }
    }

    /**
     * Answer of getErrorMsg: the list replaces the cached one, is indexed by error code and saved
     * with the time. A server error keeps the cached messages.
     */
    public static class ErrorMsgAnswer implements Response.Listener<GetErrorMsgRequest> {
        final ErrorInfoCache cache;
        final Context context;

        public ErrorMsgAnswer(ErrorInfoCache cache, Context context) {
            this.cache = cache;
            this.context = context;
        }

        @Override
        public void onResponse(GetErrorMsgRequest response) {
            if (response.errorCode != null || response.msgList == null) {
                Logger.d(ErrorInfoCache.TAG, "getErrorMsg failed: " + response.errorCode);
                return;
            }
            cache.errorInfos = response.msgList;
            cache.lastUpdateTime = System.currentTimeMillis();
            cache.indexErrorInfos();
            cache.save(context);
        }
    }

    /**
     * Network failure of getErrorMsg: only logged; the cached messages stay.
     */
    public static class ErrorMsgFailure implements Response.ErrorListener {
        final ErrorInfoCache cache;

        public ErrorMsgFailure(ErrorInfoCache cache) {
            this.cache = cache;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e(ErrorInfoCache.TAG, "getErrorMsg got error: " + error.getMessage(), error);
        }
    }

}
