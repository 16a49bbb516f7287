package com.brilavan.superstar.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.VipInfoChangeEvent;
import com.brilavan.superstar.content.MineInfoCache;
import com.brilavan.superstar.content.adapter.BuyVipAdapter;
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
     * The adapter holds this same list object and updateVipInfos refills it in place, so it must
     * never be replaced by a new list.
     */
    List<Object> vipInfos = new ArrayList<>();
    ReFreshView refreshView;
    UseActiveCodeFragment activeCodeFragment = new UseActiveCodeFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_buy_vip, null, false);
        ButterKnife.inject(this, rootView);
        // A retained fragment keeps this list across view rebuilds, so it is emptied and the new
        // adapter starts blank until the next VipInfoChangeEvent.
        vipInfos.clear();
        adapter = new BuyVipAdapter(vipInfos, getContext());
        headerView = LinearLayout.inflate(getContext(),R.layout.buyvip_header, null);
        // Header and footer are added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        lv_vip.addHeaderView(headerView);
        footerView = LinearLayout.inflate(getContext(),R.layout.buyvip_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.buyvip_footer);
        lv_vip.addFooterView(footerView);
        lv_vip.setAdapter(adapter);
        lv_vip.setOnItemClickListener(new BuyVipFragment$1(this));
        // The layout must make the ReFreshView the direct parent of the list, otherwise this cast
        // throws.
        refreshView = (ReFreshView) lv_vip.getParent();
        refreshView.setOnRefreshListener(new BuyVipFragment$2(this));
        // This triggers onRefresh right away, so the list loads as soon as the view is built.
        refreshView.autoRefresh();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop. Events sent while stopped are missed, so a
        // fresh load is requested here.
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
                getActivity().getIntent().putExtra("use_type", 1);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.setCustomAnimations(2131034122, 2131034123, 2131034124, 2131034125);
                // The fragment is added only once, because adding an already added fragment
                // throws. Later taps only show it again.
                if (!activeCodeFragment.isAdded())
                    ft.add(R.id.cantainer, activeCodeFragment);
                ft.addToBackStack(null);
                ft.show(activeCodeFragment);
                // This does not throw if state was already saved, but the change can then be lost
                // on restore.
                ft.commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause.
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
}
