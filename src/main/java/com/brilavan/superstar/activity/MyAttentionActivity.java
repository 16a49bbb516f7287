/*
 * Shows a paged two-column grid of users fetched from /user/getUsers, with pull-to-refresh and
 * load-more. init wires the list, its wrapper adapter and the listeners, then asks for page 1 if
 * the network is up. Every fetch goes through requestData, whose callback appends the page,
 * advances mPage and sets the loading footer to Normal or TheEnd. mPage and isRefresh are shared
 * by the listeners and the callback. mPage names the next page and filters stale answers, and
 * isRefresh tells the callback to end the refresh spinner.
 */
package com.brilavan.superstar.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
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
import com.brilavan.superstar.adapter.StarHomeDataAdapter;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.star.StarDataBean;
import com.brilavan.superstar.entity.star.StarList;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.NetUtil;
import com.brilavan.superstar.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:我的关注的人列表页面
 */
public class MyAttentionActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;

    @InjectView(R.id.iv_back)
    ImageView ivBack;

    @InjectView(R.id.iv_right)
    ImageView ivRight;

    @InjectView(R.id.rv_yiren_list)
    LRecyclerView rvYirenList;
    // 修饰一个列表类
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    // 定义一个适配器
    private StarHomeDataAdapter starHomeDataAdapter;


    // 定义一个明星实体类列表集合
    private List<StarDataBean> starDataBeen;

    /**
     * Next page to request. It starts at 1 and rises by one only when a non-empty page is added,
     * so it goes from 1 to 2 once the first page arrives.
     */
    private int mPage = 1;
    /**
     * Set by a pull-to-refresh and cleared by whichever callback, success or failure, ends the
     * refresh spinner first.
     */
    private boolean isRefresh = false;

    @Override
    public Object getContentId() {
        return R.layout.activity_my_attention;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitleName.setText("关注");
        ivBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);

        starDataBeen = new ArrayList<>();
        // The adapter is built over starDataBeen, and later pages reach it through addAll on the
        // adapter.
        starHomeDataAdapter = new StarHomeDataAdapter(mContext, starDataBeen);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(starHomeDataAdapter);
        rvYirenList.setAdapter(lRecyclerViewAdapter);

        GridLayoutManager manager = new GridLayoutManager(mContext, 2);

        // The cast relies on the wrapper having been set just above, so this line must stay after
        // setAdapter. The lookup gets the wrapper and the span count of 2.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((LRecyclerViewAdapter) rvYirenList.getAdapter(), manager.getSpanCount()));
        rvYirenList.setLayoutManager(manager);

        rvYirenList.setRefreshProgressStyle(22);
        rvYirenList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rvYirenList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 设置加载下一页状态为正常
                RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
                // The list is emptied and redrawn at once. mPage goes back to 1 before the request
                // so that the page-1 answer passes the stale check in the callback.
                starHomeDataAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                mPage = 1;
                isRefresh = true;
                requestData(mPage);
            }
        });

        rvYirenList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A scroll to the end while a request is in flight finds the footer in Loading and
                // is ignored, so the same page is not requested twice.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvYirenList);
                if (state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }

                // The footer is marked Loading before the request, and the callback moves it back
                // to Normal or on to TheEnd.
                RecyclerViewStateUtils.setFooterViewState(MyAttentionActivity.this, rvYirenList, 0, LoadingFooter.State.Loading, null);
                requestData(mPage);
            }
        });
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes the data adapter's list, and the item's id opens its
                // home screen.
                StarDataBean mItem = starHomeDataAdapter.getDataList().get(position);
                YiRenHomeActivity.actionStartNew(mContext, mItem.getId());
                ToastUtil.showShort(mContext, mItem.getName());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // With no network no request is made here, and the list stays empty until a
        // pull-to-refresh.
        mPage = 1;
        if (NetUtil.isNetworkAvailable(mContext)) {
            requestData(mPage);
        }
    }

    /**
     * Adds a page and advances mPage, so the next load-more asks for the following page.
     */
    private void addItems (List<StarDataBean> list) {
        starHomeDataAdapter.addAll(list);
        mPage++;
    }

    /**
     * pageNum is captured so that the callback can compare it with mPage when the answer arrives.
     */
    private void requestData(final int pageNum) {
        Map<String, Object> paramsInfo = new HashMap<>();
        paramsInfo.put("pageNum", pageNum);
        HttpHelper.HttpGetSign("/user/getUsers", paramsInfo, this, new HttpCallBack() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // A late answer for another page (e.g. after a refresh) is dropped.
                        if (pageNum != mPage) {
                            return;
                        }
                        try {
                            // Only a status of "ok" adds data. Any other status leaves the list
                            // and mPage unchanged with the footer Normal, so the next load-more
                            // asks for the same page again.
                            StarList starList = FastJsonUtil.JsonToBean(data, StarList.class);
                            if ("ok".equals(starList.getStatus())) {
                                List<StarDataBean> list = starList.getData();
                                // An empty page does not advance mPage and sets the footer to
                                // TheEnd. For example, an empty page 3 leaves mPage at 3.
                                if (list.size() > 0) {
                                    addItems(list);
                                    RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
                                } else {
                                    RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.TheEnd);
                                }
                            } else {
                                RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
                            }
                        } catch (Exception e) {
                            // A parse error is logged and the footer returns to Normal. The refresh
                            // still completes and the list is redrawn below.
                            Logger.e(TAG, e.getMessage());
                            RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
                        }
                        // Reached on every success that passed the page check, whatever the parse
                        // outcome.
                        if (isRefresh) {
                            isRefresh = false;
                            rvYirenList.refreshComplete();
                        }
                        lRecyclerViewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure leaves mPage alone, so the next load-more or refresh repeats
                        // the same page. The list is not redrawn here.
                        RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
                        if (isRefresh) {
                            isRefresh = false;
                            rvYirenList.refreshComplete();
                        }
                        ToastUtil.showShort(mContext, msg);
                    }
                }
        );
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                YirenAttentionActivity.actionStart(mContext);
                break;
        }
    }
}
