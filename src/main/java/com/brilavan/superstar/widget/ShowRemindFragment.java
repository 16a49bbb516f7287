/*
 * Shows the user's reminder items in a pull-to-refresh list built in code. onCreateView creates a
 * ListView with a ShowRemindAdapter over items and wraps it, with a footer, in a ReFreshView. It
 * then triggers an automatic refresh, and the refresh handler reloads items from MineInfoCache.
 * While the fragment is started it is registered on the event bus, so a ShowRemindChangeEvent also
 * replaces the list. The adapter, the refresh handler and the bus handler all share the same items
 * instance.
 */
package com.brilavan.superstar.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.ShowRemindChangeEvent;
import com.brilavan.superstar.content.MineInfoCache;
import com.brilavan.superstar.content.adapter.ShowRemindAdapter;
import com.brilavan.superstar.content.item.MediaItem;
import com.brilavan.superstar.view.ReFreshView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ShowRemindFragment extends Fragment {

    /**
     * Only ever cleared and refilled in place, never reassigned, so the list passed to the adapter
     * stays the one both handlers edit.
     */
    List<Object> items = new ArrayList<>();

    ReFreshView refreshView;
    ListView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_remind, null, false);
        ButterKnife.inject(this, view);

        // Cleared on each view creation so that a recreated view does not start with entries from
        // an earlier one.
        items.clear();
        ViewGroup container2 = (ViewGroup) view;
        View inflate = LinearLayout.inflate(getContext(), R.layout.footer_show_remind, null);
        listView = new ListView(getContext());
        adapter = new ShowRemindAdapter(items, getContext());
        listView.setAdapter(adapter);
        refreshView = new ReFreshView(getContext(), inflate, listView);
        // The inflated layout is treated as a ViewGroup, and the ReFreshView that wraps the list
        // is added to it as a child.
        container2.addView(refreshView);

        refreshView.setOnRefreshListener(new ReFreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A null result keeps the current entries, while onRefreshComplete is reached in
                // both cases.
                List<MediaItem> reminders = MineInfoCache.getInstance().loadReminders(getContext());
                if (reminders != null) {
                    items.clear();
                    items.addAll(reminders);
                }
                refreshView.onRefreshComplete();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Called only after setOnRefreshListener, so any refresh it starts goes through the
        // listener above.
        refreshView.autoRefresh();

        return view;
    }

    BaseAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShowRemindFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShowRemindFragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop pairs the two calls, so update receives
        // events only while the fragment is started.
        BusProvider.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void update(ShowRemindChangeEvent event) {
        if (event != null && event.showList != null) {
            items.clear();
            items.addAll(event.showList);
        } else {
            items.clear();
        }
        refreshView.onRefreshComplete();
    }

    @OnClick(R.id.ib_exit)
    public void click(View view) {
        getFragmentManager().popBackStack();
    }

}
