package com.brilavan.superstar.content;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavan.superstar.content.item.MediaItem;
import com.brilavan.superstar.event.MediaListChangedEvent;
import com.brilavan.superstar.util.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps home, live and VOD lists, each restored and saved separately with its own timestamp.
 */
public class MediaListCache {
    private static MediaListCache instance;

    public static MediaListCache getInstance() {
        if (instance == null) {
            instance = new MediaListCache();
        }
        return instance;
    }

    private MediaListCache() {
        mediaListHome = new LinkedList<MediaItem>();
        mediaListLive = new LinkedList<MediaItem>();
        mediaListVod = new LinkedList<MediaItem>();
    }

    public static String TAG = "BannerInfoCache";

    private static String SHARED_PREFERENCE_NAME = "medialist";

    /**
     * 1000 * 5 = 5,000 ms.
     */
    private final int UPDATE_INTERVAL = 1000 * 5; // cache 5s

    /**
     * These codes pick which list save writes; they must match the switch cases there.
     */
    private final int TYPE_HOME = 0;
    private final int TYPE_LIVE = 1;
    private final int TYPE_VOD = 2;

    public List<MediaItem> mediaListHome;
    public List<MediaItem> mediaListLive;
    public List<MediaItem> mediaListVod;

    /**
     * Not set in the constructor and not restored or saved, so they start as null.
     */
    public List<MediaItem> mediaListLiveMore;
    public List<MediaItem> mediaListVodMore;

    private long lastUpdateTimeHome;
    private long lastUpdateTimeLive;
    private long lastUpdateTimeVod;

    /**
     * Each list is restored on its own. A missing or empty stored list keeps the empty LinkedList
     * from the constructor, and a missing timestamp reads as 0.
     */
    public void init(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCE_NAME, 0);

        // get datas from native cache
        Gson gson = new Gson();
        String meta = sp.getString("mediaListHome", "");
        List<MediaItem> items = gson.fromJson(meta,
                new TypeToken<List<MediaItem>>() {
                }.getType());
        if (items != null && items.size() > 0) {
            mediaListHome = items;
        }
        lastUpdateTimeHome = sp.getLong("lastUpdateTimeHome", 0);

        meta = sp.getString("mediaListLive", "");
        List<MediaItem> items1 = gson.fromJson(meta,
                new TypeToken<List<MediaItem>>() {
                }.getType());
        if (items1 != null && items1.size() > 0) {
            mediaListLive = items1;
        }
        lastUpdateTimeLive = sp.getLong("lastUpdateTimeLive", 0);

        meta = sp.getString("mediaListVod", "");
        List<MediaItem> items2 = gson.fromJson(meta,
                new TypeToken<List<MediaItem>>() {
                }.getType());
        if (items2 != null && items2.size() > 0) {
            mediaListVod = items2;
        }
        lastUpdateTimeVod = sp.getLong("lastUpdateTimeVod", 0);
    }

    /**
     * The short form treats the data as the last page (isEnd true).
     */
    private void postToBus(int videoType, List<MediaItem> data, long max_sort) {
        postToBus(videoType, data, max_sort, true);
    }

    /**
     * max_sort 0 becomes false for the event's third argument; any other value becomes true.
     */
    private void postToBus(int videoType, List<MediaItem> data, long max_sort,
            boolean isEnd) {
        new MediaListChangedEvent(videoType, data, max_sort != 0, isEnd);
    }

    /**
     * Writes only the list and timestamp for the given type. An unknown type applies an empty
     * edit.
     */
    private void save(Context context, int type) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCE_NAME, 0);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();

        String data = "";
        switch (type) {
        case TYPE_HOME:
            data = gson.toJson(mediaListHome);
            Logger.d(TAG, "Saving " + data);
            editor.putString("mediaListHome", data);
            editor.putLong("lastUpdateTimeHome", lastUpdateTimeHome);
            break;
        case TYPE_LIVE:
            data = gson.toJson(mediaListLive);
            Logger.d(TAG, "Saving " + data);
            editor.putString("mediaListLive", data);
            editor.putLong("lastUpdateTimeLive", lastUpdateTimeLive);
            break;
        case TYPE_VOD:
            data = gson.toJson(mediaListVod);
            Logger.d(TAG, "Saving " + data);
            editor.putString("mediaListVod", data);
            editor.putLong("lastUpdateTimeVod", lastUpdateTimeVod);
            break;

        default:
            break;
        }
        editor.apply();
    }

}
