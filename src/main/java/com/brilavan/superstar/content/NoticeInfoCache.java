/*
 * Keeps the notice list in a lazily created singleton. init restores it and its fetch time from a
 * private SharedPreferences file, and NoticesAnswer and NoticesFailure handle the result of a
 * getNotices request. Screens learn of new data only through the NoticeInfoChangedEvent that
 * postToBus sends. A successful answer both posts and saves, a network failure posts null, and a
 * server error posts nothing. init posts no event, so restored notices must be read from
 * noticeInfos directly.
 */
package com.brilavan.superstar.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.content.item.NoticeInfo;
import com.brilavan.superstar.bus.NoticeInfoChangedEvent;
import com.brilavan.superstar.net.GetNoticesRequest;
import com.brilavan.superstar.util.Logger;

import java.util.LinkedList;
import java.util.List;

public class NoticeInfoCache {

    private static NoticeInfoCache instance;

    public static NoticeInfoCache getInstance() {
        if (instance == null) {
            instance = new NoticeInfoCache();
        }
        return instance;
    }

    /**
     * No time is set here; lastUpdateTime stays 0 until init or an answer sets it.
     */
    private NoticeInfoCache() {
        noticeInfos = new LinkedList<NoticeInfo>();
    }

    public static String TAG = "NoticeInfoCache";

    public static String SHARED_PREFERENCE_NAME = "notice";
    private final int UPDATE_INTERVAL = 1000 * 60 * 60 * 4; // cache 4hrs

    /**
     * Starts empty from the constructor and is replaced as a whole by init or a successful answer.
     */
    public List<NoticeInfo> noticeInfos;
    /**
     * Milliseconds of the last successful fetch, 0 when nothing is stored.
     */
    public long lastUpdateTime;

    public void init(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);

        // get datas from native cache
        Gson gson = new Gson();
        String meta = sp.getString("noticeInfos", "");
        // The empty default parses to null, and an empty stored list is skipped as well, so the
        // current list stays unless storage holds at least one notice.
        List<NoticeInfo> infos = gson.fromJson(meta, new NoticeInfoListType(this).getType());
        if (infos != null && infos.size() > 0) {
            Logger.d(TAG, "update banner info from native cache");
            noticeInfos = infos;
        }

        lastUpdateTime = sp.getLong("lastUpdateTime", 0);
    }

    /**
     * Posts the given list in a NoticeInfoChangedEvent.
     */
    void postToBus(List<NoticeInfo> data) {
        // A null list is passed through as is; NoticesFailure uses this to report a failed fetch.
        BusProvider.getBus().post(new NoticeInfoChangedEvent(data));
    }

    /**
     * Writes the list as JSON and lastUpdateTime under the keys init reads; apply commits
     * asynchronously.
     */
    void save(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        Gson gson = new Gson();
        String infos = gson.toJson(noticeInfos);
        Logger.d(TAG, "Saving " + infos);
        editor.putString("noticeInfos", infos);
        editor.putLong("lastUpdateTime", lastUpdateTime);

        editor.apply();
    }

    private List<NoticeInfo> getFakeData() {
        List<NoticeInfo> infos = new LinkedList<NoticeInfo>();
        NoticeInfo info = new NoticeInfo();
        info.year = 2015;
        info.month = 12;
        info.image_url = "http://g.hiphotos.baidu.com/image/w%3D310/sign=bb99d6add2c8a786be2a4c0f5708c9c7/d50735fae6cd7b8900d74cd40c2442a7d9330e29.jpg";
        infos.add(info);

        info = new NoticeInfo();
        info.year = 2015;
        info.month = 11;
        info.image_url = "http://g.hiphotos.baidu.com/image/w%3D310/sign=7cbcd7da78f40ad115e4c1e2672e1151/eaf81a4c510fd9f9a1edb58b262dd42a2934a45e.jpg";
        infos.add(info);

        info = new NoticeInfo();
        info.year = 2015;
        info.month = 10;
        info.image_url = "http://e.hiphotos.baidu.com/image/w%3D310/sign=392ce7f779899e51788e3c1572a6d990/8718367adab44aed22a58aeeb11c8701a08bfbd4.jpg";
        infos.add(info);

        info = new NoticeInfo();
        info.year = 2015;
        info.month = 9;
        info.image_url = "http://d.hiphotos.baidu.com/image/w%3D310/sign=54884c82b78f8c54e3d3c32e0a282dee/a686c9177f3e670932e4cf9338c79f3df9dc55f2.jpg";
        infos.add(info);

        info = new NoticeInfo();
        info.year = 2015;
        info.month = 8;
        info.image_url = "http://e.hiphotos.baidu.com/image/w%3D310/sign=66270b4fe8c4b7453494b117fffd1e78/0bd162d9f2d3572c7dad11ba8913632762d0c30d.jpg";
        infos.add(info);

        return infos;
    }

    /**
     * Gson type token for reading a List<NoticeInfo> back from its JSON form.
     */
    public static class NoticeInfoListType extends TypeToken<List<NoticeInfo>> {
        final NoticeInfoCache cache;

        public NoticeInfoListType(final NoticeInfoCache cache) {
            super();
            this.cache = cache;
        }
    }

    /**
     * Answer of getNotices: the list replaces the cached one, is posted and saved with the time. A
     * server error posts nothing, so the shown notices stay.
     */
    public static class NoticesAnswer implements Response.Listener<GetNoticesRequest> {
        final NoticeInfoCache cache;
        final Context context;

        public NoticesAnswer(NoticeInfoCache cache, Context context) {
            this.cache = cache;
            this.context = context;
        }

        @Override
        public void onResponse(GetNoticesRequest response) {
            // Either an error code from the server or a missing list counts as failure, and the
            // cached list, its time and storage stay untouched.
            if (response.errorCode != null || response.notices == null) {
                Logger.d(NoticeInfoCache.TAG, "getNotices failed: " + response.errorCode);
                return;
            }
            // The new list is stored in noticeInfos first, so the event and the save both carry
            // the fresh data.
            cache.noticeInfos = response.notices;
            cache.lastUpdateTime = System.currentTimeMillis();
            cache.postToBus(cache.noticeInfos);
            cache.save(context);
        }
    }

    /**
     * Network failure of getNotices: posts no list (null), so the screen stops waiting.
     */
    public static class NoticesFailure implements Response.ErrorListener {
        final NoticeInfoCache cache;

        public NoticesFailure(NoticeInfoCache cache) {
            this.cache = cache;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Logs the network error with its stack trace before the null post.
            Log.e(NoticeInfoCache.TAG, "getNotices got error: " + error.getMessage(), error);
            cache.postToBus(null);
        }
    }

}
