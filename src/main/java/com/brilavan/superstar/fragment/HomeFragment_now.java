/*
 * Shows a paged, pull-to-refresh list of video items with a rolling banner as its header row. When
 * the network is down, it falls back to a cached copy of the first page. initView wires up the
 * adapters and listeners, then requests the first page and the banner. The requestData callback
 * appends items through addItems, which advances mPage, and then sets the footer state, the empty
 * view and the refresh spinner. Refresh, load-more, retry and the callbacks all share mPage,
 * isRefresh and the footer state. onPause and onResume stop and restart the banner's rolling.
 */
package com.brilavan.superstar.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.GoodsDetailActivity;
import com.brilavan.superstar.activity.LoginActivity;
import com.brilavan.superstar.activity.NativeWebActivity;
import com.brilavan.superstar.activity.PersonalInfoActivity;
import com.brilavan.superstar.activity.PlayVideoActivity;
import com.brilavan.superstar.activity.YiRenHomeActivity;
import com.brilavan.superstar.adapter.HomeDataAdapter;
import com.brilavan.superstar.adapter.HomeHeaderLoopAdapter;
import com.brilavan.superstar.base.BaseFragment;
import com.brilavan.superstar.entity.home.HomeBanner;
import com.brilavan.superstar.entity.home.HomeBannerInfo;
import com.brilavan.superstar.entity.home.HomeVideoList;
import com.brilavan.superstar.entity.home.VideoItem;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.test.TestActivity;
import com.brilavan.superstar.util.AppCache;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.NetUtil;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.HomeHeaderHolderView;
import com.brilavan.superstar.widget.rollviewpager.OnItemClickListener;
import com.brilavan.superstar.widget.rollviewpager.RollPagerView;
import com.brilavan.superstar.widget.rollviewpager.hintview.IconHintView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment_now extends BaseFragment implements View.OnClickListener{

    /**
     * Each instance keeps its own page counter. It holds the next page to request and only
     * advances in addItems. initView, refresh and retry reset it to 1.
     */
    private int mPage = 1;

    @InjectView(R.id.rcl_home_list)
    LRecyclerView rclHomeList;

    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;

    @InjectView(R.id.iv_left)
    ImageView ivLeft;

    @InjectView(R.id.iv_right)
    ImageView iv_right;

    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;

    @InjectView(R.id.rv_try)
    TextView rvTry;

    /**
     * Wraps homeDataAdapter and adds the header and footer rows around its items. Item clicks are
     * delivered through this wrapper.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    private HomeDataAdapter homeDataAdapter;
    private List<VideoItem> mediaItemList;

    private AppCache appCache;

    private HomeHeaderLoopAdapter homeHeaderLoopAdapter;
    private List<HomeBannerInfo> bannerInfoList;

    /**
     * Set only by a pull-to-refresh. The first callback that sees it, on success or on failure,
     * clears it and calls refreshComplete.
     */
    private boolean isRefresh =false;

    /**
     * The banner lives inside the header view rather than the fragment layout, so it is found with
     * findViewById instead of being injected.
     */
    private RollPagerView rollPagerView;

    private HomeHeaderHolderView headerHolderView;

    public static HomeFragment_now newInstance() {
        HomeFragment_now fragment = new HomeFragment_now();
        return fragment;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_video_home_now;
    }

    @Override
    public void initView() {
        tvTitleName.setText("超级巨星");
        ivLeft.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        // INVISIBLE hides the right button while keeping its space in the title bar.
        iv_right.setVisibility(View.INVISIBLE);
        rvTry.setOnClickListener(this);


        appCache = AppCache.get(mContext);

        mediaItemList = new ArrayList<VideoItem>();

        //设置Adapter
        homeDataAdapter = new HomeDataAdapter(mContext, mediaItemList);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(homeDataAdapter);
        rclHomeList.setAdapter(lRecyclerViewAdapter);

        rclHomeList.setLayoutManager(new LinearLayoutManager(mContext));
        rclHomeList.setRefreshProgressStyle(22);
        rclHomeList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        //HeaderView
        headerHolderView = new HomeHeaderHolderView(mContext);
        // The cast assumes the header layout holds a RollPagerView under loop_view_pager.
        rollPagerView = (RollPagerView) headerHolderView.findViewById(R.id.loop_view_pager);

        //轮播
        bannerInfoList = new ArrayList<HomeBannerInfo>();
        homeHeaderLoopAdapter = new HomeHeaderLoopAdapter(rollPagerView, mContext, bannerInfoList);

        //设置适配器
        rollPagerView.setAdapter(homeHeaderLoopAdapter);

        //设置指示器
        rollPagerView.setHintView(new IconHintView(mContext, R.mipmap.z_point_oval, R.mipmap.z_point_oval_copy));

        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                //点击轮播图，按类型跳转页面
                if (homeHeaderLoopAdapter.getDatas() != null && homeHeaderLoopAdapter.getDatas().size() > 0) {

                    HomeBannerInfo bannerInfo = homeHeaderLoopAdapter.getDatas().get(position);

                    // The destination is compared as a string with the literal on the left. A null
                    // destination therefore matches none of the three codes and goes to the final
                    // branch.
                    if("4".equals(bannerInfo.getDestination())){
                        //链接
                        NativeWebActivity.actionStart(mContext, bannerInfo.getUrl());
                    }else if("5".equals(bannerInfo.getDestination())){
                        //视频
                        PlayVideoActivity.actionStart(mContext, bannerInfo.getRelated_id()+"");
                    }else if("6".equals(bannerInfo.getDestination())){
                        //商品
                        GoodsDetailActivity.actionStart(mContext, bannerInfo.getRelated_id(), bannerInfo.getAgent_user() + "");
                    }else {
                        //A人页面
                        YiRenHomeActivity.actionStartNew(mContext, bannerInfo.getRelated_id()+"");
                    }
                }

            }
        });

        // The header becomes the first row of the wrapping adapter, above all video items.
        lRecyclerViewAdapter.addHeaderView(headerHolderView);

        // The banner starts with an empty list, and only a successful requestBannerData fills it.
        bannerInfoList = new ArrayList<HomeBannerInfo>();
        homeHeaderLoopAdapter.setDatas(bannerInfoList);

        rclHomeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the footer to Normal lets a list that previously reached TheEnd load
                // more pages again after the refresh. The items are cleared and mPage returns to
                // 1, so the page-1 reply passes the page check in onSuccess.
                RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);

                homeDataAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();

                mPage = 1;
                isRefresh = true;
                requestData(mPage);
                requestBannerData();
            }
        });

        rclHomeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A Loading footer means a request is still pending. Because mPage advances only
                // after a reply, a second request now would ask for the same page again.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rclHomeList);
                if(state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(mContext, rclHomeList, 0, LoadingFooter.State.Loading, null);
                requestData(mPage);
            }
        });

        lRecyclerViewAdapter.setOnItemClickListener(new com.github.jdsjlzx.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row's video is looked up in homeDataAdapter's list and its id is
                // passed to the player.
                VideoItem item = homeDataAdapter.getDataList().get(position);

                PlayVideoActivity.actionStart(mContext, item.getVideoitemid());

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mPage = 1;

        // When offline, the cached JSON of page 1 is used. An empty cache shows the no-data view.
        // A parsed cache is appended through addItems, which moves mPage to 2, so a later
        // load-more asks for page 2. A parse error is only logged, and the list stays empty.
        if (NetUtil.isNetworkAvailable(mContext)) {
            requestData(mPage);
        } else {
            String cacheString = appCache.getAsString("index_cache");
            if (StringUtil.isEmpty(cacheString)) {
                llNoData.setVisibility(View.VISIBLE);
            } else {

                try {
                    HomeVideoList homeVideoList = FastJsonUtil.JsonToBean(cacheString, HomeVideoList.class);

                    List<VideoItem> list = homeVideoList.getData();

                    addItems(list);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
        }

        // The banner is requested whether or not the network is up, and its failure is ignored.
        requestBannerData();
    }

    /**
     * Network replies and the offline cache both pass through here. Example: after page 1 is
     * shown, mPage is 2, so the next load-more requests page 2.
     */
    private void addItems(List<VideoItem> list) {
        homeDataAdapter.addAll(list);
        mPage++;
    }

    /**
     * pageNum is final so the callback can compare it with mPage. Example: if a refresh sets mPage
     * back to 1, a late reply for page 3 fails the check and is dropped.
     */
    private void requestData(final int pageNum) {
        Map<String, Object> paramsInfo = new HashMap<String, Object>();
        paramsInfo.put("pageNum", pageNum);

        HttpHelper.HttpGetNoSign("/video/recommendList", paramsInfo, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // A late answer for another page (e.g. after a refresh) is dropped.
                if (pageNum != mPage) {
                    return;
                }

                try {
                    HomeVideoList homeVideoList = FastJsonUtil.JsonToBean(data, HomeVideoList.class);

                    // A status other than "ok" appends nothing and leaves mPage unchanged, so the
                    // next load-more asks for the same page again.
                    if ("ok".equals(homeVideoList.getStatus())) {
                        List<VideoItem> list = homeVideoList.getData();

                        // A null or empty list ends paging: the footer becomes TheEnd. On page 1
                        // the no-data view is also shown.
                        if (list != null && list.size() > 0) {
                            addItems(list);

                            RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);

                            // Only a non-empty page 1 is written under index_cache, the key read
                            // by the offline path. Later pages are never cached.
                            if (pageNum == 1) {
                                llNoData.setVisibility(View.GONE);
                                appCache.put("index_cache", data);
                            }
                        } else {
                            if (pageNum == 1) {
                                llNoData.setVisibility(View.VISIBLE);
                            }
                            RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.TheEnd);
                        }
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);
                }

                // This runs for every reply not dropped above, including a parse exception, so the
                // refresh spinner and wait dialog are closed after each answer.
                if(isRefresh){
                    isRefresh=false;
                    rclHomeList.refreshComplete();
                }

                TDialogUtil.dismissWaitUI();

                // The wrapper is notified after every reply that passes the page check, whether it
                // brought items, an empty list or a parse error.
                lRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {

                // Unlike onSuccess, this path has no page check, so any failure resets the footer
                // and refresh state. mPage is unchanged, so a retry asks for the same page again.
                RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);
                if(isRefresh){
                    isRefresh=false;
                    rclHomeList.refreshComplete();
                }

                TDialogUtil.dismissWaitUI();

                ToastUtil.showShort(mContext, msg);
            }
        });

    }

    //轮播接口
    private void requestBannerData() {
        Map<String, Object> params = new HashMap<>();

        String url = "/scene/videoMain/banner/1";

        // The banner uses the signed GET on a fixed path with no parameters, unlike the unsigned
        // list request.
        HttpHelper.HttpGetSign(url, params, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {

                HomeBanner homeBanner = FastJsonUtil.JsonToBean(data, HomeBanner.class);

                // Only an "ok" status replaces the banner items. Any other status keeps the
                // current ones.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                TestActivity.actionStart(mContext);
                break;
            case R.id.iv_left:
                if (mShareUtils.getUserId() == 0 || mShareUtils.getUserToken().equals("")) {
                    ToastUtil.showShort(mContext, "您还未登录，请先登录");
                    LoginActivity.actionStart(mContext);
                } else {
                    PersonalInfoActivity.actionStart(mContext);
                }
                break;
            // Retry resets mPage to 1 and asks for page 1 again. The wait dialog shown here is
            // closed by either callback of requestData.
            case R.id.rv_try:
                mPage = 1;
                requestData(mPage);
                TDialogUtil.showWaitUI(mContext);
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner's automatic rolling while the fragment is paused. onResume restarts it.
        rollPagerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        rollPagerView.resume();
    }
}
