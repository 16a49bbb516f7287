/*
 * Lists the user's collected goods page by page, with pull-down refresh, pull-up load-more, an
 * empty-state layout, and a tap that opens the goods detail screen. initView only builds the list
 * and wires the listeners. The first request comes from lazyLoad, which runs once when its guards
 * pass and shows a wait dialog, or from a CollEvent of style goods, which reloads from page 0.
 * loadData puts the page and the page size in the request path. Its callback drops answers for a
 * page other than mPage, appends items and moves mPage on, sharing mPage, isRefresh and the footer
 * state with the listeners.
 */
package com.brilavan.superstar.fragment.collection;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.GoodsDetailActivity;
import com.brilavan.superstar.base.BaseLazyFragment;
import com.brilavan.superstar.entity.coll.CollEvent;
import com.brilavan.superstar.entity.coll.CollGoodsListAdapter;
import com.brilavan.superstar.entity.coll.CollGotoSeeEvent;
import com.brilavan.superstar.entity.coll.CollQuerryGodsBean;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.TDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品收藏界面
 *
 */
public class GoodsCollFragment extends BaseLazyFragment {

    @InjectView(R.id.rcl_goods_coll)
    LRecyclerView rcl_goods_coll;
    @InjectView(R.id.tv_go_seemore)
    TextView tv_go_seemore;
    @InjectView(R.id.empty_rl)
    RelativeLayout empty_rl;
    private CollQuerryGodsBean collQuerryGodsBean;
    private CollGoodsListAdapter collGoodsListAdapter;
    private List<CollQuerryGodsBean.GoodsBean> goodsBeanList;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private boolean isRefresh = false;
    /**
     * Pages start at 0 here. Each instance of this fragment keeps its own mPage.
     */
    private int mPage = 0;
    /**
     * pageNum holds the page size, sent as the last path segment: with mPage 2 the path ends in
     * /collect/2/10.
     */
    private int pageNum = 10;

    @Override
    protected int getContentId() {
        return R.layout.fragment_goods_coll;
    }

    @Override
    protected void initView() {
        //点击 去看看更多
        tv_go_seemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                //商品
                CollGotoSeeEvent collGotoSeeEvent = new CollGotoSeeEvent();
                collGotoSeeEvent.setSelectId(3);
                EventBus.getDefault().post(collGotoSeeEvent);
            }
        });

        goodsBeanList = new ArrayList<>();
        //适配器
        collGoodsListAdapter = new CollGoodsListAdapter(mContext, goodsBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcl_goods_coll.setLayoutManager(linearLayoutManager);
        rcl_goods_coll.setRefreshProgressStyle(22);
        rcl_goods_coll.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        lRecyclerViewAdapter = new LRecyclerViewAdapter(collGoodsListAdapter);
        rcl_goods_coll.setAdapter(lRecyclerViewAdapter);


        // 刷新
        rcl_goods_coll.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                RecyclerViewStateUtils.setFooterViewState(rcl_goods_coll, LoadingFooter.State.Normal);
                // The list is emptied and mPage reset to 0 before the request, so showEmptyRl can
                // show the empty layout if the refreshed first page has no goods, and isRefresh
                // makes the answer close the indicator.
                collGoodsListAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                mPage = 0;
                isRefresh = true;
                //loadData
                loadData(mPage);
            }
        });

        // 加载后
        rcl_goods_coll.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rcl_goods_coll);
                // A second load-more while the footer shows Loading is ignored, so one page isn't
                // requested twice at once from this listener.
                if (state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(mContext, rcl_goods_coll, 0, LoadingFooter.State.Loading, null);
                // mPage only grows in addItems, so after a failure this asks for the same page
                // again.
                loadData(mPage);
            }

        });

        // 点击回调
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {
                CollQuerryGodsBean.GoodsBean goodsBean = collGoodsListAdapter.getDataList().get(position);
                GoodsDetailActivity.actionStart(mContext, goodsBean.getId(), "" + goodsBean.getAgent());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // isPrepared, isVisible and mHasLoadedOnce are inherited; the load runs only when the view
        // is ready and shown, and only once, because mHasLoadedOnce is set below.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        if (rcl_goods_coll != null) {
            RecyclerViewStateUtils.setFooterViewState(rcl_goods_coll, LoadingFooter.State.Normal);
        }

        // mHasLoadedOnce is set before any answer arrives, so lazyLoad does not retry a failed
        // first load; a refresh or a goods CollEvent loads again.
        mHasLoadedOnce = true;

        //clear
        collGoodsListAdapter.clear();
        lRecyclerViewAdapter.notifyDataSetChanged();
        //show 等待
        TDialogUtil.showWaitUI(mContext);
        //first 加载
        mPage = 0;
        loadData(mPage);
    }

    /**
     * The parameter hides the mPage field inside this method. The path has the form
     * /collect/{page}/{size}.
     */
    private void loadData(int mPage) {
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        Map<String, Object> params = new HashMap<>();
        //获得商品收藏数据接口
        HttpHelper.HttpGetNeedUidAndToken("/user/resource/goods/collect/" + mPage + "/" + pageNum, params, uid, token,
                this, new HttpCallBack() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // A late answer for another page (e.g. after a refresh) is dropped.
                        if (mPage != GoodsCollFragment.this.mPage) {
                            return;
                        }
                        //解析json
                        collQuerryGodsBean = FastJsonUtil.JsonToBean(data, CollQuerryGodsBean.class);
                        // A null parse result, or a status other than ok compared ignoring case,
                        // shows the empty state instead of items.
                        if (collQuerryGodsBean != null && "ok".equalsIgnoreCase(collQuerryGodsBean.getStatus())) {
                            //隐藏空hint
                            showEmptyRl(false);
                            if (collQuerryGodsBean != null && collQuerryGodsBean.getGoods() != null) {
                                List<CollQuerryGodsBean.GoodsBean> goods = collQuerryGodsBean.getGoods();
                                // An empty page calls showEmptyRl(true), which resets the footer to
                                // Normal; an empty later page then sets it to TheEnd.
                                if (goods != null && goods.size() > 0) {
                                    //添加items
                                    addItems(goods);
                                    RecyclerViewStateUtils.setFooterViewState(rcl_goods_coll, LoadingFooter.State.Normal);
                                } else {
                                    //showEmptyRl
                                    showEmptyRl(true);
                                    // Here the parameter equals the field, since answers for other
                                    // pages returned above; on page 0 the footer stays Normal so
                                    // only the empty layout shows.
                                    if (mPage != 0) {
                                        RecyclerViewStateUtils.setFooterViewState(rcl_goods_coll, LoadingFooter.State.TheEnd);
                                    }
                                }
                            } else {
                                showEmptyRl(true);
                            }
                        } else {
                            showEmptyRl(true);
                        }
                        // Closing the refresh indicator and notifying the wrapper happen for every
                        // answer that passed the page check.
                        if (isRefresh) {
                            isRefresh = false;
                            rcl_goods_coll.refreshComplete();
                        }
                        lRecyclerViewAdapter.notifyDataSetChanged();
                        TDialogUtil.dismissWaitUI();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (rcl_goods_coll != null) {
                            RecyclerViewStateUtils.setFooterViewState(rcl_goods_coll, LoadingFooter.State.Normal);
                        }
                        if (isRefresh) {
                            if (rcl_goods_coll != null) {
                                isRefresh = false;
                                rcl_goods_coll.refreshComplete();
                            }
                        }
                        TDialogUtil.dismissWaitUI();
                    }
                });
    }

    public void showEmptyRl(boolean isShow) {
        if (isShow) {
            // showEmptyRl reads the field mPage, so the empty layout appears only while no page
            // has been added; an empty answer for page 2 leaves it hidden and only resets the
            // footer.
            if (mPage == 0) {
                empty_rl.setVisibility(View.VISIBLE);
            }
            //空布局同时显示时，加载更多的布局不显示
            RecyclerViewStateUtils.setFooterViewState(rcl_goods_coll, LoadingFooter.State.Normal);
        } else {
            empty_rl.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 加载数据成功，添加items
     *
     * @param list
     */
    private void addItems(List<CollQuerryGodsBean.GoodsBean> list) {
        collGoodsListAdapter.addAll(list);
        // mPage moves on only after a non-empty page was appended: a first answer with 10 goods
        // takes mPage from 0 to 1, and the next load-more asks for page 1.
        mPage++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (collGoodsListAdapter != null) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(CollEvent event) {
        // Only events whose style is goods reload this list; a null style would throw here.
        if (event.getStyle().equals("goods")) {
            // This reload clears the list and starts again from page 0 without the wait dialog or
            // isRefresh. Resetting mPage makes any pending answer for a later page drop.
            RecyclerViewStateUtils.setFooterViewState(rcl_goods_coll, LoadingFooter.State.Normal);
            collGoodsListAdapter.clear();
            lRecyclerViewAdapter.notifyDataSetChanged();
            //mPage
            mPage = 0;
            loadData(mPage);
        }
    }
}
