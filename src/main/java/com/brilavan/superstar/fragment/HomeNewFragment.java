/*
 * A video tab that pages through /video/newestList in a pull-to-refresh list. lazyLoad begins at
 * page 0, or, with no network, loads the page-0 JSON cached under "index_cache". Pull-to-refresh
 * empties the list and restarts at page 0, and load-more requests page mPage. onSuccess keeps a
 * response only when its page equals mPage; addItems then appends it and advances mPage. Tapping a
 * row opens PlayVideoActivity for that item.
 */
package com.brilavan.superstar.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.InjectView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.PlayVideoActivity;
import com.brilavan.superstar.adapter.HomeDataAdapter;
import com.brilavan.superstar.base.BaseLazyFragment;
import com.brilavan.superstar.entity.home.HomeVideoList;
import com.brilavan.superstar.entity.home.VideoItem;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.AppCache;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.NetUtil;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazily loaded tab that pages through the video list from page 0 and appends each page to one
 * adapter. Each instance keeps its own page counter, mPage.
 */
public class HomeNewFragment extends BaseLazyFragment {
    //接口加载分页记数
    private int mPage = 0;
    /**
     * Written directly by the generated HomeNewFragment$$ViewInjector, so it must not be private.
     */
    @InjectView(R.id.rcl_home_list)
    LRecyclerView rclHomeList;
    private List<VideoItem> mediaItemList;
    private HomeDataAdapter homeDataAdapter;
    /**
     * Wraps homeDataAdapter and receives the item click listener; onRefresh and onSuccess call its
     * notifyDataSetChanged so the list redraws.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    //用于区分用户操作
    private boolean isRefresh = false;
    /**
     * Set in initView; stores the raw JSON of the last successful page-0 response under
     * "index_cache".
     */
    private AppCache appCache;

    public static HomeNewFragment newInstance() {
        HomeNewFragment fragment = new HomeNewFragment();
        return fragment;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_video_home_tab;
    }

    @Override
    public void initView() {
        // appCache and the adapters built here are used by lazyLoad and requestData, so those
        // depend on initView running first.
        appCache = AppCache.get(mContext);
        //初始化列表
        mediaItemList = new ArrayList<VideoItem>();
        homeDataAdapter = new HomeDataAdapter(mContext, mediaItemList);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(homeDataAdapter);
        rclHomeList.setAdapter(lRecyclerViewAdapter);
        rclHomeList.setLayoutManager(new LinearLayoutManager(mContext));
        rclHomeList.setRefreshProgressStyle(22);
        rclHomeList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        //设置下拉刷新监听
        rclHomeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 实现下拉刷新逻辑代码
                RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);
                // Clearing and redrawing before the request removes the old rows immediately
                // instead of when page 0 comes back.
                homeDataAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                // Resetting mPage to 0 first lets the page-0 response pass the pageNum check in
                // onSuccess; isRefresh tells that callback to finish the refresh.
                mPage = 0;
                isRefresh = true;
                requestData(mPage);
            }
        });
        rclHomeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 实现加载更多逻辑代码
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rclHomeList);
                // While the footer shows Loading a request is pending, so returning avoids
                // requesting the same mPage twice.
                if (state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mContext, rclHomeList, 0, LoadingFooter.State.Loading, null);
                requestData(mPage);
            }
        });
        //添加点击监听
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into the adapter's data list;
                // the item's id goes to PlayVideoActivity.
                VideoItem item = homeDataAdapter.getDataList().get(position);

                PlayVideoActivity.actionStart(mContext, item.getVideoitemid());
                ToastUtil.showShort(mContext, item.getTitle());
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    @Override
    protected void lazyLoad() {
        //懒加载初始化的时候调用非下拉刷新的接口，归为第0页
        mPage = 0;
        // With a network, page 0 is requested. Without one, the cached page-0 JSON is parsed and
        // appended, so mPage becomes 1 and the next load-more asks for page 1. No cache leaves the
        // list empty, and a parse error is only logged.
        if (NetUtil.isNetworkAvailable(mContext)) {
            requestData(mPage);//请求数据
        } else {
            String str = appCache.getAsString("index_cache");
            if (!StringUtil.isEmpty(str)) {
                try {
                    HomeVideoList homeVideoList = FastJsonUtil.JsonToBean(str, HomeVideoList.class);
                    List<VideoItem> list = homeVideoList.getData();
                    addItems(list);
                } catch (Exception e) {
                    Logger.e(TAG,e.getMessage());
                }
            }
        }
    }

    /**
     * 添加数据到列表显示
     *
     * @param list
     */
    private void addItems(List<VideoItem> list) {
        // mPage advances only here, so it counts the pages appended since the last reset. For
        // example, after pages 0 and 1 succeed it is 2, the next page load-more requests.
        homeDataAdapter.addAll(list);
        mPage++;
    }

    /**
     * 请求视频列表数据
     *
     * @param pageNum
     */
    private void requestData(final int pageNum) {
        // Only pageNum is sent. It is final so the callback can check it against mPage when the
        // response arrives.
        Map<String, Object> sendMap = new HashMap<String, Object>();
        sendMap.put("pageNum", pageNum);
        HttpHelper.HttpGetNoSign("/video/newestList", sendMap, HomeNewFragment.this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String json) {
                // A response for a page other than the next one expected (e.g. after a refresh)
                // is dropped.
                if (pageNum != mPage) {
                    return;
                }
                try {
                    HomeVideoList homeVideoList = FastJsonUtil.JsonToBean(json, HomeVideoList.class);
                    // Any status other than "ok" appends nothing and keeps mPage; the footer
                    // returns to Normal so load-more retries the same page.
                    if ("ok".equals(homeVideoList.getStatus())) {
                        List<VideoItem> list = homeVideoList.getData();
                        // An empty page sets TheEnd and leaves mPage as it is; a null data list
                        // throws here and goes to the catch below.
                        if (list.size() > 0) {
                            addItems(list);
                            RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);
                            // Only page 0 is cached, so the offline path in lazyLoad shows the
                            // first page at most.
                            if (pageNum == 0) {
                                appCache.put("index_cache", json);
                            }
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.TheEnd);
                        }
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);
                    }
                } catch (Exception e) {
                    // Errors are logged and the footer reset, and the refresh ending and notify below still run.
                    Logger.e(TAG,e.getMessage());
                    RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);
                }
                if (isRefresh) {
                    isRefresh = false;
                    rclHomeList.refreshComplete();
                }
                // Redraws after any response that passed the page check, even one that failed to
                // parse, since addItems may already have added rows.
                lRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errMsg) {
                // A failure leaves the list and mPage as they are. It resets the footer so
                // load-more can try again, ends a pending refresh and shows the message.
                RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);
                if (isRefresh) {
                    isRefresh = false;
                    rclHomeList.refreshComplete();
                }
                ToastUtil.showShort(mContext, errMsg);
            }
        });
    }
}
