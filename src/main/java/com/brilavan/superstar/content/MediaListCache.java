/*
 * Caches three media lists (home recommendations, live and replay) in a lazily created singleton
 * and restores them from a private SharedPreferences file in init. The fetch methods send Volley
 * requests that carry the current user metadata. Each request gets a ListAnswer that records which
 * list and page it was for. On an answer, store updates the matching list, persists first pages
 * and posts a MediaListChangedEvent on the bus, which is how screens learn of both results and
 * failures. Later pages collect in separate "more" lists held only in memory.
 */
package com.brilavan.superstar.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.content.item.MediaItem;
import com.brilavan.superstar.net.GetLiveOrVodListRequest;
import com.brilavan.superstar.net.GetLiveRecommendListRequest;
import com.brilavan.superstar.bus.MediaListChangedEvent;
import com.brilavan.superstar.util.Logger;

import java.util.LinkedList;
import java.util.List;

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

    public static String SHARED_PREFERENCE_NAME = "medialist";

    private final int UPDATE_INTERVAL = 1000 * 5; // cache 5s

    /**
     * These codes double as the video_type sent to the server, which is why loadMore can pass its
     * videoType straight in as the list type: 1 selects the live list and 2 the replay list.
     */
    private final int TYPE_HOME = 0;
    private final int TYPE_LIVE = 1;
    private final int TYPE_VOD = 2;

    public List<MediaItem> mediaListHome;
    public List<MediaItem> mediaListLive;
    public List<MediaItem> mediaListVod;

    /**
     * Hold the items of pages after the first. They are null until a later page arrives and are
     * reset to null whenever the first page is reloaded.
     */
    public List<MediaItem> mediaListLiveMore;
    public List<MediaItem> mediaListVodMore;

    /**
     * Milliseconds of the last stored first page for each list, 0 if never stored.
     */
    public long lastUpdateTimeHome;
    public long lastUpdateTimeLive;
    public long lastUpdateTimeVod;

    /**
     * Each list is taken from storage only when it parses to a non-empty list; otherwise the empty
     * list from the constructor stays. The "more" lists are not restored.
     */
    public void init(Context context) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);

        // get datas from native cache
        Gson gson = new Gson();
        String meta = sp.getString("mediaListHome", "");
        List<MediaItem> items = gson.fromJson(meta, new HomeListType(this).getType());
        if (items != null && items.size() > 0) {
            mediaListHome = items;
        }
        lastUpdateTimeHome = sp.getLong("lastUpdateTimeHome", 0);

        meta = sp.getString("mediaListLive", "");
        List<MediaItem> items1 = gson.fromJson(meta, new LiveListType(this).getType());
        if (items1 != null && items1.size() > 0) {
            mediaListLive = items1;
        }
        lastUpdateTimeLive = sp.getLong("lastUpdateTimeLive", 0);

        meta = sp.getString("mediaListVod", "");
        List<MediaItem> items2 = gson.fromJson(meta, new VodListType(this).getType());
        if (items2 != null && items2.size() > 0) {
            mediaListVod = items2;
        }
        lastUpdateTimeVod = sp.getLong("lastUpdateTimeVod", 0);
    }

    /**
     * Fetches the home list (recommended lives). On success it replaces mediaListHome, records the
     * time, saves it and posts it; on any failure an event without items is posted.
     */
    public void fetchMediaList(Context context, RequestQueue queue) {
        // maxSort 0 marks this as a first page, so store will save the result.
        ListAnswer answer = new ListAnswer(context, TYPE_HOME, 0);
        GetLiveRecommendListRequest request = new GetLiveRecommendListRequest(answer.recommend(), answer);
        // CurrentUserMeta.load must have run, since userMeta is dereferenced here.
        request.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
        queue.add(request);
    }

    /** First page of the live list (video_type 1). */
    public void refreshLiveList(Context context, RequestQueue queue) {
        loadMore(context, queue, TYPE_LIVE, 0);
    }

    /** First page of the replay list (video_type 2). */
    public void refreshReplayList(Context context, RequestQueue queue) {
        loadMore(context, queue, TYPE_VOD, 0);
    }

    /**
     * The page of the live (1) or replay (2) list after sort key lastSort; 0 asks for the first
     * page, which replaces the cached list, a later page is added to the "more" list.
     */
    public void loadMore(Context context, RequestQueue queue, int videoType, long lastSort) {
        // One ListAnswer serves as the error listener and, through page(), builds the success
        // listener, so both paths know the type and sort key.
        ListAnswer answer = new ListAnswer(context, videoType, lastSort);
        GetLiveOrVodListRequest request = new GetLiveOrVodListRequest(answer.page(), answer);
        request.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
        request.addParam("video_type", videoType);
        // The sort key doubles as the page marker: 0 fetches the first page, and the same value
        // travels to store to choose between replacing and appending.
        request.addParam("max_sort", lastSort);
        queue.add(request);
    }

    /** The answer to one list request: stores the items by type and posts them. */
    private class ListAnswer implements Response.ErrorListener {
        final Context context;
        final int type;
        final long maxSort;

        ListAnswer(Context context, int type, long maxSort) {
            this.context = context;
            this.type = type;
            this.maxSort = maxSort;
        }

        Response.Listener<GetLiveRecommendListRequest> recommend() {
            return new Response.Listener<GetLiveRecommendListRequest>() {
                @Override
                public void onResponse(GetLiveRecommendListRequest response) {
                    // The recommendation list has no paging, so it is reported as ended.
                    store(response.errorCode, response.lives, true);
                }
            };
        }

        Response.Listener<GetLiveOrVodListRequest> page() {
            return new Response.Listener<GetLiveOrVodListRequest>() {
                @Override
                public void onResponse(GetLiveOrVodListRequest response) {
                    store(response.errorCode, response.lives, response.isEnd);
                }
            };
        }

        /**
         * Example: loadMore with videoType 1 and lastSort 0 replaces mediaListLive, drops
         * mediaListLiveMore, saves and posts. A following call with a non-zero lastSort appends to
         * a new mediaListLiveMore and posts only the new page, without saving.
         */
        void store(String errorCode, List<MediaItem> items, boolean isEnd) {
            // A server error or a missing list posts an event with null items and keeps the cached
            // list, so listeners can stop waiting.
            if (errorCode != null || items == null) {
                Logger.d(TAG, "media list " + type + " failed: " + errorCode);
                postToBus(type, null, maxSort, isEnd);
                return;
            }
            long now = System.currentTimeMillis();
            if (type == TYPE_HOME) {
                mediaListHome = items;
                lastUpdateTimeHome = now;
            } else if (maxSort == 0) {
                if (type == TYPE_LIVE) {
                    mediaListLive = items;
                    mediaListLiveMore = null;
                    lastUpdateTimeLive = now;
                } else {
                    mediaListVod = items;
                    mediaListVodMore = null;
                    lastUpdateTimeVod = now;
                }
            } else {
                List<MediaItem> more = type == TYPE_LIVE ? mediaListLiveMore : mediaListVodMore;
                if (more == null) {
                    more = new LinkedList<MediaItem>();
                }
                more.addAll(items);
                if (type == TYPE_LIVE) {
                    mediaListLiveMore = more;
                } else {
                    mediaListVodMore = more;
                }
            }
            // Only first pages are written to storage; appended pages live only in memory.
            if (maxSort == 0) {
                save(context, type);
            }
            // Listeners get just this response's items, not the accumulated list.
            postToBus(type, items, maxSort, isEnd);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e(TAG, "media list " + type + " got error: " + error.getMessage(), error);
            // A network failure reports isEnd false, which leaves further paging possible.
            postToBus(type, null, maxSort, false);
        }
    }

    private void postToBus(int videoType, List<MediaItem> data, long max_sort) {
        postToBus(videoType, data, max_sort, true);
    }

    private void postToBus(int videoType, List<MediaItem> data, long max_sort,
            boolean isEnd) {
        // The event marks a later page by max_sort being non-zero.
        BusProvider.getBus().post(new MediaListChangedEvent(videoType, data, max_sort != 0, isEnd));
    }

    /**
     * Writes one list and its time under the keys init reads; an unknown type writes nothing.
     */
    private void save(Context context, int type) {
        SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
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

    /**
     * Gson type token for reading a List<MediaItem> back from its JSON form.
     */
    public static class HomeListType extends TypeToken<List<MediaItem>> {
        final MediaListCache cache;

        public HomeListType(final MediaListCache cache) {
            super();
            this.cache = cache;
        }
    }

    /**
     * Gson type token for reading a List<MediaItem> back from its JSON form.
     */
    public static class LiveListType extends TypeToken<List<MediaItem>> {
        final MediaListCache cache;

        public LiveListType(final MediaListCache cache) {
            super();
            this.cache = cache;
        }
    }

    /**
     * Gson type token for reading a List<MediaItem> back from its JSON form.
     */
    public static class VodListType extends TypeToken<List<MediaItem>> {
        final MediaListCache cache;

        public VodListType(final MediaListCache cache) {
            super();
            this.cache = cache;
        }
    }

}
