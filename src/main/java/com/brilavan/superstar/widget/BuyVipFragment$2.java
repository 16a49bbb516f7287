package com.brilavan.superstar.widget;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.content.MineInfoCache;
import com.brilavan.superstar.view.ReFreshView;

/**
 * Pull-to-refresh for the VIP list. Load-more does nothing.
 */
class BuyVipFragment$2 implements ReFreshView.OnRefreshListener {
    final BuyVipFragment fragment;

    BuyVipFragment$2(BuyVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {}

    @Override
    public final void onRefresh() {
        MineInfoCache cache = MineInfoCache.getInstance();
        Context context = fragment.getContext();
        RequestQueue requestQueue = MainActivity.requestQueue;
        // Reload only if the last load was more than 4 seconds ago
        boolean loading;
        // For example, if the last load was 3000 ms ago, no request is sent and the spinner stops
        // at once. When a load starts, updateVipInfos ends the spinner.
        if (System.currentTimeMillis() - cache.vipUpdatedAt > 4000L) {
            cache.loadVipInfo(context, requestQueue);
            loading = true;
        } else {
            loading = false;
        }
        if (!loading) {
            fragment.refreshView.onRefreshComplete();
        }
    }
}
