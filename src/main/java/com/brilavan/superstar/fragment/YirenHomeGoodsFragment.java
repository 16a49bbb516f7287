/*
 * Pages one merchant's goods into a pull-to-refresh, load-more recycler view, and opens the detail
 * screen for a tapped item. initView wraps YirenGoodsListAdapter in an LRecyclerViewAdapter,
 * registers the refresh, load-more and click listeners, and fetches page 0. Every fetch goes
 * through loadGoodsList, which posts a signed JSON request; on success, addItems appends the
 * records and advances mPage. mPage and isRefresh are shared by the listeners and the callbacks:
 * mPage is the next page to request, and isRefresh marks a fetch started by pull-to-refresh so
 * that its answer ends the refresh animation.
 */
package com.brilavan.superstar.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.observablescrollview.ObservableScrollViewCallbacks;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.recyclerview.MyLRecyclerView;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.GoodsDetailActivity;
import com.brilavan.superstar.adapter.YirenGoodsListAdapter;
import com.brilavan.superstar.base.BaseFragment;
import com.brilavan.superstar.entity.star.GoodsItemInfo;
import com.brilavan.superstar.entity.star.ReqStarHomeGoodsList;
import com.brilavan.superstar.entity.star.ResStarHomeGoodsList;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.view.MyDividerLine;

import java.util.ArrayList;
import java.util.List;

public class YirenHomeGoodsFragment extends BaseFragment {

    @InjectView(R.id.scroll)
    MyLRecyclerView scroll;

    /**
     * Next page number to request. It starts at 0, goes up by one for each non-empty page, and
     * returns to 0 on refresh.
     */
    private int mPage = 0;

    private YirenGoodsListAdapter goodsListAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private List<GoodsItemInfo> goodsItemInfos;
    /**
     * Set by onRefresh and cleared in the success or failure callback, so refreshComplete is
     * called only for fetches that a refresh started.
     */
    private boolean isRefresh = false;

    private String yirenId;

    @Override
    public int getContentId() {
        // The merchant id is read from the "starId" argument here, before initView, which passes
        // it to the adapter, the request and the detail screen. The fragment therefore needs that
        // argument set.
        yirenId = getArguments().getString("starId");
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void initView() {

        // Adds a divider 1 dp high, converted to pixels by the helper below.
        setDividerLineOfRecyclerView(getContext(), scroll, 0x00EEEEEE, 1.0f);
        scroll.setLayoutManager(new LinearLayoutManager(mContext));
        scroll.setHasFixedSize(false);
        // The touch-interception parent is looked up by R.id.container among mContext's views.
        scroll.setTouchInterceptionViewGroup((ViewGroup) mContext.findViewById(R.id.container));

        goodsItemInfos = new ArrayList<>();
        goodsListAdapter = new YirenGoodsListAdapter(mContext, goodsItemInfos, yirenId);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(goodsListAdapter);
        scroll.setAdapter(lRecyclerViewAdapter);
        // Scroll callbacks are attached only when the host context implements
        // ObservableScrollViewCallbacks.
        if (mContext instanceof ObservableScrollViewCallbacks) {
            scroll.setScrollViewCallbacks((ObservableScrollViewCallbacks) mContext);
        }


        //下拉刷新事件
        scroll.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied and redrawn before page 0 is requested again, so the fresh
                // first page replaces the old rows instead of being appended to them. Resetting
                // the footer to Normal lets load-more work again after TheEnd.
                RecyclerViewStateUtils.setFooterViewState(scroll, LoadingFooter.State.Normal);
                goodsListAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                mPage = 0;
                isRefresh = true;
                loadGoodsList(mPage);
            }
        });

        scroll.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A footer already showing Loading blocks a second request, so reaching the end
                // twice does not fetch the same page twice.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(scroll);
                if (state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(mContext, scroll, 0, LoadingFooter.State.Loading, null);

                // Requests mPage, which is 1 after a non-empty page 0. A failed or empty page
                // leaves it unchanged, so the next attempt asks for the same page.
                loadGoodsList(mPage);
            }
        });

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the wrapped adapter's data list; the detail screen gets the
                // item's id and the merchant id.
                GoodsItemInfo item = goodsListAdapter.getDataList().get(position);
                GoodsDetailActivity.actionStart(mContext, item.getId(), yirenId);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // Initial load of page 0. isRefresh stays false, so refreshComplete is not called for it.
        mPage = 0;
        loadGoodsList(mPage);
    }

    private void addItems(List<GoodsItemInfo> list) {
        goodsListAdapter.addAll(list);
        // The page advances only after records were added, so mPage counts pages actually
        // received.
        mPage++;
    }

    /**
     * 设置分界线的颜色和高度
     *
     * @param context 上下文
     * @param rc      列表
     * @param color   分界线的颜色样式值
     * @param height  分界线的高度，以dp为单位
     */
    public void setDividerLineOfRecyclerView(Context context, RecyclerView rc, int color, float height) {
        // At density 2.0, a 1.0 dp height becomes 2.5 and is truncated to 2 px; the added 0.5
        // makes the int cast round to the nearest value instead of down.
        float scale = context.getResources().getDisplayMetrics().density;
        int dpHeight = (int) (height * scale + 0.5f);
        MyDividerLine dividerLine = new MyDividerLine(1);
        dividerLine.setSize(dpHeight);// 设置size，也就是分界线的高度
        dividerLine.setColor(color);// 设置分界线的颜色
        rc.addItemDecoration(dividerLine);
    }

    /**
     * 加载指定页的商品列表
     */
    public void loadGoodsList(int mPage) {

        mShareUtils.getUserId();
        String app_key = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        // The request carries the merchant id and the page number. The signature is computed over
        // this object with the same time value that is then stored in it, and sign, time and app
        // key are set only after signing.
        ReqStarHomeGoodsList starHomeGoodsList = new ReqStarHomeGoodsList();

        ReqStarHomeGoodsList.UserBean user = new ReqStarHomeGoodsList.UserBean();
        user.setMerchantId(yirenId);
        starHomeGoodsList.setUser(user);

        ReqStarHomeGoodsList.PageBean page = new ReqStarHomeGoodsList.PageBean();
        page.setNo(mPage);
        starHomeGoodsList.setPage(page);

        String sign = MD5Generator.aboutAddrSign(starHomeGoodsList, time);
        starHomeGoodsList.setSign(sign);
        starHomeGoodsList.setTime(time);
        starHomeGoodsList.setApp_key(app_key);

        HttpHelper.HttpPostJsonForMyShop("/goods/inSales.do", JSONObject.toJSONString(starHomeGoodsList), this, new HttpCallBack() {
            // The parameter mPage shadows the field, so the check below compares the page this
            // request asked for against the field's current value, reached through
            // YirenHomeGoodsFragment.this.
            @Override
            public void onSuccess(String msg, String data) {
                // A late answer for another page (e.g. after a refresh) is dropped.
                if (mPage != YirenHomeGoodsFragment.this.mPage) {
                    return;
                }

                try {
                    // Any parse or null error here is caught and printed. The footer is then reset
                    // to Normal, and refresh completion and the notify below still run.
                    ResStarHomeGoodsList starHomeVideoList = FastJsonUtil.JsonToBean(data, ResStarHomeGoodsList.class);
                    if (starHomeVideoList.isSuccess()) {
                        List<GoodsItemInfo> list = starHomeVideoList.getResult().getRecords();
                        // An empty page sets TheEnd so load-more stops, and mPage is not advanced.
                        if (list.size() > 0) {
                            addItems(list);
                            RecyclerViewStateUtils.setFooterViewState(scroll, LoadingFooter.State.Normal);
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(scroll, LoadingFooter.State.TheEnd);
                        }
                    } else {
                        // A response flagged unsuccessful also ends paging and shows a short error
                        // toast.
                        RecyclerViewStateUtils.setFooterViewState(scroll, LoadingFooter.State.TheEnd);
                        ToastUtil.showShort(mContext, "数据异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    RecyclerViewStateUtils.setFooterViewState(scroll, LoadingFooter.State.Normal);
                }

                if (isRefresh) {
                    isRefresh = false;
                    scroll.refreshComplete();
                }
                // The wrapping adapter is notified after each handled success, so rows added
                // through addItems become visible.
                lRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                // A failure still ends a pending refresh and returns the footer to Normal, so
                // scrolling again retries the same page.
                if (isRefresh) {
                    isRefresh = false;
                    scroll.refreshComplete();
                }
                RecyclerViewStateUtils.setFooterViewState(scroll, LoadingFooter.State.Normal);
                ToastUtil.showShort(mContext, "网络异常");
            }
        });

    }
}
