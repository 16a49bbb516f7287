/*
 * Shows a paged three-column grid of recommended users, each of which can be followed or
 * unfollowed through MayLikeAdapter. init wires the back and done buttons and the pull-to-refresh
 * and load-more callbacks, then requests page 1 if the network is available. requestData sends the
 * page number; its reply handler appends new items, advances mPage, and sets the footer and
 * refresh state. The adapter reports the number of followed items through onEnableChangedListener,
 * which enables or greys the done button, and the back key is handled here instead of by the
 * superclass.
 */
package com.brilavan.superstar.sigma.maylike;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.HeaderSpanSizeLookup;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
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

public class MayLikeActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.tv_right)
    TextView tv_right;
    @InjectView(R.id.rv_yiren_list)
    LRecyclerView rv_yiren_list;

    /**
     * Page to request next: it starts at 1, is reset to 1 on refresh, and is advanced only by
     * addItems, so an empty or failed page is requested again on the next load-more.
     */
    private int mPage = 1;// 当前页
    private List<ResMayLike.DataBean> mayLikeBeens;//推荐对象集合
    /**
     * Wraps mayLikeAdapter so LRecyclerView can add header and footer rows; change notifications
     * go through this wrapper.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;//联合适配器
    private MayLikeAdapter mayLikeAdapter;
    /**
     * Set by the refresh callback so that the next reply, success or failure, calls
     * refreshComplete once and clears the flag.
     */
    private boolean isRefresh = false;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MayLikeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected Object getContentId() {
        return R.layout.activity_maylike;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ivBack.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        mayLikeBeens = new ArrayList<>();
        // The adapter's constructor already recounts followed items and calls
        // onEnableChangedListener, which is initialized before init runs; with the empty list the
        // count is 0, so the done button starts disabled and grey.
        mayLikeAdapter = new MayLikeAdapter(mContext, mayLikeBeens,onEnableChangedListener);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mayLikeAdapter);
        rv_yiren_list.setAdapter(lRecyclerViewAdapter);

        //设置数据的三列排列
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        // The span lookup gets the wrapper adapter and the span count of 3 so that header and
        // footer rows can be sized apart from the one-column data cells.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((LRecyclerViewAdapter) rv_yiren_list.getAdapter(), manager.getSpanCount()));//与header/footer适配
        rv_yiren_list.setLayoutManager(manager);

        rv_yiren_list.setRefreshProgressStyle(22);
        //设置刷新的箭头
        rv_yiren_list.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rv_yiren_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears any Loading or TheEnd footer state left by earlier pages before starting
                // again from page 1.
                RecyclerViewStateUtils.setFooterViewState(rv_yiren_list, LoadingFooter.State.Normal);

                //网络加载数据
                mayLikeAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                mPage = 1;
                isRefresh = true;
                requestData(mPage);
            }
        });
        rv_yiren_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rv_yiren_list);
                // Ignores load-more while the footer still shows Loading, so the same page is not
                // requested twice at once.
                if (state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }
                // 加载更多事件
                RecyclerViewStateUtils.setFooterViewState(MayLikeActivity.this, rv_yiren_list, 0, LoadingFooter.State.Loading, null);

                requestData(mPage);
            }
        });

        // The initial load runs only when the network is available; otherwise the grid stays empty
        // until the user pulls to refresh.
        mPage = 1;    // 当前页数
        if (NetUtil.isNetworkAvailable(mContext))
            requestData(mPage);
    }

    /**
     * 向列表追加数据
     */
    private void addItems(List<ResMayLike.DataBean> list) {
        mayLikeAdapter.addAll_SelectSet(list);//将新数据填充到适配器里
        // Advanced after data arrives, and whether or not deduplication kept any items; e.g. after
        // page 2 returns rows, mPage becomes 3 for the next load-more.
        mPage++;
    }

    /**
     * 数据请求
     *
     * @param pageNum
     */
    private void requestData(final int pageNum) {
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);

        HttpHelper.HttpGetNeedUidAndToken("/user/findUsers", params, uid, token, this,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // Drops a reply for a page that no longer matches mPage, e.g. a page-3
                        // reply arriving after a refresh reset mPage to 1; such a reply changes
                        // neither the footer nor the list.
                        if (pageNum != mPage) {
                            return;
                        }
                        try {
                            ResMayLike resMayLike = FastJsonUtil.JsonToBean(data, ResMayLike.class);
                            if (resMayLike == null) {
                                ToastUtil.showShort(mContext, "Json解析为null");
                                return;
                            }
                            if ("ok".equals(resMayLike.getStatus())) {
                                List<ResMayLike.DataBean> list = resMayLike.getData();

                                // An empty page marks the footer as the end. A non-"ok" status
                                // puts it back to Normal so load-more can try again. A null data
                                // list throws here and the catch puts the footer back to Normal.
                                if (list.size() > 0) {// 如果返回了数据
                                    addItems(list);
                                    RecyclerViewStateUtils.setFooterViewState(rv_yiren_list, LoadingFooter.State.Normal);
                                } else { // 返回的数据长度为0
                                    RecyclerViewStateUtils.setFooterViewState(rv_yiren_list, LoadingFooter.State.TheEnd);
                                }
                            } else {
                                RecyclerViewStateUtils.setFooterViewState(rv_yiren_list, LoadingFooter.State.Normal);
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage());
                            RecyclerViewStateUtils.setFooterViewState(rv_yiren_list, LoadingFooter.State.Normal);
                        }
                        // Ends the pull-to-refresh animation only for a refresh-started request;
                        // load-more replies skip this.
                        if (isRefresh) {
                            isRefresh = false;
                            rv_yiren_list.refreshComplete();
                        }
                        // Notifies the wrapper that the RecyclerView actually holds, then recounts
                        // followed items so the done button matches the loaded data.
                        lRecyclerViewAdapter.notifyDataSetChanged();// 刷新
                        mayLikeAdapter.updateTvRightEnableState();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Because mPage was not advanced, resetting the footer to Normal lets the
                        // next load-more retry the same page.
                        RecyclerViewStateUtils.setFooterViewState(rv_yiren_list, LoadingFooter.State.Normal);
                        if (isRefresh) {
                            isRefresh = false;
                            rv_yiren_list.refreshComplete();
                        }
                        mayLikeAdapter.updateTvRightEnableState();
                        ToastUtil.showShort(mContext, msg);
                    }
                });
    }

    public void temp() {
    }

    /**
     * 根据状态列表来更新右边的完成是否可点击
     */
    private MayLikeAdapter.OnEnableChangedListener onEnableChangedListener = new MayLikeAdapter.OnEnableChangedListener() {

        // Enables the done button in black for any positive count and disables it in grey for
        // zero; e.g. two followed stars enable it, and unfollowing both greys it again.
        @Override
        public void updateTvRight(int totalSum) {
            if (totalSum > 0) {
                tv_right.setEnabled(true);//根据返回值，决定右边的可点击 或者置灰
                tv_right.setTextColor(Color.BLACK);
            } else {
                tv_right.setEnabled(false);
                tv_right.setTextColor(Color.GRAY);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // 点击了完成，直接设置状态，然后再去关闭页面
                mayLikeAdapter.setClosing(true);
                finish();
                break;
        }
    }


    /**
     * 监听手机的返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDeal = false;
        // The back key never reaches super.onKeyDown: with one or more followed items it returns
        // true after a toast pointing to the done button, and with none it shows a toast asking
        // for at least one follow and returns false. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // updateTvRightEnableState both returns the count and pushes it to the done button, so
            // pressing back also refreshes the button's state.
            int selectNum = mayLikeAdapter.updateTvRightEnableState();
            if (selectNum > 0) {
                ToastUtil.showShort(this, "请按完成按钮关闭当前页面");
                isDeal = true;
            } else {
                ToastUtil.showShort(this, "请至少关注1个");
                isDeal = false;
            }
        } else {
            isDeal = super.onKeyDown(keyCode, event);
        }
        return isDeal;
    }
}
