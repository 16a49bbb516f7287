/*
 * Shows a user's live vouchers in two swipeable pages, available and all/history, each a
 * pull-to-refresh list backed by its own VoucherAdapter and list. MineInfoCache.loadTickets starts
 * a load, and results arrive later on the event bus as MyTiketsInfoChangeEvent, which
 * ticketsUpdate routes by count into one of the two lists. onPageSelected restyles the two tab
 * headers and count badges for the current page. Tapping the active-code row pushes a child
 * fragment onto the back stack. When that fragment is popped and the activity intent carries
 * "update", the lists are emptied and reloaded.
 */
package com.brilavan.superstar.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.MyTiketsInfoChangeEvent;
import com.brilavan.superstar.content.MineInfoCache;
import com.brilavan.superstar.content.adapter.ViewPageAdpter;
import com.brilavan.superstar.content.adapter.VoucherAdapter;
import com.brilavan.superstar.view.ReFreshView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the pager's page-change listener, so tab styling follows swipes as well as tab
 * taps.
 */
public class MineLiveVoucherFragment extends Fragment implements ViewPager.OnPageChangeListener {
    @InjectView(R.id.mTitleBar)
    TextView mTitleBar;
    @InjectView(R.id.mIbBack)
    ImageButton mIbBack;

    @InjectView(R.id.container)
    ViewPager container;

    @InjectView(R.id.ll_able_use_live_voucher)
    View ll_able_use_live_voucher;
    @InjectView(R.id.ll_all_voucher)
    View ll_all_voucher;
    /**
     * Holds exactly two ReFreshView pages after onCreateView: index 0 for available vouchers,
     * index 1 for history. Other methods cast entries back to ReFreshView and index both positions
     * directly.
     */
    List<View> pages = new ArrayList<>(2);
    ViewPageAdpter pagerAdapter;

    /**
     * Backing lists shared with the adapters; clearing or filling them must be followed by
     * notifyDataSetChanged on the matching adapter.
     */
    List<Object> ableVouchers = new ArrayList<>(50);
    List<Object> historyVouchers = new ArrayList<>(100);

    VoucherAdapter ableVoucherAdapter;
    VoucherAdapter historyVoucherAdapter;
    @InjectView(R.id.ll_able_use_live_voucher_count)
    LinearLayout ll_able_use_live_voucher_count;
    @InjectView(R.id.ll_able_used_live_voucher_count)
    LinearLayout ll_able_used_live_voucher_count;
    @InjectView(R.id.tv_ablevoucher_count)
    TextView tv_ablevoucher_count;
    @InjectView(R.id.tv_used_voucher_count)
    TextView tv_used_voucher_count;

    /**
     * Sizes of the last received lists, used only for the tab badge text; zero hides the badge.
     */
    int ableCount = 0;
    int historyCount = 0;

    float scrollOffset = 0.0f;

    /**
     * One instance is reused across taps, so the added check in userActiveCode decides whether it
     * is attached again.
     */
    UseActiveCodeFragment activeCodeFragment = new UseActiveCodeFragment();
    /**
     * Set right before pushing the active-code fragment so the back-stack listener ignores the
     * change caused by that push.
     */
    boolean activeCodeOpened = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_mineliveavoucher, container, false);
        // Injection must come before anything touches container or the tab views, which are null
        // until then.
        ButterKnife.inject(this, view);

        // Clears pages left from an earlier view creation so the pager never holds more than the
        // two pages built below.
        pages.clear();

        ableVoucherAdapter = new VoucherAdapter(ableVouchers, getContext());
        View pv1 = LinearLayout.inflate(getContext(), R.layout.fragment_mineliveavoucher_viewpagerview, null);
        ListView lv_avoucher = (ListView) pv1.findViewById(R.id.lv_avoucher);
        lv_avoucher.setEmptyView(pv1.findViewById(R.id.ll_empty));
        // A blank header gives the list top padding of 12 dp converted to pixels; at density 2.0
        // that is 24 px. Being a header, it stays above the first voucher and is counted by
        // ListView as a row.
        View header = new View(getContext());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) (getResources().getDisplayMetrics().density * 12));
        header.setLayoutParams(params);
        lv_avoucher.addHeaderView(header);
        lv_avoucher.setAdapter(ableVoucherAdapter);
        final ReFreshView ableView = new ReFreshView(getContext(), pv1.findViewById(R.id.ll_empty), lv_avoucher);
        pages.add(ableView);

        View pv2 = LinearLayout.inflate(getContext(), R.layout.fragment_mineliveovoucher_viewpagerview, null);
        ListView lv_all_voucher = (ListView) pv2.findViewById(R.id.lv_avoucher);
        lv_all_voucher.setEmptyView(pv2.findViewById(R.id.ll_empty));
        // The history list drops dividers and uses a 5 dp header, for example 15 px at density
        // 3.0.
        lv_all_voucher.setDivider(null);
        historyVoucherAdapter = new VoucherAdapter(historyVouchers, getContext());

        View header2 = new View(getContext());
        AbsListView.LayoutParams params2 = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) (getResources().getDisplayMetrics().density * 5));
        header2.setLayoutParams(params2);
        lv_all_voucher.addHeaderView(header2);

        lv_all_voucher.setAdapter(historyVoucherAdapter);
        final ReFreshView historyView = new ReFreshView(getContext(), pv2.findViewById(R.id.ll_empty), lv_all_voucher);
        pages.add(historyView);

        pagerAdapter = new ViewPageAdpter(pages);
        // The listener is attached before the adapter so the initial page state can be reported to
        // onPageSelected.
        this.container.addOnPageChangeListener(this);
        this.container.setAdapter(pagerAdapter);

        // Starts both refresh indicators before the load begins below; they stop only when
        // ticketsUpdate or a throttled refresh calls onRefreshComplete.
        for (int i = 0; i < pages.size(); i++){
            ReFreshView view1 = (ReFreshView) pages.get(i);
            view1.startRefresh();
        }

        for (int i = 0; i < pages.size(); i++){
            final ReFreshView view1 = (ReFreshView) pages.get(i);
            // Both pages share the same handler, so pulling either page reloads both lists.
            view1.setOnRefreshListener(new ReFreshView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    MineInfoCache cache = MineInfoCache.getInstance();
                    Context context = getContext();
                    RequestQueue queue = MainActivity.requestQueue;
                    boolean ret;
                    // reload only if the last request is older than 4 seconds
                    if (System.currentTimeMillis() - cache.ticketsUpdatedAt > 4000L) {
                        cache.loadTickets(context, queue);
                        ret = true;
                    } else {
                        ret = false;
                    }

                    // When a reload was issued, the lists are emptied and the indicator is left
                    // running until ticketsUpdate ends it. Otherwise it ends now: with tickets
                    // fetched 2500 ms ago, 2500 is not above 4000, so no request is made and the
                    // spinner stops at once.
                    if (ret) {
                        ableVouchers.clear();
                        historyVouchers.clear();
                        ableVoucherAdapter.notifyDataSetChanged();
                        historyVoucherAdapter.notifyDataSetChanged();
                        return;
                    }

                    view1.onRefreshComplete();
                }

                @Override
                public void onLoadMore() {

                }
            });
        }

        // Empties both lists before the initial load so stale vouchers from a previous view are
        // not shown while waiting.
        ableVouchers.clear();
        historyVouchers.clear();
        ableVoucherAdapter.notifyDataSetChanged();
        historyVoucherAdapter.notifyDataSetChanged();

        MineInfoCache mic = MineInfoCache.getInstance();
        mic.loadTickets(getContext(), MainActivity.requestQueue);

        // Removing before adding keeps a single registration even when onCreateView runs again for
        // the same fragment.
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        getFragmentManager().addOnBackStackChangedListener(backStackListener);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bus delivers ticket events only between onResume and onPause, so results arriving
        // while paused are not applied to the lists.
        BusProvider.getBus().register(this);
        MobclickAgent.onPageStart("MineLiveVoucherFragment"); //统计页面
    }

    @Override
    public void onPause() {
        BusProvider.getBus().unregister(this);
        super.onPause();
        MobclickAgent.onPageEnd("MineLiveVoucherFragment");
    }

    @Override
    public void onStop() {


        super.onStop();

    }

    @Override
    public void onDestroy() {

        // Mirrors the registration in onCreateView so the manager stops calling back into a
        // destroyed fragment.
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);

        super.onDestroy();
    }

    @Subscribe
    public void ticketsUpdate(MyTiketsInfoChangeEvent e){

        // An event whose count is 1 replaces the available list; any other count replaces the
        // history list. Each event fills only one page.
        if (e != null && e.tickets != null){

            if (e.count == 1){
                ableVouchers.clear();
                ableVouchers.addAll(e.tickets);
                ableVoucherAdapter.notifyDataSetChanged();
                ableCount = ableVouchers.size();
            }else{
                historyVouchers.clear();
                historyVouchers.addAll(e.tickets);
                historyVoucherAdapter.notifyDataSetChanged();
                historyCount = historyVouchers.size();
            }
        }

        // Runs even for a null event or null tickets, refreshing the tab badges and ending both
        // spinners. That is why one event stops both pages' indicators.
        onPageSelected(container.getCurrentItem());
        ((ReFreshView)pages.get(0)).onRefreshComplete();
        ((ReFreshView)pages.get(1)).onRefreshComplete();
    }

    @OnClick(R.id.mIbBack)
    public void goBack(ImageButton view){
        // Leaves this screen by popping the back stack, which also triggers backStackListener.
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.ll_able_use_live_voucher)
    public void ableVocherClick(View view){
        // Switching pages with animation fires onPageSelected, which updates the tab styling.
        container.setCurrentItem(0, true);
    }

    @OnClick(R.id.ll_all_voucher)
    public void historyVocherClick(View view){
        container.setCurrentItem(1, true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The selected tab's TextView children turn red and its ImageView children become visible.
        // The other tab's text gets the hint color and its images become invisible. Only the
        // selected page's badge can show: on page 0 with ableCount 3, the available badge shows
        // "3" and the history badge is GONE. With ableCount 0, the available badge is INVISIBLE,
        // keeping its layout space.
        switch (position){
            case 0:
                // Requires both tab views to be ViewGroups; only their direct children are
                // restyled.
                ViewGroup parent = (ViewGroup) ll_able_use_live_voucher;
                int count = parent.getChildCount();
                for (int i = 0; i < count; i++){
                    View v = parent.getChildAt(i);
                    if (v instanceof TextView){
                        ((TextView)v).setTextColor(getResources().getColor(R.color.redcolor));
                        continue;
                    }
                    if (v instanceof ImageView){
                        ((ImageView)v).setVisibility(View.VISIBLE);
                        continue;
                    }
                }
                parent = (ViewGroup) ll_all_voucher;
                count = parent.getChildCount();
                for (int i = 0; i < count; i++){
                    View v = parent.getChildAt(i);
                    if (v instanceof TextView){
                        ((TextView) v).setTextColor(getResources().getColor(R.color.editext_hint_color));
                        continue;
                    }
                    if (v instanceof ImageView){
                        ((ImageView) v).setVisibility(View.INVISIBLE);
                        continue;
                    }
                }
                ll_able_used_live_voucher_count.setVisibility(View.GONE);
                if (ableCount <= 0){
                    ll_able_use_live_voucher_count.setVisibility(View.INVISIBLE);
                }else {
                    ll_able_use_live_voucher_count.setVisibility(View.VISIBLE);
                    tv_ablevoucher_count.setText("" + ableCount);
                }

                break;
            case 1:
                parent = (ViewGroup) ll_all_voucher;
                count = parent.getChildCount();
                for (int i = 0; i < count; i++){
                    View v = parent.getChildAt(i);
                    if (v instanceof TextView){
                        ((TextView)v).setTextColor(getResources().getColor(R.color.redcolor));
                        continue;
                    }
                    if (v instanceof ImageView){
                        ((ImageView)v).setVisibility(View.VISIBLE);
                        continue;
                    }
                }
                parent = (ViewGroup) ll_able_use_live_voucher;
                count = parent.getChildCount();
                for (int i = 0; i < count; i++){
                    View v = parent.getChildAt(i);
                    if (v instanceof TextView){
                        ((TextView) v).setTextColor(getResources().getColor(R.color.editext_hint_color));
                        continue;
                    }
                    if (v instanceof ImageView){
                        ((ImageView) v).setVisibility(View.INVISIBLE);
                        continue;
                    }
                }
                ll_able_use_live_voucher_count.setVisibility(View.GONE);
                // Same rule as page 0: a zero history count hides the badge but keeps its space,
                // and the other badge is removed from layout.
                if (historyCount <= 0){
                    ll_able_used_live_voucher_count.setVisibility(View.INVISIBLE);
                    break;
                }

                ll_able_used_live_voucher_count.setVisibility(View.VISIBLE);
                tv_used_voucher_count.setText("" + historyCount);
                break;
        }
    }

    @OnClick(R.id.ll_useactivecode)
    public void userActiveCode(View view){
        activeCodeOpened = true;
        // The child fragment reads "use_type" from the shared activity intent; this flow always
        // writes 0.
        getActivity().getIntent().putExtra("use_type", 0);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slid_in_from_bottom,R.anim.slide_out_from_bottom,
                R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
        // Adds the reused fragment only once; later taps just show it again within a new
        // back-stack entry.
        if (!activeCodeFragment.isAdded()){
            fragmentTransaction.add(R.id.fl_emptyview, activeCodeFragment);
        }

        // The back-stack entry lets back navigation remove it, and each push or pop fires
        // backStackListener.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.show(activeCodeFragment);
        // Allows committing even after state has been saved, at the cost of possibly losing this
        // transaction on restore.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * The first change after opening the active-code screen is its own push and is skipped by
     * consuming the flag. A later change, such as the pop, reloads only when the child left
     * "update" true in the activity intent. The flag is reset to false first, so one update
     * request triggers one reload.
     */
    FragmentManager.OnBackStackChangedListener backStackListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            if (activeCodeOpened){
                activeCodeOpened = false;
                return;
            }
            if (getActivity().getIntent().getBooleanExtra("update", false)){
                getActivity().getIntent().putExtra("update", false);
                ableVouchers.clear();
                historyVouchers.clear();
                ableVoucherAdapter.notifyDataSetChanged();
                historyVoucherAdapter.notifyDataSetChanged();
                // Restarts both spinners so they wait for the ticket event, which ends them in
                // ticketsUpdate.
                for (int i = 0; i <pages.size(); i++){
                    ReFreshView view = (ReFreshView) pages.get(i);
                    view.startRefresh();
                }

                MineInfoCache cache = MineInfoCache.getInstance();
                cache.loadTickets(getContext(), MainActivity.requestQueue);
            }
        }
    };

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
