/*
 * Shows the current user's records from /buy/order/getCommentableItem.do as a paged,
 * pull-to-refresh list and opens the evaluate detail screen on tap. initView builds the adapter
 * chain and listeners; lazyLoad, onRefresh and two OrderChangeInfo kinds each clear the rows, set
 * mPage to 0 and call loadData. The loadData callback branches first on the answer's success flag,
 * then appends records through addItems, which advances mPage. Footer state, isRefresh and the
 * wait dialog are shared between the listeners and that callback, which puts them back when a
 * request ends.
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
import com.brilavan.superstar.activity.OrderDetailWaitEvaluateActivity;
import com.brilavan.superstar.adapter.order.OrderWaitEvaluateAdapter;
import com.brilavan.superstar.base.BaseLazyFragment;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.orderinfo.PageBean;
import com.brilavan.superstar.entity.orderinfo.RequestOrderWaitEvaluateList;
import com.brilavan.superstar.entity.orderinfo.ResponseOrderListWaitEvaluate;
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
public class OrderWaitEvaluateFragment extends BaseLazyFragment {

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
    /**
     * Last parsed answer; its success flag picks the branch in onSuccess.
     */
    private ResponseOrderListWaitEvaluate waitEvaluate;
    private OrderWaitEvaluateAdapter orderWaitEvaluateAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private List<ResponseOrderListWaitEvaluate.RecordsBean> orderGoodsBeens;
    /**
     * Each instance of this fragment keeps its own page counter. Each full reload sets it back
     * to 0.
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
            orderWaitEvaluateAdapter.clear();
            //清空数据，防止页面叠加
            lRecyclerViewAdapter.notifyDataSetChanged();
            // Both callbacks of loadData dismiss this dialog, on success and on failure alike.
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
        orderWaitEvaluateAdapter = new OrderWaitEvaluateAdapter(mContext, orderGoodsBeens);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rclWaitPay.setLayoutManager(linearLayoutManager);
        rclWaitPay.setRefreshProgressStyle(22);
        rclWaitPay.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Rows live in the inner adapter; this wrapper is the one set on the view, so every
        // notifyDataSetChanged in the fragment goes to it.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(orderWaitEvaluateAdapter);
        rclWaitPay.setAdapter(lRecyclerViewAdapter);
        rclWaitPay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                orderWaitEvaluateAdapter.clear();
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
                // position indexes the adapter's data list; only the record id is passed on to the
                // detail screen.
                ResponseOrderListWaitEvaluate.RecordsBean waitPay = orderWaitEvaluateAdapter.getDataList().get(position);
                OrderDetailWaitEvaluateActivity.actionStart(mContext, waitPay.getId());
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
        RequestOrderWaitEvaluateList waitPayList = new RequestOrderWaitEvaluateList();


        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId("" + userId);
        waitPayList.setUser(userBean);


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
        waitPayList.setApp_key(app_key);

        String url = "/buy/order/getCommentableItem.do";

        HttpHelper.HttpPostJsonForMyShop(url, JSONObject.toJSONString(waitPayList), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // A late answer for another page (e.g. after a refresh) is dropped.
                if (page != mPage) {
                    return;
                }
                waitEvaluate = FastJsonUtil.JsonToBean(data, ResponseOrderListWaitEvaluate.class);
                // A response flagged unsuccessful shows the empty view only for the first page,
                // and the adapter is not notified.
                if (waitEvaluate.isSuccess()) {


                    List<ResponseOrderListWaitEvaluate.RecordsBean> recordsBeen = waitEvaluate.getResult().getRecords();
                    // An empty or missing page ends paging with footer TheEnd and mPage not
                    // advanced; the empty view appears only when page 0 itself is empty, so an
                    // empty later page keeps the rows already shown.
                    if (recordsBeen != null && recordsBeen.size() > 0) {
                        addItems(recordsBeen);
                        emptyView.setVisibility(View.GONE);
                        RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                    } else {
                        if (page == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.TheEnd);

                    }
                    // Rows added by addItems become visible with this notify, which runs only on a
                    // successful answer.
                    lRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    if (page == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                }
                // Runs on both branches, so a pull-to-refresh ends even when the answer was
                // flagged unsuccessful.
                if (isRefresh && rclWaitPay != null) {
                    isRefresh = false;
                    rclWaitPay.refreshComplete();
                }
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                // Footer goes back to Normal and mPage did not move, so the next load-more retries
                // the same page.
                RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                if (isRefresh && rclWaitPay != null) {
                    isRefresh = false;
                    rclWaitPay.refreshComplete();
                }
                TDialogUtil.dismissWaitUI();

            }
        });

    }

    private void addItems(List<ResponseOrderListWaitEvaluate.RecordsBean> list) {
        orderWaitEvaluateAdapter.addAll(list);
        // mPage moves only here, after records arrive, so a failed, unsuccessful or empty request
        // leaves it on the same page for the next load-more.
        mPage = mPage + 1;

    }

    /**
     * Runs on the main thread, so it may touch views; this reload neither shows the wait dialog
     * nor sets isRefresh, so the callback only resets the footer and dismisses the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(OrderChangeInfo event) {
        Logger.e(TAG, "event---->" + event.getClass().getSimpleName());
        if (event.getChangeInfo() == OrderChangeInfo.Change_Goods_EVALUATE) {
            RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
            orderWaitEvaluateAdapter.clear();
            //清空数据，防止页面叠加
            lRecyclerViewAdapter.notifyDataSetChanged();
            mPage = 0;
            loadData(mPage);
        }

        // This second kind gets the same full reload as the first; any other kind is only logged.
        if (event.getChangeInfo() == OrderChangeInfo.Change_APPLY_SERVICE) {
            RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
            orderWaitEvaluateAdapter.clear();
            //清空数据，防止页面叠加
            lRecyclerViewAdapter.notifyDataSetChanged();
            mPage = 0;
            loadData(mPage);
        }
    }


}
