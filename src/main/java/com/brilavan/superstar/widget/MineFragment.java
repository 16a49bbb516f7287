/*
 * Shows the "mine" screen: a ListView whose header is a user info banner, followed by six fixed
 * menu rows that each swap a sub-screen fragment into the R.id.content container. Pulling the
 * parent ReFreshView starts a user info fetch, and the UserInfoChangedEvent received from the Otto
 * bus ends the refresh, after which the listener redraws rows and banner. The fragment is on the
 * bus only between onResume and onPause, and onResume also refetches stale user info. Rows 1 to 4
 * and the avatar send a user who is not logged in to the login screen instead.
 */
package com.brilavan.superstar.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.PayActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.UserInfoChangedEvent;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.content.item.OrderInfo;
import com.brilavan.superstar.content.item.VipInfo;
import com.brilavan.superstar.login.LoginActivity;
import com.brilavan.superstar.util.T;
import com.brilavan.superstar.view.ReFreshView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;

public class MineFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Filled by ButterKnife.inject in onCreateView. Nothing else assigns these fields.
     */
    @InjectView(R.id.titlebar_layout) RelativeLayout mTitleBarLayout;
    @InjectView(R.id.title_content) TextView mTitleBar;

    @InjectView(R.id.list_view) ListView mListView;

    /**
     * The adapter keeps this same list instance, so rows added through listAdapter.addItem end up
     * here.
     */
    private LinkedList<MineListItemData> listItems;

    /**
     * The list's direct parent, cast in onCreateView. The layout must nest the list inside a
     * ReFreshView or that cast fails.
     */
    private ReFreshView refreshView;

    UserInfoBanner banner;
    MineListAdapter listAdapter;

    /**
     * Each sub-screen is built once, together with this fragment, and the same instance is reused
     * on every tap of its row.
     */
    MineLiveVoucherFragment liveVoucherFragment = new MineLiveVoucherFragment();
    BuyVipFragment buyVipFragment = new BuyVipFragment();
    ViewingRecordsFragment viewingRecordsFragment = new ViewingRecordsFragment();
    ShowRemindFragment showRemindFragment = new ShowRemindFragment();
    SettingOptFragment settingOptFragment = new SettingOptFragment();
    FeedBackFragment feedBackFragment = new FeedBackFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View mFragmtView = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must run before the banner is built, since the banner and the refresh view both read
        // mListView.
        ButterKnife.inject(this, mFragmtView);

        banner = new UserInfoBanner(this.getContext(), mListView);
        banner.mUserAvatarView.setOnClickListener(this);

        refreshView = (ReFreshView) mListView.getParent();

        listItems = new LinkedList<MineListItemData>();
        listAdapter = new MineListAdapter(getContext(), listItems);
        // The header is added before setAdapter, which older Android versions require. It also
        // shifts every menu row's position by one in onItemClick.
        mListView.addHeaderView(banner.view);
        mListView.setAdapter(listAdapter);
        mListView.setOnItemClickListener(this);

        // init list data
        MineListItemData data1 = new MineListItemData(R.drawable.my_live_voucher, "我的直播券");
        // The order of these six addItem calls fixes the positions 1 to 6 that onItemClick
        // switches on, so reordering them means changing that switch too. getView keys on the icon
        // resource instead.
        listAdapter.addItem(data1);

        MineListItemData data2 = new MineListItemData(R.drawable.vip_meal, "VIP套餐");
        listAdapter.addItem(data2);

        MineListItemData data3 = new MineListItemData(R.drawable.my_watch_records, "观看记录");
        listAdapter.addItem(data3);

        MineListItemData data4 = new MineListItemData(R.drawable.show_remider, "节目提醒");
        listAdapter.addItem(data4);

        MineListItemData data5 = new MineListItemData(R.drawable.setting_options, "设置选项");
        listAdapter.addItem(data5);

        MineListItemData data6 = new MineListItemData(R.drawable.opinion_feedback, "意见反馈");
        listAdapter.addItem(data6);

        refreshView.setOnRefreshListener(new ReFreshView.OnRefreshListener() {

            @Override
            public void onRefreshComplete() {
                // Rebinding re-runs getView, which reads VIP state from CurrentUserInfo again. The
                // banner is refreshed the same way.
                listAdapter.notifyDataSetChanged();
                banner.updateViews();

            }

            @Override
            public void onRefresh() {
                // This only starts the fetch. The refresh is ended later by userInfoUpdated when
                // the bus delivers the change event.
                CurrentUserInfo.fetchUserInfo(getContext(), MainActivity.requestQueue);
            }
        });

        return mFragmtView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so events posted while paused are
        // not received here. The isOutdated check below covers data that changed in the meantime.
        BusProvider.getBus().register(this);
        banner.updateViews();

        if (CurrentUserInfo.isOutdated())
            CurrentUserInfo.fetchUserInfo(this.getContext(), MainActivity.requestQueue);

        // The page name must match the one passed to onPageEnd in onPause so the analytics page
        // time pairs up.
        MobclickAgent.onPageStart("MineFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
        MobclickAgent.onPageEnd("MineFragment");
    }

    /**
     * Runs for each UserInfoChangedEvent while resumed, including ones caused by the fetch in
     * onResume, even when no pull-to-refresh is in progress.
     */
    @Subscribe
    public void userInfoUpdated(UserInfoChangedEvent e) {    // mean data reload finished.
        refreshView.onRefreshComplete();
    }

    @Override
    public void onClick(View v) {

        if (CurrentUserMeta.isLoggedIn()) {
            Fragment fragment = new UserInfoFragment();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            fragmentTransaction.replace(R.id.content, fragment);
            fragmentTransaction.addToBackStack(null);
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            // The transaction may then be lost if the activity is restored.
            fragmentTransaction.commitAllowingStateLoss();
        } else {

            LoginActivity.launch(this.getContext());
        }

    }

    /**
     * The icon resource id is also the key getView uses to choose row-specific extras.
     */
    private class MineListItemData {

        public int iconRes;
        public String title;

        public MineListItemData(int icon, String title) {
            this.iconRes = icon;
            this.title = title;
        }
    }

    /**
     * Besides serving rows, the adapter is the ButterKnife target for each row's views, so its
     * view fields describe only the row being built in getView.
     */
    class MineListAdapter extends BaseAdapter {

        private Context context;
        private LinkedList<MineListItemData> items;

        public MineListAdapter(Context context, LinkedList<MineListItemData> items) {
            this.context = context;
            // The list is stored by reference, not copied, so it is the fragment's listItems.
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions are stable because the items are fixed, so the position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored. That keeps the
            // injected fields pointing at this row while it is configured.
            View view = LayoutInflater.from(context).inflate(R.layout.mine_list_item_layout, parent, false);
            ButterKnife.inject(this, view);
            // For example, the live voucher row shows the buy button and hides the expiry text.
            // The VIP row hides the buy button and shows the expiry only for a logged-in VIP. All
            // other rows hide both.
            switch (items.get(position).iconRes) {

                case R.drawable.my_live_voucher:
                    mBuy.setVisibility(View.VISIBLE);
                    mBuy.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The listener reads login state when tapped, not when the row was
                            // built.
                            if (!CurrentUserMeta.isLoggedIn()) {
                                T.show(getContext(), "请先登录");
                                LoginActivity.launch(getContext());
                            } else {
                                // Opens PayActivity with pay type 0 and an OrderInfo for a
                                // quantity of one, bound to the current user's id.
                                Intent mIntent = new Intent(getContext(), PayActivity.class);
                                mIntent.putExtra("paytype",
                                                0);
                                VipInfo vipInfo = new VipInfo();
                                OrderInfo orderInfo = new OrderInfo();
                                orderInfo.buy_count = 1;
                                orderInfo.order_type = 0;
                                orderInfo.pay_type = 0;
                                orderInfo.user_id = CurrentUserInfo.currentUser.user_id;
                                orderInfo.client_ip = null;
                                mIntent.putExtra("paykey",
                                                orderInfo);
                                startActivity(mIntent);
                            }
                        }
                    });

                    mVipTime.setVisibility(View.GONE);
                    break;
                case R.drawable.vip_meal:
                    // The text is the stored vip_validity value followed by a fixed suffix.
                    if (CurrentUserInfo.isLoggedIn() && CurrentUserInfo.currentUser.is_vip) {
                        mVipTime.setVisibility(View.VISIBLE);
                        mVipTime.setText(CurrentUserInfo.currentUser.vip_validity + " 到期");
                    } else
                        mVipTime.setVisibility(View.GONE);
                    mBuy.setVisibility(View.GONE);
                    break;
                default:
                    mBuy.setVisibility(View.GONE);
                    mVipTime.setVisibility(View.GONE);
            }

            // The icon is set as a background resource, not as the image source.
            mImageView.setBackgroundResource(items.get(position).iconRes);
            mTextView.setText(items.get(position).title);
            return view;
        }

        @InjectView(R.id.item_icon) ImageView mImageView;
        @InjectView(R.id.item_title) TextView mTextView;
        @InjectView(R.id.item_button) ImageView mBuy;
        @InjectView(R.id.tv_user_info_vip_time) TextView mVipTime;

        /**
         * Creates the list on first use if the adapter was given null, then notifies the ListView
         * so it redraws with the new row.
         */
        public final void addItem(MineListItemData item) {
            if (items == null) {
                items = new LinkedList<MineListItemData>();
            }
            items.add(item);
            notifyDataSetChanged();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the user info banner header
        switch (position) {

            case 1:
            case 2:
            case 3:
            case 4:
                // Returning here keeps the fragment transaction below from being created for a
                // user who is not logged in.
                if (!CurrentUserMeta.isLoggedIn()) {
                    T.show(getContext(), "请先登录");
                    LoginActivity.launch(this.getContext());
                    return;
                }
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so pressing Back slides the
        // screens in the opposite direction.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        switch (position) {

            case 1:
                // Each case replaces the content container with the cached fragment and adds the
                // change to the back stack, so Back returns to this screen.
                fragmentTransaction.replace(R.id.content, liveVoucherFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 2:
                fragmentTransaction.replace(R.id.content, buyVipFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 3:
                fragmentTransaction.replace(R.id.content, viewingRecordsFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 4:
                fragmentTransaction.replace(R.id.content, showRemindFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 5:
                fragmentTransaction.replace(R.id.content, settingOptFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 6:
                fragmentTransaction.replace(R.id.content, feedBackFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
                break;
        }

    }
}
