/*
 * Shows the user's viewing history in a pull-to-refresh list built in code. onCreateView fills
 * records from the history already cached in MineInfoCache, starts the refresh display and
 * requests a new load. The result comes back as a HistoryInfoChangeEvent on the bus while the
 * fragment is started; it replaces records and completes the refresh. A pull refresh calls
 * loadHistory again only when cache.historyUpdatedAt is more than 4000 ms old.
 */
package com.brilavan.superstar.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.HistoryInfoChangeEvent;
import com.brilavan.superstar.content.MineInfoCache;
import com.brilavan.superstar.content.adapter.ViewingRecordsAdapter;
import com.brilavan.superstar.view.ReFreshView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ViewingRecordsFragment extends Fragment {

    List<Object> records;
    ViewingRecordsAdapter adapter;
    ReFreshView refreshView;
    View footerView;
    ListView listView;

    public ViewingRecordsFragment() {
        // Created once per instance and then refilled in place, so the list handed to the adapter
        // stays the one that is edited.
        records = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewing_records, null, false);
        ButterKnife.inject(this, view);
        // Cleared before the refill from the cache so that a recreated view does not append a
        // second copy.
        records.clear();


        footerView = LinearLayout.inflate(getContext(), R.layout.footer_viewing_records, null);
        adapter = new ViewingRecordsAdapter(records, getContext());
        listView = new ListView(getContext());
        listView.setAdapter(adapter);
        refreshView = new ReFreshView(getContext(), footerView, listView);
        refreshView.setEnabled(true);
        refreshView.setOnRefreshListener(new ReFreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MineInfoCache cache = MineInfoCache.getInstance();
                Context context = getContext();
                RequestQueue queue = MainActivity.requestQueue;
                boolean loading;
                // Reload only if the last load is more than 4 seconds old
                if (System.currentTimeMillis() - cache.historyUpdatedAt > 4000L) {
                    // For example, with historyUpdatedAt at 10000 and the clock at 13000, the gap
                    // is 3000, so nothing is sent. At 14001 the gap is 4001, and loadHistory runs.
                    cache.loadHistory(context, queue);
                    loading = true;
                } else {
                    loading = false;
                }
                // When a request went out, completion is left to updateHistory once the event
                // arrives; otherwise the refresh ends here.
                if (!loading) {
                    refreshView.onRefreshComplete();
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
        ((ViewGroup) view).addView(refreshView);

        // A null cached history leaves the list empty until the event arrives.
        if (MineInfoCache.getInstance().history != null) {
            records.addAll(MineInfoCache.getInstance().history);
        }

        refreshView.startRefresh();

        // Called directly, without the 4-second check that onRefresh applies.
        MineInfoCache.getInstance().loadHistory(getContext(), MainActivity.requestQueue);

        return view;
    }

    @OnClick(R.id.ib_exit)
    public void click(View view) {
        getFragmentManager().popBackStack();
    }


    @Override
    public void onStart() {
        super.onStart();
        BusProvider.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void updateHistory(HistoryInfoChangeEvent event) {
        // A null event or null history keeps the current records, while the refresh is completed
        // either way.
        if (event != null && event.history != null) {
            records.clear();
            records.addAll(event.history);
        }
        refreshView.onRefreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserInfoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserInfoFragment");
    }

}
