/*
 * Lists the after-sale orders for the user id stored in mShareUtils in a pull-to-refresh,
 * load-more LRecyclerView, and opens an order's detail screen on tap. loadData posts a signed
 * request for one page number; on a non-empty answer addItems appends the records and advances
 * mPage, so mPage names the next page to ask for. A pull-to-refresh and an OrderChangeInfo event
 * both clear the rows, set mPage to 0 and load again. Only a pull sets isRefresh, so that its
 * callback ends the refresh animation. Answers whose page no longer equals mPage are ignored, and
 * the footer state gates load-more requests.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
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
import com.brilavan.superstar.adapter.order.OrderAfterSaleAdapter;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.orderinfo.OrderStatusBean;
import com.brilavan.superstar.entity.orderinfo.PageBean;
import com.brilavan.superstar.entity.orderinfo.RequestOrderList;
import com.brilavan.superstar.entity.orderinfo.ResRecordsBeanAfterService;
import com.brilavan.superstar.entity.orderinfo.ResponseAfterServiceList;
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

public class OrderAfterSaleActivity extends BaseActivity {
    @InjectView(R.id.tv_title_name) TextView tvTitleName;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.rcl_wait_pay) LRecyclerView rclWaitPay;
    @InjectView(R.id.tv_no_date)
    TextView tvNoDate;
    @InjectView(R.id.empty_view) RelativeLayout emptyView;

    /**
     * Next page number to request. It starts at 0 and goes up by one only after a non-empty page
     * is added. Each instance keeps its own.
     */
    private int mPage = 0;
    /**
     * Set only by a pull-to-refresh; the next success or failure callback that sees it clears it
     * and calls refreshComplete once.
     */
    private boolean isRefresh = false;
    private List<ResRecordsBeanAfterService> orderGoodsBeens;
    private OrderAfterSaleAdapter orderAfterSaleAdapter;
    // 服务器获取过来的订单数据集合
    private ResponseAfterServiceList afterServiceList;
    //加载更多用的
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Starts the screen with no extras; init then loads from page 0.
     */
    public static void actionStart(Context context){
        Intent intent=new Intent(context,OrderAfterSaleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Object getContentId() {
        return R.layout.activity_order_after_sale;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitleName.setText("售后订单");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        orderGoodsBeens=new ArrayList<>();
        orderAfterSaleAdapter=new OrderAfterSaleAdapter(mContext,orderGoodsBeens);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rclWaitPay.setLayoutManager(linearLayoutManager);
        rclWaitPay.setRefreshProgressStyle(22);
        rclWaitPay.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // The wrapper, not orderAfterSaleAdapter, is given to the view; change notifications and
        // the item click listener go through it.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(orderAfterSaleAdapter);
        rclWaitPay.setAdapter(lRecyclerViewAdapter);
        //下拉刷新
        rclWaitPay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The footer goes back to Normal, dropping any TheEnd or Loading state left from
                // the old list, before the rows are cleared.
                RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                orderAfterSaleAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                // mPage is reset before the request so the page check in onSuccess discards an
                // answer still arriving for a later page. Example: page 2 is in flight, the pull
                // sets mPage to 0, and the page 2 answer compares 2 with 0 and returns.
                mPage = 0;
                isRefresh = true;
                loadData(mPage);
            }
        });

        //加载更多用的
        rclWaitPay.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Only a Loading footer blocks a new request; at Normal or TheEnd a request for
                // mPage goes out, and an empty answer sets TheEnd again.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rclWaitPay);
                if(state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(OrderAfterSaleActivity.this,rclWaitPay, 0, LoadingFooter.State.Loading, null);
                loadData(mPage);

            }
        });

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // position is used directly as an index into the adapter's data list.
                ResRecordsBeanAfterService waitPay = orderAfterSaleAdapter.getDataList().get(position);

                // The detail screen receives the whole record as a fastjson JSON string rather
                // than an id.
                OrderDetailAfterSaleActivity.actionStart(mContext, JSON.toJSONString(waitPay));//前往订单详情

            }

            @Override
            public void onItemLongClick(View view, int position) {


            }

        });
        mPage = 0;
        loadData(mPage);
    }

    /**
     * Builds the request from the stored user id, the status AfterService and the page number,
     * signs it, and posts it as JSON. Only page 0 shows the wait dialog, while both callbacks
     * dismiss it.
     */
    private void loadData(final int page) {
        long userId = mShareUtils.getUserId();
        if (page == 0) {
            TDialogUtil.showWaitUI(this);
        }
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        RequestOrderList waitPayList = new RequestOrderList();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId+"");
        waitPayList.setUser(userBean);
        OrderStatusBean orderBean = new OrderStatusBean();
        orderBean.setStatus("AfterService");//售后订单
        waitPayList.setOrder(orderBean);
        PageBean pageBean = new PageBean();
        pageBean.setNo(page);
        waitPayList.setPage(pageBean);
        // The same time value goes into the signature and onto the request, so both carry one
        // timestamp; the signature is computed before time and app key are stored on the object.
        waitPayList.setSign(MD5Generator.aboutAddrSign(waitPayList, time));
        waitPayList.setTime(time);
        waitPayList.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop("/buy/order/queryByUser.do", JSONObject
                .toJSONString(waitPayList), this, new HttpCallBack() {

            @Override
            public void onSuccess(String msg, String data) {
                // A late answer for another page (e.g. after a refresh) is dropped.
                if (page != mPage) {
                    return;
                }
                // 将成功的订单返回解析

                try {
                    // Parse errors land in the catch below, and a null result falls to the else
                    // branch.
                    afterServiceList = FastJsonUtil.JsonToBean(data,
                            ResponseAfterServiceList.class);

                    if (afterServiceList != null && afterServiceList.getResult() != null) {
                        List<ResRecordsBeanAfterService> list1 = afterServiceList.getResult().getRecords();
                        // A non-empty page is appended, mPage advances and the empty view is
                        // hidden. Example: page 0 with 10 records leaves mPage at 1, so the next
                        // load more asks for page 1.
                        if (list1!=null && list1.size()>0){
                            addItems(list1);
                            emptyView.setVisibility(View.GONE);
                            RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                        }else {
                            // An empty page leaves mPage as it is. The empty view appears only
                            // when page 0 is empty, so a later empty page keeps the rows shown and
                            // only sets the footer to TheEnd.
                            if (page == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            }

                            RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.TheEnd);
                        }

                    } else {
                        // A missing result changes nothing but the footer; mPage stays the same,
                        // so the next load more repeats this page.
                        RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                    }
                } catch (Exception e) {
                    // Parse errors are logged and the footer reset; the steps below still end the
                    // refresh and close the wait dialog.
                    Logger.e(TAG, e.getMessage());
                    RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
                }
                if (isRefresh) {
                    isRefresh = false;
                    rclWaitPay.refreshComplete();
                }
                // Runs after every accepted answer, empty or not, so the wrapper redraws both rows
                // and footer.
                lRecyclerViewAdapter.notifyDataSetChanged();

                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                // A failure leaves the rows and mPage unchanged; resetting the footer to Normal
                // lets the next load more retry the same page.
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

    /**
     * This is the only place mPage grows, so it counts the non-empty pages appended since the last
     * reset.
     */
    private void addItems(List<ResRecordsBeanAfterService> list) {//直接刷新或添加adapter
        orderAfterSaleAdapter.addAll(list);
        mPage++;
    }

    /**
     * EventBus calls this on the main thread. Only Change_Goods_OK_AFTERSALE triggers a reload,
     * which repeats the refresh reset without setting isRefresh, so refreshComplete is not called
     * and the page 0 load shows the wait dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(OrderChangeInfo event) {//订单有更改的时候，刷新订单数据
        Logger.e(TAG, "event---->" + event.getClass().getSimpleName());
        if(event.getChangeInfo()==OrderChangeInfo.Change_Goods_OK_AFTERSALE){

            //reload
            RecyclerViewStateUtils.setFooterViewState(rclWaitPay, LoadingFooter.State.Normal);
            orderAfterSaleAdapter.clear();
            lRecyclerViewAdapter.notifyDataSetChanged();
            mPage = 0;
            loadData(mPage);
        }


    }

}
