/*
 * Keeps the latest banner list in a process-wide singleton. fetchBanners queues a Volley request
 * carrying the current user meta. On a response without an error code it replaces the list, stamps
 * the time, posts a BannerInfoChangedEvent and stores both values in the private "banner"
 * preferences. Error codes and network errors leave the cache untouched.
 */
package com.brilavan.superstar.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.brilavan.superstar.bus.BannerInfoChangedEvent;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.content.item.BannerInfo;
import com.brilavan.superstar.net.GetBannerInfoRequest;

import java.util.LinkedList;
import java.util.List;

public class BannerInfoCache {
  public static String TAG = "BannerInfoCache";
  public static String PREFS_NAME = "banner";
  /**
   * One minute: 60 × 1000 = 60000 milliseconds.
   */
  private final int updateIntervalMillis = 60 * 1000;
  private static BannerInfoCache instance;
  public List<BannerInfo> banners;
  public long lastUpdateTime;

  /**
   * Lazily creates the single instance on the first call, without locking.
   */
  public static BannerInfoCache getInstance() {
    if (instance == null) {
      instance = new BannerInfoCache();
    }
    return instance;
  }

  private BannerInfoCache() {
    // Starts empty, so readers see an empty list rather than null before any fetch succeeds.
    banners = new LinkedList<>();
  }

  public final void fetchBanners(final Context context, RequestQueue requestQueue) {
    GetBannerInfoRequest bannerRequest =
        new GetBannerInfoRequest(new Response.Listener<GetBannerInfoRequest>() {
          @Override public void onResponse(GetBannerInfoRequest response) {
            // A non-null error code leaves the list, the timestamp and the stored preferences
            // unchanged.
            if (response.errorCode != null) {
            } else {
              for (int i = 0; i < response.banners.size(); ++i) {
                response.banners.get(i).toString();
              }

              // The response's list object replaces the old one outright, with no merge with
              // earlier banners.
              BannerInfoCache.this.banners = response.banners;
              BannerInfoCache.this.lastUpdateTime = System.currentTimeMillis();
              // Built from the field that was just assigned, so the event carries the new list.
              BannerInfoChangedEvent event = new BannerInfoChangedEvent(banners);
              BusProvider.getBus().post((event));
              SharedPreferences settings =
                  context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
              SharedPreferences.Editor editor = settings.edit();
              Gson gson = new Gson();
              String bannerListString = gson.toJson(banners);
              // Stored under the keys bannerInfos (the list as JSON) and lastUpdateTime, and apply
              // writes them asynchronously.
              editor.putString("bannerInfos", bannerListString);
              editor.putLong("lastUpdateTime", lastUpdateTime);
              editor.apply();
            }
          }
        }, new Response.ErrorListener() {
          @Override public void onErrorResponse(VolleyError error) {
            Log.e(TAG, "GetBannerInfo got error: " + error.getMessage(), error);
          }
        });
    // CurrentUserMeta.userMeta must be non-null before fetching, or this call throws.
    bannerRequest.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
    requestQueue.add(bannerRequest);
  }
}
