/*
 * Shows the user's after-service orders in a pull-to-refresh list that loads one page at a time.
 * The first visible load, a pull-down refresh and a load-more all end in loadData, which signs and
 * posts a request for page mPage. Its callback appends the records through addItems, moves mPage
 * on and sets the footer state. mPage, isRefresh and the footer state are shared between the
 * listeners and the callback, and onSuccess drops answers for a page that is no longer current.
 */
package com.brilavan.superstar.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.OrderDetailAfterSaleActivity;
import com.brilavan.superstar.adapter.order.OrderAfterSaleAdapter;
import com.brilavan.superstar.base.BaseLazyFragment;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.orderinfo.OrderStatusBean;
import com.brilavan.superstar.entity.orderinfo.PageBean;
import com.brilavan.superstar.entity.orderinfo.RequestOrderList;
import com.brilavan.superstar.entity.orderinfo.ResRecordsBeanAfterService;
import com.brilavan.superstar.entity.orderinfo.ResponseAfterServiceList;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.TDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderAfterDealFragment extends BaseLazyFragment {
    /**
     * Index of the next page to request. Each instance of this class keeps its own.
     * It resets to 0 on a first load or a refresh, and advances only after a non-empty page is
     * added.
     */
    private int mPage = 0;

    @InjectView(R.id.rcl_wait_pay)
    LRecyclerView rclWaitPay;

    @InjectView(R.id.tv_no_date)
    TextView tvNoDate;

    @InjectView(R.id.empty_view)
    RelativeLayout emptyView;
    /**
     * Last parsed response, read only inside onSuccess right after it is assigned.
     */
    private ResponseAfterServiceList afterServiceList;
    private List<ResRecordsBeanAfterService> orderGoodsBeens;
    private OrderAfterSaleAdapter orderAfterSaleAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Set by onRefresh so that the next handled callback ends the pull-to-refresh animation
     * through refreshComplete, and is then cleared.
     */
    private boolean isRefresh = false;

    @Override
    protected void lazyLoad() {
        // Loads once, only when the view is ready and the fragment is visible; mHasLoadedOnce is
        // set first, so becoming visible again does not reload.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        // Empties the list so page 0 starts on an empty adapter; the wait dialog shown next is
        // dismissed in onSuccess or onFailure.
        orderAfterSaleAdapter.clear();
        lRecyclerViewAdapter.notifyDataSetChanged();
        TDialogUtil.showWaitUI(mContext);
        mPage = 0;
        loadData(mPage);
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_order_manager;
    }

    @Override
    public void initView() {
        orderGoodsBeens =new ArrayList<>();
        orderAfterSaleAdapter=new OrderAfterSaleAdapter(mContext,orderGoodsBeens);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rclWaitPay.setLayoutManager(linearLayoutManager);
        rclWaitPay.setRefreshProgressStyle(22);
        rclWaitPay.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // The list adapter is wrapped, and the refresh, load-more and click listeners below work
        // through this wrapper and rclWaitPay.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(orderAfterSaleAdapter);
        rclWaitPay.setAdapter(lRecyclerViewAdapter);

        rclWaitPay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Moves the footer from TheEnd back to Normal so load-more works again on the
                // rebuilt list; setting mPage to 0 also makes onSuccess drop any answer still
                // coming for an older page.
                RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                orderAfterSaleAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                mPage = 0;
                isRefresh = true;
                loadData(mPage);
            }
        });

        rclWaitPay.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rclWaitPay);
                // A request is already out, so no second one is sent; the callback later moves the
                // footer back to Normal or TheEnd.
                if (state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mContext, rclWaitPay, 0, LoadingFooter.State.Loading, null);

                loadData(mPage);
            }
        });

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Takes the record at the clicked position and hands it to the detail screen as a
                // JSON string.
                ResRecordsBeanAfterService waitPay = orderAfterSaleAdapter.getDataList().get(position);
                OrderDetailAfterSaleActivity.actionStart(mContext, JSON.toJSONString(waitPay));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }


    /**
     * page is captured by the callback so that it can tell whether its answer is still the page
     * wanted.
     */
    private void loadData(final int page) {
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        RequestOrderList waitPayList = new RequestOrderList();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId + "");
        waitPayList.setUser(userBean);
        OrderStatusBean orderBean = new OrderStatusBean();
        orderBean.setStatus("AfterService");
        waitPayList.setOrder(orderBean);
        PageBean pageBean = new PageBean();
        pageBean.setNo(page);
        waitPayList.setPage(pageBean);
        // The sign is computed from the request as built so far plus time, before time and appKey
        // are set on it, and the same time value is then sent along.
        waitPayList.setSign(MD5Generator.aboutAddrSign(waitPayList, time));
        waitPayList.setTime(time);
        waitPayList.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop("/buy/order/queryByUser.do", JSONObject.toJSONString(waitPayList), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // A late answer for another page (e.g. after a refresh) is dropped.
                if (page != mPage) {
                    return;
                }
                try {
                    afterServiceList = FastJsonUtil.JsonToBean(data, ResponseAfterServiceList.class);
                    // No usable result: mPage has not moved, so the footer goes back to Normal and
                    // the next load-more asks for the same page again.
                    if (afterServiceList == null || afterServiceList.getResult() == null) {
                        RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                    } else {
                        List<ResRecordsBeanAfterService> beanOrders = afterServiceList.getResult().getRecords();
                        // Example: page 0 returns 10 records, so they are appended, mPage becomes
                        // 1 and the empty view hides. An empty page instead sets TheEnd so
                        // load-more stops, and it shows the empty view only on page 0.
                        if (beanOrders != null && beanOrders.size() > 0) {
                            addItems(beanOrders);
                            emptyView.setVisibility(View.GONE);
                            RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                        } else {
                            if (page == 0) emptyView.setVisibility(View.VISIBLE);
                            RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.TheEnd);
                        }
                    }
                } catch (Exception e) {
                    // A parse or view failure is logged, and the footer stays Normal so the page
                    // can be fetched again.
                    Logger.e(TAG, e.getMessage());
                    RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                }
                // Only a load started by onRefresh ends the refresh animation; the first load and
                // load-more leave isRefresh false.
                if (isRefresh) {
                    isRefresh = false;
                    rclWaitPay.refreshComplete();
                }
                // Redraws the list after every branch, including the error path, and then closes
                // any wait dialog.
                lRecyclerViewAdapter.notifyDataSetChanged();
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                // rclWaitPay is null once the injector's reset has cleared it, so the view calls
                // are skipped in that case.
                if (rclWaitPay != null) {
                    RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                }
                if (isRefresh && rclWaitPay != null) {
                    isRefresh = false;
                    rclWaitPay.refreshComplete();
                }
                TDialogUtil.dismissWaitUI();
            }
        });
    }

    private void addItems(List<ResRecordsBeanAfterService> list) {
        // Called only for a non-empty page, so an empty or failed page is requested again on the
        // next load-more.
        orderAfterSaleAdapter.addAll(list);
        mPage++;
    }

}
