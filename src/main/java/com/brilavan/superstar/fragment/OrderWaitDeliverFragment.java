/*
 * Shows the current user's orders with status "Paid" as a paged, pull-to-refresh list and opens an
 * order's detail screen on tap. initView builds the adapter chain and listeners; lazyLoad,
 * onRefresh and the OrderChangeInfo handler each clear the rows, set mPage to 0 and call loadData.
 * Its callback appends records through addItems, which advances mPage, so the next load-more asks
 * for the following page. The footer state, isRefresh and the wait dialog are shared between the
 * listeners and that callback, which puts them back when a request ends.
 */
package com.brilavan.superstar.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.OrderDetailActivity;
import com.brilavan.superstar.adapter.order.OrderWaitDeliverListAdapter;
import com.brilavan.superstar.base.BaseLazyFragment;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.orderinfo.OrderStatusBean;
import com.brilavan.superstar.entity.orderinfo.PageBean;
import com.brilavan.superstar.entity.orderinfo.RequestOrderList;
import com.brilavan.superstar.entity.orderinfo.ResRecordsBeanOrder;
import com.brilavan.superstar.entity.orderinfo.ResponseOrderList;
import com.brilavan.superstar.event.OrderChangeInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.TDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * initView has to run before lazyLoad, onRefresh or the event handler, since each of them uses the
 * adapters it creates.
 */
public class OrderWaitDeliverFragment extends BaseLazyFragment {

    @InjectView(R.id.rcl_wait_pay)
    LRecyclerView rclWaitPay;
    @InjectView(R.id.tv_no_date)
    TextView tvNoDate;
    @InjectView(R.id.empty_view)
    RelativeLayout emptyView;
    /**
     * Set only by a pull-to-refresh; the next loadData callback calls refreshComplete once and
     * clears it, so reloads from lazyLoad or an event leave the refresh header alone.
     */
    private boolean isRefresh = false;
    private ResponseOrderList orderCompliteList;
    private OrderWaitDeliverListAdapter orderWaitDeliverListAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private List<ResRecordsBeanOrder> orderGoodsBeens;
    /**
     * Each instance of this fragment keeps its own page counter. Each full reload sets it back
     * to 0 before requesting.
     */
    private int mPage = 0;


    @Override
    protected void lazyLoad() {

        // mHasLoadedOnce is set before the request goes out, so this first load runs once per
        // fragment even if visibility changes again while it is pending.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            if (rclWaitPay != null) {
                // The load-more listener ignores calls while the footer is Loading, so the footer
                // starts from Normal before the first page.
                RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
            }
            mHasLoadedOnce = true;
            orderWaitDeliverListAdapter.clear();
            //清空数据，防止页面叠加
            lRecyclerViewAdapter.notifyDataSetChanged();
            TDialogUtil.showWaitUI(mContext);
            mPage = 0;
            loadData(mPage);
        }

    }

    @Override
    public int getContentId() {
        return R.layout.fragment_order_manager;
    }


    @Override
    public void initView() {
        orderGoodsBeens = new ArrayList<>();
        orderWaitDeliverListAdapter = new OrderWaitDeliverListAdapter(mContext, orderGoodsBeens);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rclWaitPay.setLayoutManager(linearLayoutManager);
        rclWaitPay.setRefreshProgressStyle(22);
        rclWaitPay.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Rows live in the inner adapter; this wrapper is the one set on the view, so every
        // notifyDataSetChanged in the fragment goes to it.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(orderWaitDeliverListAdapter);
        rclWaitPay.setAdapter(lRecyclerViewAdapter);
        rclWaitPay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                orderWaitDeliverListAdapter.clear();
                //清空数据，防止页面叠加
                lRecyclerViewAdapter.notifyDataSetChanged();
                mPage = 0;
                isRefresh = true;
                loadData(mPage);
            }
        });
        rclWaitPay.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The footer state is the in-flight guard: it is set to Loading just before a
                // load-more request and put back to Normal or TheEnd by the callback.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rclWaitPay);
                if (state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                } else {
                    // Asks for mPage, which addItems has already moved past the last page
                    // received: after page 0 came back with records mPage is 1, so this requests
                    // page 1.
                    RecyclerViewStateUtils.setFooterViewState(mContext, rclWaitPay, 0, LoadingFooter.State.Loading, null);
                    loadData(mPage);
                }
            }
        });
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's data list; the detail screen gets the order id
                // and the same status string that loadData filters on.
                ResRecordsBeanOrder waitPay = orderWaitDeliverListAdapter.getDataList().get(position);
                OrderDetailActivity.actionStart(mContext, waitPay.getId(), "Paid");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    /**
     * 默认加载第0页数据,即首页的数据
     */
    private void loadData(final int page) {
        long userId = mShareUtils.getUserId();
        String app_key = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        RequestOrderList waitPayList = new RequestOrderList();


        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId("" + userId);
        waitPayList.setUser(userBean);

        OrderStatusBean orderBean = new OrderStatusBean();
        orderBean.setStatus("Paid");
        waitPayList.setOrder(orderBean);

        PageBean pageBean = new PageBean();
        // Pages count from 0; page is final so the callback can compare it with mPage when the
        // answer comes back.
        pageBean.setNo(page);
        waitPayList.setPage(pageBean);

        // The signature is taken while sign, time and app key are still unset, and uses the same
        // time value that is sent next to it.
        String sign = MD5Generator.aboutAddrSign(waitPayList, time);
        waitPayList.setSign(sign);
        waitPayList.setTime(time);
        waitPayList.setAppKey(app_key);

        String url = "/buy/order/queryByUser.do";

        HttpHelper.HttpPostJsonForMyShop(url, JSONObject.toJSONString(waitPayList), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // A late answer for another page (e.g. after a refresh) is dropped.
                if (page != mPage) {
                    return;
                }
                try {
                    // Any exception while parsing or reading the result is logged and sets the
                    // footer back to Normal. Control then still reaches the refresh and dialog handling below.
                    orderCompliteList = FastJsonUtil.JsonToBean(data, ResponseOrderList.class);
                    // An answer without a result object throws here and goes to the catch, leaving
                    // mPage and the rows as they were.
                    List<ResRecordsBeanOrder> list1 = orderCompliteList.getResult().getRecords();
                    // An empty or missing page ends paging with footer TheEnd and mPage not
                    // advanced; the empty view appears only when page 0 itself is empty, so an
                    // empty later page keeps the rows already shown.
                    if (list1 != null && list1.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        addItems(list1);
                        RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                    } else {
                        if (page == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.TheEnd);

                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                }
                if (isRefresh) {
                    isRefresh = false;
                    rclWaitPay.refreshComplete();
                }
                lRecyclerViewAdapter.notifyDataSetChanged();
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                // The null checks let this callback run after the injector's reset has cleared the
                // views.
                if (isRefresh && rclWaitPay != null) {
                    isRefresh = false;
                    rclWaitPay.refreshComplete();
                }
                if (rclWaitPay != null) {
                    RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                }
                TDialogUtil.dismissWaitUI();

            }
        });

    }

    private void addItems(List<ResRecordsBeanOrder> list) {
        orderWaitDeliverListAdapter.addAll(list);
        // mPage moves only here, after records arrive, so a failed or empty request leaves it on
        // the same page for the next load-more.
        mPage = mPage + 1;

    }

    /**
     * Runs on the main thread, so it may touch views; only Change_CANCLE_WAIT_SENT reloads, other
     * kinds are just logged, and this reload neither shows the wait dialog nor sets isRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(OrderChangeInfo event) {
        Logger.e(TAG, "event---->" + event.getClass().getSimpleName());
        switch (event.getChangeInfo()) {
            case OrderChangeInfo.Change_CANCLE_WAIT_SENT:
                RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                orderWaitDeliverListAdapter.clear();
                //清空数据，防止页面叠加
                lRecyclerViewAdapter.notifyDataSetChanged();
                mPage = 0;
                loadData(mPage);
                break;
        }
    }


}
