/*
 * Shows a shop page: a two-column product grid with a rotating banner header, pull-to-refresh,
 * load-more paging, a cart badge and a cached first page for offline use. initView wires the views
 * and listeners and starts the first page and banner requests. requestData posts a signed page
 * request, and on success addItems appends the records and advances mPage. So mPage is both the
 * next page to ask for and the check that drops late answers. isRefresh links a pull-to-refresh to
 * the refreshComplete call in the callbacks, and currentPosition remembers the last opened item so
 * a matching ShiXiaoEvent removes it.
 */
package com.brilavan.superstar.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.HeaderSpanSizeLookup;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.GoodsDetailActivity;
import com.brilavan.superstar.activity.LoginActivity;
import com.brilavan.superstar.activity.MallSearchActivity;
import com.brilavan.superstar.activity.NativeWebActivity;
import com.brilavan.superstar.activity.PlayVideoActivity;
import com.brilavan.superstar.activity.ShoppingCarActivity;
import com.brilavan.superstar.activity.YiRenHomeActivity;
import com.brilavan.superstar.adapter.MallHeaderLoopAdapter;
import com.brilavan.superstar.adapter.MallHomeDataAdapter;
import com.brilavan.superstar.base.BaseFragment;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.home.HomeBanner;
import com.brilavan.superstar.entity.home.HomeBannerInfo;
import com.brilavan.superstar.entity.mall.MallRecordsBean;
import com.brilavan.superstar.entity.mall.ReqMallHome;
import com.brilavan.superstar.entity.mall.ResMallHome;
import com.brilavan.superstar.entity.shopcar.ReqGetCarlist;
import com.brilavan.superstar.entity.shopcar.ResCarCount;
import com.brilavan.superstar.event.ShiXiaoEvent;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.AppCache;
import com.brilavan.superstar.util.CommonTools;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.NetUtil;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.MallHeaderHolderView;
import com.brilavan.superstar.widget.rollviewpager.OnItemClickListener;
import com.brilavan.superstar.widget.rollviewpager.RollPagerView;
import com.brilavan.superstar.widget.rollviewpager.hintview.IconHintView;
import com.brilavan.superstar.widget.view.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallFragment extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.rv_mall_list)
    LRecyclerView rvMallList;
    @InjectView(R.id.rv_try)
    TextView rvTry;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;

    private MallHeaderHolderView headerHolderView;
    private RollPagerView rollPagerView;
    private MallHeaderLoopAdapter homeHeaderLoopAdapter;
    private List<HomeBannerInfo> bannerInfoList;
    private List<MallRecordsBean> mallHomeItems;

    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Next page number to request, starting at 0; only addItems increments it, so after two pages
     * have been appended it holds 2.
     */
    private int mPage = 0;
    /**
     * Set only by pull-to-refresh and cleared by whichever callback then calls refreshComplete.
     */
    private boolean isRefresh = false;
    private BadgeView badgeView;
    private AppCache appCache;
    /**
     * Index of the last item opened from the grid; -1 until an item is clicked, and compared with
     * event positions in onMainEvent.
     */
    private int currentPosition = -1;

    private MallHomeDataAdapter mallHomeAdapter;
    /**
     * Records requested per page.
     */
    private int mPageSize = 10;

    public static MallFragment newInstance() {
        MallFragment fragment = new MallFragment();
        return fragment;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_mall_index;
    }

    @Override
    public void initView() {
        tvTitleName.setText("商城");
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        rvTry.setOnClickListener(this);

        appCache = AppCache.get(mContext);
        badgeView = new BadgeView(mContext);
        // Attaches the badge to the cart icon; loadCarCount later replaces the starting count of
        // 0.
        badgeView.setTargetView(ivRight);
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView.setBadgeMargin(4);
        badgeView.setBadgeCount(0);
        badgeView.setHideOnNull(true);

        mallHomeItems = new ArrayList<>();
        mallHomeAdapter = new MallHomeDataAdapter(mContext, mallHomeItems);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mallHomeAdapter);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        // The span lookup is given the wrapping adapter and the span count of 2, so rows the
        // wrapper adds (header, footer) can be sized differently from product cells.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup(lRecyclerViewAdapter, manager.getSpanCount()));
        rvMallList.setLayoutManager(manager);

        rvMallList.setRefreshProgressStyle(22);
        rvMallList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rvMallList.setAdapter(lRecyclerViewAdapter);

        headerHolderView = new MallHeaderHolderView(mContext);
        rollPagerView = (RollPagerView) headerHolderView.findViewById(R.id.loop_view_pager);

        bannerInfoList = new ArrayList<>();
        homeHeaderLoopAdapter = new MallHeaderLoopAdapter(rollPagerView, mContext, bannerInfoList);
        rollPagerView.setAdapter(homeHeaderLoopAdapter);
        rollPagerView.setHintView(new IconHintView(mContext, R.mipmap.z_point_oval, R.mipmap.z_point_oval_copy));
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards the get below, since clicks can arrive before any banner data has been
                // set.
                if (homeHeaderLoopAdapter.getDatas() != null && homeHeaderLoopAdapter.getDatas().size() > 0) {
                    HomeBannerInfo bannerInfo = homeHeaderLoopAdapter.getDatas().get(position);
                    // Destination values are compared as strings, so any other value, null
                    // included, falls through to the last branch.
                    if ("4".equals(bannerInfo.getDestination())) {
                        // url
                        NativeWebActivity.actionStart(mContext, bannerInfo.getUrl());
                    } else if ("5".equals(bannerInfo.getDestination())) {
                        // video
                        PlayVideoActivity.actionStart(mContext, "" + bannerInfo.getRelated_id());
                    } else if ("6".equals(bannerInfo.getDestination())) {
                        // good
                        GoodsDetailActivity.actionStart(mContext, bannerInfo.getRelated_id(), "" + bannerInfo.getAgent_user());
                    } else {
                        // yiren
                        YiRenHomeActivity.actionStartNew(mContext, "" + bannerInfo.getRelated_id());
                    }
                }
            }
        });
        // The header is added only after its pager has an adapter, hint view and click listener.
        lRecyclerViewAdapter.addHeaderView(headerHolderView);

        rvMallList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Puts the footer back to Normal so that an earlier TheEnd does not stop paging
                // after the refresh.
                RecyclerViewStateUtils.setFooterViewState(rvMallList, LoadingFooter.State.Normal);

                // The list is emptied before page 0 is asked for again; otherwise the fresh first
                // page would be appended after the old items.
                mallHomeAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();

                // Resetting mPage also makes a still-pending answer for a later page fail the
                // pageNum check in onSuccess, so it is dropped.
                mPage = 0;
                isRefresh = true;
                requestData(mPage);
                requestBannerData();
            }
        });

        rvMallList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Returns while a request is in flight, because mPage only advances on success and
                // a second call would ask for the same page again.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvMallList);
                if (state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }
                // Marks the footer as Loading; the callbacks set it back to Normal or TheEnd.
                RecyclerViewStateUtils.setFooterViewState(mContext, rvMallList, 0, LoadingFooter.State.Loading, null);
                requestData(mPage);
            }
        });

        lRecyclerViewAdapter.setOnItemClickListener(new com.github.jdsjlzx.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is used directly as an index into the data list.
                MallRecordsBean item = mallHomeAdapter.getDataList().get(position);
                Logger.e(TAG, "goodsId:" + item.getGoods().getId());
                currentPosition = position;
                // The position is passed to the detail screen so a later ShiXiaoEvent can name the
                // item to remove.
                GoodsDetailActivity.actionStart(mContext, item.getGoods().getId(), item.getAgentUser(), currentPosition);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mPage = 0;
        // Online, page 0 is fetched; offline, the last raw page-0 response stored under
        // "mall_cache" is shown, and the empty view appears only when nothing is cached.
        if (NetUtil.isNetworkAvailable(mContext)) {
            requestData(mPage);
        } else {
            String mallCache = appCache.getAsString("mall_cache");
            if (StringUtil.isEmpty(mallCache)) {
                llNoData.setVisibility(View.VISIBLE);
            } else {
                try {
                    ResMallHome resMallHome = FastJsonUtil.JsonToBean(mallCache, ResMallHome.class);
                    List<MallRecordsBean> list = resMallHome.getResult().getRecords();
                    // Going through addItems moves mPage to 1 here, just as a live page 0 would.
                    addItems(list);
                } catch (Exception e) {
                    // A cache that does not parse is only logged, leaving the grid empty with the
                    // empty view still hidden.
                    Logger.e(TAG, e.getMessage());
                }
            }
        }
        // Banners are requested whether or not the network check passed.
        requestBannerData();
    }

    /**
     * Every page, cached or fetched, is appended here, so mPage always counts the pages added
     * since the last reset.
     */
    private void addItems(List<MallRecordsBean> list) {
        mallHomeAdapter.addAll(list);
        mPage++;
    }

    /**
     * The signature is computed from the request after the page is set, with the same time value
     * that is then stored in the request.
     */
    private void requestData(final int pageNum) {
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();

        ReqMallHome reqMallHome = new ReqMallHome();
        ReqMallHome.MellPageBean pageBean = new ReqMallHome.MellPageBean();
        pageBean.setNo(pageNum);
        pageBean.setSize(mPageSize);
        reqMallHome.setPage(pageBean);
        reqMallHome.setSign(MD5Generator.aboutAddrSign(reqMallHome, time));
        reqMallHome.setTime(time);
        reqMallHome.setAppKey(appKey);

        HttpHelper.HttpPostJsonForMyShop("/goods/listRc.do", JSONObject.toJSONString(reqMallHome), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // A late answer for another page (e.g. after a refresh) is dropped.
                if (pageNum != mPage) {
                    return;
                }
                // Example: page 0 returns 10 records; they are appended, mPage goes from 0 to 1,
                // the footer returns to Normal, the empty view is hidden and the raw response is
                // cached.
                try {
                    ResMallHome resMallHome = FastJsonUtil.JsonToBean(data, ResMallHome.class);
                    if (resMallHome.isSuccess()) {
                        List<MallRecordsBean> list = resMallHome.getResult().getRecords();
                        if (list != null && list.size() > 0) {
                            addItems(list);
                            RecyclerViewStateUtils.setFooterViewState(rvMallList, LoadingFooter.State.Normal);
                            // Only the first page is cached and decides whether the empty view is
                            // hidden.
                            if (pageNum == 0) {
                                llNoData.setVisibility(View.GONE);
                                appCache.put("mall_cache", data);
                            }
                        } else {
                            // An empty page ends paging; on page 0 it also means there is nothing
                            // to show, so the empty view appears.
                            if (pageNum == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                            }
                            RecyclerViewStateUtils.setFooterViewState(rvMallList, LoadingFooter.State.TheEnd);
                        }
                    } else {
                        // An answer the server marks as not successful also ends paging, with
                        // mPage left unchanged.
                        RecyclerViewStateUtils.setFooterViewState(rvMallList, LoadingFooter.State.TheEnd);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // After a parse error the footer goes back to Normal and mPage stays the same,
                    // so the next load-more asks for the same page again.
                    RecyclerViewStateUtils.setFooterViewState(rvMallList, LoadingFooter.State.Normal);
                }

                if (isRefresh) {
                    isRefresh = false;
                    rvMallList.refreshComplete();
                }

                // Closes the wait dialog that the retry button opens; dismissing is done on every
                // answer.
                TDialogUtil.dismissWaitUI();
                lRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                // rvMallList is checked because reset nulls the view fields, and an answer can
                // arrive after that.
                if (isRefresh && rvMallList != null) {
                    isRefresh = false;
                    rvMallList.refreshComplete();
                }
                if (rvMallList != null) {
                    // Normal rather than TheEnd, so a failed page can be retried by scrolling
                    // again.
                    RecyclerViewStateUtils.setFooterViewState(rvMallList, LoadingFooter.State.Normal);
                }
                TDialogUtil.dismissWaitUI();
                ToastUtil.showShort(mContext, "网络异常");
            }
        });
    }

    /**
     * Signed GET with no parameters; on an "ok" status, compared without case, the banner list is
     * replaced, and on failure the banners already shown are kept.
     */
    private void requestBannerData() {
        Map<String, Object> params = new HashMap<>();
        String url = "/scene/shopMain/banner/1";
        HttpHelper.HttpGetSign(url, params, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                HomeBanner homeBanner = FastJsonUtil.JsonToBean(data, HomeBanner.class);
                if (homeBanner.getStatus().equalsIgnoreCase("ok")) {
                    List<HomeBannerInfo> list = homeBanner.getData();
                    homeHeaderLoopAdapter.setDatas(list);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                // A user id of 0 or an empty token counts as logged out and leads to the login
                // screen instead of the cart.
                if (mShareUtils.getUserId() == 0 || StringUtil.isEmpty(mShareUtils.getUserToken())) {
                    ToastUtil.showShort(mContext, "您还未登录，请登录");
                    LoginActivity.actionStart(mContext);
                    break;
                }
                ShoppingCarActivity.actionStart(mContext);
                break;
            case R.id.iv_left:
                MallSearchActivity.actionStart(mContext);
                break;
            // Retry from the empty view asks for page 0 again and shows a wait dialog that the
            // request callbacks dismiss.
            case R.id.rv_try:
                mPage = 0;
                requestData(mPage);
                TDialogUtil.showWaitUI(mContext);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner pager is paused and resumed together with the fragment.
        rollPagerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        rollPagerView.resume();
        // The cart count is fetched again on each resume, but only for a logged-in user; otherwise
        // the badge keeps its last value.
        if (CommonTools.isLogin(mShareUtils)) {
            loadCarCount();
        }
    }

    /**
     * Builds a request signed like the page request, with the user id sent as a string; only a
     * successful answer with a result updates the badge, and failures are ignored.
     */
    private void loadCarCount() {
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();

        ReqGetCarlist getCarlist = new ReqGetCarlist();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId("" + userId);
        getCarlist.setUser(userBean);
        getCarlist.setSign(MD5Generator.aboutAddrSign(getCarlist, time));
        getCarlist.setTime(time);
        getCarlist.setAppKey(appKey);

        HttpHelper.HttpPostJsonForMyShop("/buy/cart/listCount.do", JSONObject.toJSONString(getCarlist), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ResCarCount resCarCount = FastJsonUtil.JsonToBean(data, ResCarCount.class);
                if (resCarCount.isSuccess() && badgeView != null && resCarCount.getResult() != null) {
                    badgeView.setBadgeCount(resCarCount.getResult().getCount());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 下架事件刷新列表
     */
    public void notifyAfterMovePosition(int position) {
        // Removes the item, refreshes the wrapper and scrolls to the previous slot: position 5
        // scrolls to 4, and position 0 stays at 0.
        mallHomeAdapter.remove(position);
        lRecyclerViewAdapter.notifyDataSetChanged();
        int i = position - 1 >= 0 ? position - 1 : 0;
        rvMallList.smoothScrollToPosition(i);
    }

    @Override
    public void onMainEvent(Object event) {
        super.onMainEvent(event);
        if (event instanceof ShiXiaoEvent) {
            ShiXiaoEvent shiXiaoEvent = (ShiXiaoEvent) event;
            int position = shiXiaoEvent.getPosition();
            // Only an event whose position matches the item last opened from this list removes
            // anything.
            if (currentPosition == position) {
                notifyAfterMovePosition(currentPosition);
            }
        }
    }
}
