/*
 * Shows a list of VIP purchase options and starts a payment for the one tapped. The items live in
 * vipInfos, which the adapter shares. That list is refilled in place only when a
 * VipInfoChangeEvent reaches updateVipInfos, which the fragment receives between onStart and
 * onStop. onStart and pull-to-refresh both ask MineInfoCache to load VIP info, and the refresh
 * spinner is closed either by an incoming event or straight away when a refresh is throttled.
 * Tapping an item builds an OrderInfo and opens PayActivity, while the commit button shows
 * UseActiveCodeFragment over the container.
 */
package com.brilavan.superstar.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.PayActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.VipInfoChangeEvent;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.content.MineInfoCache;
import com.brilavan.superstar.content.adapter.BuyVipAdapter;
import com.brilavan.superstar.content.item.OrderInfo;
import com.brilavan.superstar.content.item.VipInfo;
import com.brilavan.superstar.util.T;
import com.brilavan.superstar.view.ReFreshView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买vip的界面
 */
public class BuyVipFragment extends Fragment {

    View headerView;
    @InjectView(R.id.vip_listview)
    ListView lv_vip;
    View footerView;
    TextView footerText;

    BuyVipAdapter adapter;

    /**
     * The same list instance is handed to BuyVipAdapter, so it must be cleared and refilled in
     * place, never reassigned, or the adapter would keep showing the old list.
     */
    List<Object> vipInfos = new ArrayList<>();
    ReFreshView refreshView;
    /**
     * Created once per fragment and reused, so every commit tap shows this same instance.
     */
    UseActiveCodeFragment activeCodeFragment = new UseActiveCodeFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_buy_vip, null, false);
        ButterKnife.inject(this, rootView);
        // The field outlives the view, because onCreateView can run again for the same fragment.
        // Clearing it stops stale items from showing before the next event.
        vipInfos.clear();
        adapter = new BuyVipAdapter(vipInfos, getContext());
        headerView = LinearLayout.inflate(getContext(),R.layout.buyvip_header, null);
        // Header and footer are added before setAdapter, so list positions include them. Position
        // 0 is the header.
        lv_vip.addHeaderView(headerView);
        footerView = LinearLayout.inflate(getContext(),R.layout.buyvip_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.buyvip_footer);
        lv_vip.addFooterView(footerView);
        lv_vip.setAdapter(adapter);
        lv_vip.setOnItemClickListener(new VipItemClickListener(this));
        // The list's direct parent in the layout must be a ReFreshView, or this cast throws.
        refreshView = (ReFreshView) lv_vip.getParent();
        refreshView.setOnRefreshListener(new VipRefreshListener(this));
        // The refresh started here is ended by onRefreshComplete, called in updateVipInfos or in
        // VipRefreshListener.onRefresh.
        refreshView.autoRefresh();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering before loadVipInfo means a VipInfoChangeEvent posted in response can already
        // reach updateVipInfos.
        BusProvider.getBus().register(this);
        MineInfoCache.getInstance().loadVipInfo(getContext(), MainActivity.requestQueue);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void updateVipInfos(VipInfoChangeEvent event) {
        if (event != null) {
            if (event.vipInfos != null) {
                this.vipInfos.clear();
                this.vipInfos.addAll(event.vipInfos);
                adapter.notifyDataSetChanged();
            }
        }
        refreshView.onRefreshComplete();
    }

    @OnClick({R.id.back, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                getFragmentManager().popBackStack();
                break;
            case R.id.commit:
                // Stores use_type 1 on the host activity's intent, which outlives this fragment
                // and is visible to every fragment of that activity.
                getActivity().getIntent().putExtra("use_type", 1);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit, R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
                // The fragment is added to R.id.cantainer only on the first tap; later taps just
                // show it again. addToBackStack lets Back undo the show.
                if (!activeCodeFragment.isAdded())
                    ft.add(R.id.cantainer, activeCodeFragment);
                ft.addToBackStack(null);
                ft.show(activeCodeFragment);
                // commitAllowingStateLoss lets the transaction run even after the activity has
                // saved its state, at the risk that it is lost on restore.
                ft.commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BuyVipFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BuyVipFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens PayActivity for the tapped VIP item, or shows a login prompt to a user who is not
     * logged in.
     */
    static class VipItemClickListener implements AdapterView.OnItemClickListener {
        final BuyVipFragment fragment;

        VipItemClickListener(BuyVipFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!CurrentUserMeta.isLoggedIn()) {
                T.show(fragment.getContext(), "请先登录");
            } else {
                Intent intent = new Intent(fragment.getActivity(), PayActivity.class);
                intent.putExtra("paytype", 0);
                // Header and footer rows were added without data, so they yield null here, and
                // those taps return without launching anything.
                VipInfo vip = (VipInfo) parent.getItemAtPosition(position);
                if (vip == null) {
                    return;
                }
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.amount_price = vip.price;
                orderInfo.buy_count = vip.buy_count;
                orderInfo.discount = Double.valueOf(vip.discount);
                orderInfo.order_type = 1;
                orderInfo.pay_type = 0;
                orderInfo.sale_id = vip.sale_id;
                // Relies on CurrentUserInfo.currentUser being set whenever isLoggedIn is true;
                // otherwise this line throws a NullPointerException.
                orderInfo.user_id = CurrentUserInfo.currentUser.user_id;
                orderInfo.client_ip = null;
                intent.putExtra("paykey", orderInfo);
                // Request code 10. onActivityResult here only passes the result to super, so the
                // payment outcome is not handled in this fragment.
                fragment.startActivityForResult(intent, 10);
            }
        }
    }

    /**
     * Pull-to-refresh handler. onLoadMore does nothing, so only a full refresh has an effect.
     */
    static class VipRefreshListener implements ReFreshView.OnRefreshListener {
        final BuyVipFragment fragment;

        VipRefreshListener(BuyVipFragment fragment) {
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
            // Example: if the last update was 10,000 ms ago, the difference exceeds 4000 and a
            // load starts. If it was 3,000 ms ago, no request is sent and the spinner is closed at
            // once below, since updateVipInfos would otherwise be the only thing to close it.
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
}
