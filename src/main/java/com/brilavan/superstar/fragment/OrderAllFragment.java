/*
 * Shows all of the user's orders in a pull-to-refresh list loaded page by page, and reloads it
 * from the first page when an OrderChangeInfo event arrives. lazyLoad, the refresh and load-more
 * listeners and onMainEvent each reset the adapter, footer and mPage as needed and then call
 * loadData. loadData signs and posts a request for one page. Its callback appends the records
 * through addItems, which advances mPage, and sets the footer to Normal or TheEnd. Answers whose
 * page no longer equals mPage are dropped, so resetting mPage to 0 discards any request still in
 * flight.
 */
package com.brilavan.superstar.fragment;

import android.support.v7.widget.LinearLayoutManager;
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
import com.brilavan.superstar.adapter.order.OrderAllListAdapter;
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
 * @Description: 全部订单
 */
public class OrderAllFragment extends BaseLazyFragment {

    /**
     * Index of the next page to request. Each instance of this class keeps its own.
     * It is reset to 0 by the first load, a refresh or a change event, and advances only after a
     * non-empty page is added.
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
    private ResponseOrderList responseWaitPayList;
    private List<ResRecordsBeanOrder> orderGoodsBeens;
    private OrderAllListAdapter orderAllListAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Set only by onRefresh, so that the callback calls refreshComplete for pull-down loads alone
     * and then clears it.
     */
    private boolean isRefresh = false;

    @Override
    public int getContentId() {
        return R.layout.fragment_order_manager;
    }

    @Override
    public void initView() {
        orderGoodsBeens =new ArrayList<>();
        orderAllListAdapter=new OrderAllListAdapter(mContext,orderGoodsBeens);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rclWaitPay.setLayoutManager(linearLayoutManager);
        rclWaitPay.setRefreshProgressStyle(22);
        rclWaitPay.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(orderAllListAdapter);
        // The list adapter is wrapped, and the refresh, load-more and click listeners below work
        // through this wrapper and rclWaitPay.
        rclWaitPay.setAdapter(lRecyclerViewAdapter);

        rclWaitPay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Moves the footer from TheEnd back to Normal so load-more works again; mPage set
                // to 0 also makes any older in-flight answer fail the page check.
                RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                orderAllListAdapter.clear();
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
                ResRecordsBeanOrder waitPay = orderAllListAdapter.getDataList().get(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Loads once, only when the view is ready and the fragment is visible; mHasLoadedOnce is
        // set first, so becoming visible again does not reload.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Clears a TheEnd footer left from an earlier list so that load-more works on the new one.
        if (rclWaitPay != null) {
            RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
        }
        mHasLoadedOnce = true;
        orderAllListAdapter.clear();
        lRecyclerViewAdapter.notifyDataSetChanged();
        // This dialog is dismissed by either callback; refresh and load-more dismiss it too,
        // though they never show it.
        TDialogUtil.showWaitUI(mContext);
        mPage = 0;
        loadData(mPage);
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
        orderBean.setStatus("");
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
                    responseWaitPayList = FastJsonUtil.JsonToBean(data, ResponseOrderList.class);
                    // No usable result: mPage has not moved, so the footer goes back to Normal and
                    // the next load-more asks for the same page again.
                    if (responseWaitPayList == null || responseWaitPayList.getResult() == null) {
                        RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                    }else{
                        List<ResRecordsBeanOrder> beanOrders= responseWaitPayList.getResult().getRecords();
                        // Example: page 2 returns 5 records, so they are appended and mPage
                        // becomes 3. An empty page instead sets TheEnd so load-more stops, and it
                        // shows the empty view only on page 0, when the list has nothing at all.
                        if (beanOrders!= null && beanOrders.size() > 0) {
                            addItems(beanOrders);
                            emptyView.setVisibility(View.GONE);
                            RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                        }else{
                            if(page==0)emptyView.setVisibility(View.VISIBLE);
                            RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.TheEnd);
                        }
                    }
                } catch (Exception e) {
                    // A parse or view failure is logged, and the footer stays Normal so the page
                    // can be fetched again.
                    Logger.e(TAG, e.getMessage());
                    RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                }
                // Only a load started by onRefresh ends the refresh animation; the first load,
                // load-more and the change event leave isRefresh false.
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
                // mPage is left unchanged, so the next load-more retries the page that failed.
                RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                if (isRefresh) {
                    isRefresh = false;
                    rclWaitPay.refreshComplete();
                }
                TDialogUtil.dismissWaitUI();
            }
        });
    }

    private void addItems(List<ResRecordsBeanOrder> list) {
        // mPage moves on only here, so the next loadData asks for the page after the one just
        // added.
        orderAllListAdapter.addAll(list);
        mPage++;
    }

    /**
     * Delivered on the main thread, so the adapter and views below can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(OrderChangeInfo event) {
        Logger.e(TAG, "event---->" + event.getClass().getSimpleName());
        // Only Change_CANCLE_WAIT_PAY triggers a reload; any other change value falls through and
        // leaves the list as it is.
        switch (event.getChangeInfo()) {
            // order list changed: reload from the first page
            case OrderChangeInfo.Change_CANCLE_WAIT_PAY:
                // Follows the same steps as onRefresh but without isRefresh or the wait dialog:
                // footer back to Normal, list cleared and page 0 fetched again, with any older
                // answer dropped by the page check.
                RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                orderAllListAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                mPage = 0;
                loadData(mPage);
                break;
        }
    }

}
