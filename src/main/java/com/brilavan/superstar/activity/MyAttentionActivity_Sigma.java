/*
 * Lists, one per row, the stars the user follows, fetched page by page from /user/getFollowing
 * with the stored user id and token. init sets up the wrapper adapter and listeners and asks for
 * page 1. The callback of requestData appends pages, advances mPage and sets the footer, while
 * isRefresh makes it end the refresh spinner. After each successful answer, an empty view is shown
 * or hidden from the wrapper's item count. Two buttons open the add screen. The onMainEvent
 * subscriber reloads from page 1 when an AttentionEvent is delivered to it.
 */
package com.brilavan.superstar.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brilavan.superstar.adapter.StarHomeDataAdapter_Sigma;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.star.StarAttentionDataBean;
import com.brilavan.superstar.entity.star.StarDataBean;
import com.brilavan.superstar.entity.star.StarList_Sigma;
import com.brilavan.superstar.event.AttentionEvent;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:我的关注的人列表页面
 */
public class MyAttentionActivity_Sigma extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;

    @InjectView(R.id.iv_back)
    ImageView ivBack;

    @InjectView(R.id.iv_right)
    TextView ivRight;

    @InjectView(R.id.rv_yiren_list)
    LRecyclerView rvYirenList;

    @InjectView(R.id.empty_view)
    RelativeLayout empty_view;

    @InjectView(R.id.ll_add_yiren)
    LinearLayout ll_add_yiren;

    // 修饰一个列表类
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    // 定义一个适配器
    private StarHomeDataAdapter_Sigma starHomeDataAdapter;

    // 定义一个明星实体类列表集合
    private List<StarAttentionDataBean> starDataBeen;

    /**
     * Next page to fetch, starting at 1 and rising only when a non-empty page is added. Both a
     * refresh and onMainEvent put it back to 1.
     */
    private int mPage = 1;
    /**
     * Set by a refresh or by onMainEvent, and cleared by the first callback that calls
     * refreshComplete.
     */
    private boolean isRefresh = false;

    @Override
    public Object getContentId() {
        return R.layout.activity_my_attention_sigma;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitleName.setText("我的关注");
        ivBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        // In onClick, both iv_right and ll_add_yiren lead to the same add screen.
        ll_add_yiren.setOnClickListener(this);

        starDataBeen = new ArrayList<>();
        starHomeDataAdapter = new StarHomeDataAdapter_Sigma(mContext, starDataBeen);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(starHomeDataAdapter);
        rvYirenList.setAdapter(lRecyclerViewAdapter);

        // A vertical single-column list, so no span lookup is set.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvYirenList.setLayoutManager(manager);
        rvYirenList.setRefreshProgressStyle(22);
        rvYirenList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        rvYirenList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 设置加载下一页状态为正常
                RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
                // Clears and redraws first, then resets mPage to 1 so that the page-1 answer
                // passes the stale check.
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
                // Ignores the request while the footer is Loading, so one page is never fetched
                // twice at once.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rvYirenList);
                if (state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }

                RecyclerViewStateUtils.setFooterViewState(MyAttentionActivity_Sigma.this, rvYirenList, 0, LoadingFooter.State.Loading, null);
                requestData(mPage);
            }
        });
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each row holds an attention entry. The star inside it gives the id for the home
                // screen and the name for the toast.
                StarAttentionDataBean mItem = starHomeDataAdapter.getDataList().get(position);
                YiRenHomeActivity.actionStartNew(mContext, mItem.getStar().getId());
                ToastUtil.showShort(mContext, mItem.getStar().getName());
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        mPage = 1;
        if (NetUtil.isNetworkAvailable(mContext)) {
            requestData(mPage);
        }
    }

    private void addItems (List<StarAttentionDataBean> list) {
        starHomeDataAdapter.addAll(list);
        mPage++;
    }

    private void requestData(final int pageNum) {
        // The user id and token are read from mShareUtils on every request, so stored changes
        // apply to the next page.
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        Map<String, Object> paramsInfo = new HashMap<>();
        paramsInfo.put("pageNum", pageNum);
        HttpHelper.HttpGetNeedUidAndToken("/user/getFollowing", paramsInfo, uid, token, this, new HttpCallBack() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // A late answer for another page (e.g. after a refresh) is dropped.
                        if (pageNum != mPage) {
                            return;
                        }
                        try {
                            Logger.sys(999999, data);
                            StarList_Sigma starList = FastJsonUtil.JsonToBean(data, StarList_Sigma.class);

                            // A null result puts the footer back to Normal and still reaches the
                            // refresh completion, the redraw and the empty-view update below.
                            if (starList == null) {
                                ToastUtil.showShort(mContext, "Json解析为null");
                                RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
                            } else if ("ok".equals(starList.getStatus())) {
                                List<StarDataBean> stars = new ArrayList<>();
                                List<StarAttentionDataBean> attentionList = starList.getData();
                                // Each returned entry is flagged as followed before it is handed
                                // to the adapter.
                                for (int i = 0; i < attentionList.size(); i++) {
                                    attentionList.get(i).setIsFollowed(true);
                                    stars.add(attentionList.get(i).getStar());
                                }
                                // An empty page sets TheEnd and leaves mPage as it is, so an empty
                                // page 3 keeps mPage at 3.
                                if (attentionList.size() > 0) {
                                    addItems(attentionList);
                                    RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
                                } else {
                                    RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.TheEnd);
                                }
                            } else {
                                // A status other than "ok" leaves the list and mPage unchanged.
                                RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage());
                            RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
                        }
                        // Runs after every success that passed the page check, including a null
                        // parse and a caught exception.
                        if (isRefresh) {
                            isRefresh = false;
                            rvYirenList.refreshComplete();
                        }
                        lRecyclerViewAdapter.notifyDataSetChanged();

                        // The empty view follows the wrapper's item count after the redraw, not
                        // the data list. A count above 2 hides it, and a count of 2 or fewer shows
                        // it.
                        if (lRecyclerViewAdapter.getItemCount() > 2) {
                            empty_view.setVisibility(View.GONE);
                        } else {
                            empty_view.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure neither redraws nor updates the empty view, so both keep the
                        // state left by the last success.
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
            case R.id.ll_add_yiren:
                YirenAttentionActivity.actionStart(mContext);
                break;
        }
    }

    /**
     * Called by EventBus on the main thread. It does the same reset as a pull-to-refresh (footer
     * Normal, list cleared, mPage 1, isRefresh set), so refreshComplete runs when the page-1
     * answer arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(AttentionEvent event) {
        RecyclerViewStateUtils.setFooterViewState(rvYirenList, LoadingFooter.State.Normal);
        starHomeDataAdapter.clear();
        lRecyclerViewAdapter.notifyDataSetChanged();
        mPage = 1;
        isRefresh = true;
        requestData(mPage);
    }
}
