/*
 * Shows the user's orders in the WaitPay status as a paged list with pull-to-refresh and
 * load-more, fetched from /buy/order/queryByUser.do. The first load runs lazily once the fragment
 * is prepared and visible; pull-to-refresh, load-more and OrderChangeInfo events all end in
 * loadData. The reply appends records, advances mPage and sets the footer state and the empty
 * view. mPage and isRefresh are shared by the listeners and the callback, and a reply for a page
 * other than mPage is ignored.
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
import com.brilavan.superstar.activity.OrderDetailActivity;
import com.brilavan.superstar.adapter.order.OrderWaitPayListAdapter;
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

public class OrderWaitPayFragment extends BaseLazyFragment {

    /**
     * Filled by the view injector from the layout given by getContentId, so these are null before
     * injection and after reset.
     */
    @InjectView(R.id.rcl_wait_pay)
    LRecyclerView rclWaitPay;
    @InjectView(R.id.tv_no_date)
    TextView tvNoDate;
    @InjectView(R.id.empty_view)
    RelativeLayout emptyView;

    private List<ResRecordsBeanOrder> orderGoodsBeens;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private OrderWaitPayListAdapter waitPayListAdapter;
    private ResponseOrderList responseWaitPayList;

    /**
     * Number of the next page to request; it starts at 0 and only addItems raises it, when a page
     * returns at least one record.
     */
    private int mPage = 0;
    /**
     * Set only by pull-to-refresh, so that the reply knows to call refreshComplete and hide the
     * header.
     */
    private boolean isRefresh = false;

    @Override
    public int getContentId() {
        return R.layout.fragment_order_manager;
    }

    @Override
    public void initView() {
        orderGoodsBeens = new ArrayList<>();
        waitPayListAdapter = new OrderWaitPayListAdapter(mContext, orderGoodsBeens);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rclWaitPay.setLayoutManager(linearLayoutManager);

        rclWaitPay.setRefreshProgressStyle(22);
        rclWaitPay.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(waitPayListAdapter);
        rclWaitPay.setAdapter(lRecyclerViewAdapter);

        rclWaitPay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                // refresh
                waitPayListAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                // Resetting to page 0 before the request makes the reply's page check pass for
                // page 0 and reject any older load-more reply still in flight.
                mPage = 0;
                isRefresh = true;
                loadData(mPage);
            }
        });

        rclWaitPay.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rclWaitPay);
                // A scroll-end trigger during a load is ignored, so the same mPage is not
                // requested twice.
                if (state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mContext, rclWaitPay, 0, LoadingFooter.State.Loading, null);
                // Requests mPage, the first page not yet received; the callback sets the footer
                // back to Normal or TheEnd.
                loadData(mPage);
            }
        });

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used directly as an index into the adapter's data list, and the
                // order id plus the WaitPay status go to the detail screen.
                ResRecordsBeanOrder resRecordsBeanOrder = waitPayListAdapter.getDataList().get(position);
                OrderDetailActivity.actionStart(mContext, resRecordsBeanOrder.getId(), "WaitPay");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Loads once, only when the view is prepared and the fragment visible; mHasLoadedOnce is
        // set before the request, so a failed first load is not retried from here.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        if (rclWaitPay != null) {
            RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
        }

        mHasLoadedOnce = true;
        waitPayListAdapter.clear();
        lRecyclerViewAdapter.notifyDataSetChanged();

        // 加载initData的时候显示加载框
        TDialogUtil.showWaitUI(mContext);
        mPage = 0;
        // Both callbacks dismiss the wait dialog shown above, except a dropped reply, which
        // returns before reaching that step.
        loadData(mPage);
    }

    private void loadData(final int page) {
        long userId = mShareUtils.getUserId();
        String appKey = "android_APP_KEY_PLACEHOLDER";
        long time = System.currentTimeMillis();

        RequestOrderList requestOrderList = new RequestOrderList();
        RequestUserBean requestUserBean = new RequestUserBean();
        requestUserBean.setUserId(userId + "");
        requestOrderList.setUser(requestUserBean);

        OrderStatusBean orderStatusBean = new OrderStatusBean();
        orderStatusBean.setStatus("WaitPay");
        requestOrderList.setOrder(orderStatusBean);

        PageBean pageBean = new PageBean();
        pageBean.setNo(page);
        requestOrderList.setPage(pageBean);

        // The signature is computed from the request and the same time value before time and
        // appKey are set on the request.
        requestOrderList.setSign(MD5Generator.aboutAddrSign(requestOrderList, time));
        requestOrderList.setTime(time);
        requestOrderList.setAppKey(appKey);

        // The callback reads mPage and isRefresh as they are when the reply arrives, not as they
        // were when the request was sent.
        HttpHelper.HttpPostJsonForMyShop("/buy/order/queryByUser.do", JSONObject.toJSONString(requestOrderList), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // A late answer for another page (e.g. after a refresh) is dropped.
                if (page != mPage) {
                    // Example: a load-more for page 2 is in flight, the user refreshes and mPage
                    // becomes 0; the page-2 reply arrives, 2 != 0, and it returns here without
                    // touching the list.
                    return;
                }
                try {
                    responseWaitPayList = FastJsonUtil.JsonToBean(data, ResponseOrderList.class);
                    // A null body or result leaves the list unchanged and puts the footer back to
                    // Normal, so load-more can try again.
                    if (responseWaitPayList != null && responseWaitPayList.getResult() != null) {
                        List<ResRecordsBeanOrder> recordsBeen = responseWaitPayList.getResult().getRecords();
                        if (recordsBeen != null && recordsBeen.size() > 0) {
                            // addItems advances mPage, so after page 0 returns records the next
                            // load-more asks for page 1.
                            addItems(recordsBeen);
                            emptyView.setVisibility(View.GONE);
                            RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                        } else {
                            // Only an empty first page means there are no orders at all. Example:
                            // page 0 gives records and mPage becomes 1; page 1 comes back empty,
                            // so the footer shows TheEnd and the list stays.
                            if (page == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.TheEnd);
                        }
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                    }
                } catch (Exception e) {
                    // Parse or view errors are logged and the footer is reset, so the next scroll
                    // retries the same mPage.
                    Logger.e(TAG, e.getMessage());
                    RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                }

                if (isRefresh) {
                    isRefresh = false;
                    // Hides the pull-to-refresh header. Loads from lazyLoad, load-more or events
                    // leave isRefresh false and skip this.
                    rclWaitPay.refreshComplete();
                }
                lRecyclerViewAdapter.notifyDataSetChanged();

                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                if(isRefresh && rclWaitPay != null) {
                    isRefresh = false;
                    rclWaitPay.refreshComplete();
                }
                if (rclWaitPay != null) {
                    // mPage is unchanged on failure, so the next load-more repeats the same page.
                    RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                }

                TDialogUtil.dismissWaitUI();
            }
        });
    }

    private void addItems(List<ResRecordsBeanOrder> list) {
        waitPayListAdapter.addAll(list);
        // This is the only place mPage rises, so it equals the number of non-empty pages received
        // since it was last reset to 0.
        mPage++;
    }

    /**
     * Runs on the main thread through EventBus. Each handled change reloads from page 0 like
     * pull-to-refresh, but without setting isRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(OrderChangeInfo event) {
        Logger.e(TAG, "event---->" + event.getClass().getSimpleName());
        switch (event.getChangeInfo()) {
            case OrderChangeInfo.Change_CANCLE_WAIT_PAY:
                RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                // refresh
                waitPayListAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                mPage = 0;
                loadData(mPage);
                break;
            case OrderChangeInfo.Change_PAY_OK:
                RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                // refresh
                waitPayListAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                mPage = 0;
                loadData(mPage);
                break;
            case OrderChangeInfo.Change_OK:
                RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                // refresh
                waitPayListAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                mPage = 0;
                loadData(mPage);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if initView never ran; otherwise its timers are cancelled.
        if (waitPayListAdapter != null) {
            waitPayListAdapter.cancelAllTimers();
        }
    }
}
