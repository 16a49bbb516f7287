/*
 * Shows a two-column paged grid of stars from /user/getUsers with pull-to-refresh, and opens a
 * star's home page on tap. initView sets up the list and loads page 1, from the server when online
 * or from cached page 1 JSON when offline. requestData and addItems share mPage: each non-empty
 * page moves it forward, refresh resets it to 1, and answers for any other page are ignored. The
 * footer state tracks loading, more and end, and isRefresh tells a response whether to close the
 * pull header.
 */
package com.brilavan.superstar.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.HeaderSpanSizeLookup;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.YiRenHomeActivity;
import com.brilavan.superstar.adapter.StarHomeDataAdapter;
import com.brilavan.superstar.base.BaseFragment;
import com.brilavan.superstar.entity.star.StarDataBean;
import com.brilavan.superstar.entity.star.StarList;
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

public class FindFragment extends BaseFragment {

    /**
     * Next page to request. addItems raises it after each non-empty page, so it is 2 once page 1
     * has loaded.
     */
    private int mPage = 1;
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;
    private StarHomeDataAdapter starHomeDataAdapter;
    private List<StarDataBean> starDataBeen;
    /**
     * Set by pull-to-refresh; cleared when its response succeeds or fails.
     */
    private boolean isRefresh = false;

    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.rv_yiren_list)
    LRecyclerView rvYirenList;
    private AppCache appCache;

    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        return fragment;
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_yiren_index;
    }

    @Override
    public void initView() {
        tvTitleName.setText("发现");
        appCache = AppCache.get(mContext);
        starDataBeen = new ArrayList<>();
        starHomeDataAdapter = new StarHomeDataAdapter(mContext, starDataBeen);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(starHomeDataAdapter);
        rvYirenList.setAdapter(lRecyclerViewAdapter);
        //两列网格布局，Header占满整行
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        // Reads the wrapping adapter back from the list, so this must run after setAdapter.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((LRecyclerViewAdapter) rvYirenList.getAdapter(), manager.getSpanCount()));
        rvYirenList.setLayoutManager(manager);

        //设置Header的动画效果
        rvYirenList.setRefreshProgressStyle(22);
        rvYirenList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        rvYirenList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sets the footer to Normal so an earlier TheEnd no longer blocks loading more
                // after the list is cleared.
                RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
                starHomeDataAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                // Resetting to 1 before the request makes answers still pending for older pages
                // fail the page check in onSuccess.
                mPage = 1;
                isRefresh = true;
                requestData(mPage);
            }
        });

        rvYirenList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvYirenList);
                // While a request is pending, this stops a second one for the same page.
                if (state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(mContext, rvYirenList, 0, LoadingFooter.State.Loading, null);
                // mPage already points to the next page that has not been loaded.
                requestData(mPage);
            }
        });

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StarDataBean item = starHomeDataAdapter.getDataList().get(position);
                YiRenHomeActivity.actionStartNew(mContext, item.getId());
                ToastUtil.showShort(mContext, item.getName());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Offline, this reads the raw page 1 JSON that onSuccess stores under "yiren_cache".
        mPage = 1;
        if (NetUtil.isNetworkAvailable(mContext)) {
            requestData(mPage);
        } else {
            String str = appCache.getAsString("yiren_cache");
            if (!StringUtil.isEmpty(str)) {
                try {
                    StarList starList = FastJsonUtil.JsonToBean(str, StarList.class);
                    List<StarDataBean> list = starList.getData();
                    // This also raises mPage to 2 offline, so a later load-more asks for page 2.
                    addItems(list);
                } catch (Exception e) {
                    // Parse errors are only logged; the list stays empty.
                    Logger.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Appends a page and moves the page counter forward; no other code advances mPage.
     */
    private void addItems(List<StarDataBean> list) {
        starHomeDataAdapter.addAll(list);
        mPage++;
    }

    private void requestData(final int pageNum) {
        Map<String, Object> paramsInfo = new HashMap<String, Object>();
        paramsInfo.put("pageNum", pageNum);
        HttpHelper.HttpGetSign("/user/getUsers", paramsInfo, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // A late answer for another page (e.g. after a refresh) is dropped.
                if (pageNum != mPage) {
                    return;
                }
                try {
                    StarList starList = FastJsonUtil.JsonToBean(data, StarList.class);
                    // Any status other than "ok" leaves the data and mPage as they were and sets
                    // the footer back to Normal, so load-more can retry.
                    if ("ok".equals(starList.getStatus())) {
                        List<StarDataBean> list = starList.getData();
                        // An empty page marks the end and leaves mPage alone; for example, if page
                        // 3 comes back empty, the footer shows TheEnd and mPage stays 3.
                        if (list.size() > 0) {
                            addItems(list);
                            RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.TheEnd);
                        }
                        //缓存第一页数据，供离线时显示
                        if (pageNum == 1) {
                            // Stores the raw string, the form the offline branch in initView
                            // parses.
                            appCache.put("yiren_cache", data);
                        }
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
                }
                // Runs after every outcome, so the pull header closes even when parsing fails.
                if (isRefresh) {
                    isRefresh = false;
                    rvYirenList.refreshComplete();
                }
                lRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                // Data and mPage stay unchanged, so the next load-more asks for the same page
                // again.
                RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
                if (isRefresh) {
                    isRefresh = false;
                    rvYirenList.refreshComplete();
                }
                ToastUtil.showShort(mContext, msg);
            }
        });
    }

}
