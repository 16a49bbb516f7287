/*
 * Shows a paged, searchable list of users loaded from "/user/getHotUsers" in an LRecyclerView with
 * pull-to-refresh and load-more. init wires the search box, refresh, load-more and item-click
 * listeners. Every load path goes through requestData, sharing mPage, searchStr, isRefresh and
 * mRequestSeq. A new query or refresh clears the adapter and asks for page 0. Each non-empty page
 * is appended by addItems, which alone advances mPage. Follow and unfollow events from EventBus
 * flip the isFollowed flag of matching rows already on screen.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.brilavan.superstar.adapter.StarAttentionAdapter;
import com.brilavan.superstar.adapter.common.MyNewDecoration;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.star.StarAttentionDataBean;
import com.brilavan.superstar.entity.star.StarAttentionList;
import com.brilavan.superstar.event.AttentionEvent;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 可能感兴趣的人
 */
public class YirenAttentionActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.tv_cancle)
    TextView tvCancle;
    @InjectView(R.id.rcl_yiren_list)
    LRecyclerView rclYirenList;
    @InjectView(R.id.tv_no_date)
    TextView tvNoDate;
    @InjectView(R.id.empty_view)
    RelativeLayout emptyView;
    @InjectView(R.id.activity_home_search)
    LinearLayout activityHomeSearch;

    /**
     * Handed only to the adapter's constructor; later reads go through
     * starAttentionAdapter.getDataList().
     */
    private List<StarAttentionDataBean> yirenBeanList;
    private StarAttentionAdapter starAttentionAdapter;
    /**
     * Wraps starAttentionAdapter, and every change notification in this class is sent through this
     * wrapper.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * Next page to request. For example, after pages 0 and 1 returned rows it is 2, so load-more
     * asks for page 2.
     */
    private int mPage = 0;
    /**
     * Set only by pull-to-refresh, so that exactly one response, success or failure, calls
     * refreshComplete and clears it.
     */
    private boolean isRefresh = false;

    /**
     * Raised by every page-0 request; a response whose value no longer matches is dropped.
     */
    private int mRequestSeq = 0;

    /**
     * Current name filter. It stays null until the search box sets it, because the first load
     * passes "" directly.
     */
    private String searchStr;

    /**
     * onKey checks only the key code, so it runs for both the down and the up event of one Enter
     * press. The first call sets this flag and the second runs the search.
     */
    private boolean isSearch = false;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, YirenAttentionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object getContentId() {
        return R.layout.activity_yiren_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvCancle.setOnClickListener(this);
        tvNoDate.setText("没有搜索历史记录～");
        etSearch.setHint("可能感兴趣的人");

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any Enter event is consumed here by returning true. Other keys return false so
                // the EditText handles them normally.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String tempSearchStr = etSearch.getText().toString().trim();
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Example: text "ab" with isSearch false sets isSearch true. The next Enter
                    // event then clears the list and requests page 0 filtered by "ab".
                    if (isSearch && !tempSearchStr.equals("")) {
                        isSearch = false;
                        searchStr = tempSearchStr;
                        // Resetting the footer to Normal first keeps a TheEnd state left by the
                        // previous query from carrying over to the new one.
                        RecyclerViewStateUtils.setFooterViewState(rclYirenList, LoadingFooter.State.Normal);
                        //清除数据
                        starAttentionAdapter.clear();
                        lRecyclerViewAdapter.notifyDataSetChanged();

                        mPage = 0;
                        requestData(mPage, searchStr);

                    } else if (tempSearchStr.equals("")) {
                        ToastUtil.showShort(mContext, "请输入搜索内容");
                    } else {
                        isSearch = true;
                    }
                    return true;
                }
                return false;
            }

        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit that leaves the box blank, such as deleting the last
                // character, and reloads the unfiltered list from page 0.
                if (StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                    searchStr = "";
                    RecyclerViewStateUtils.setFooterViewState(rclYirenList, LoadingFooter.State.Normal);
                    //清除数据
                    starAttentionAdapter.clear();
                    lRecyclerViewAdapter.notifyDataSetChanged();

                    mPage = 0;
                    requestData(mPage, searchStr);
                }
            }
        });

        // The adapter chain must exist before the first requestData, because responses append to
        // starAttentionAdapter and notify lRecyclerViewAdapter.
        yirenBeanList = new ArrayList<>();
        starAttentionAdapter = new StarAttentionAdapter(this, yirenBeanList);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(starAttentionAdapter);
        rclYirenList.setAdapter(lRecyclerViewAdapter);
        rclYirenList.setLayoutManager(new LinearLayoutManager(mContext));
        rclYirenList.setRefreshProgressStyle(22);
        rclYirenList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Draws a 1 dp divider in #f6f6f6 between vertical rows.
        rclYirenList.addItemDecoration(new MyNewDecoration(this, LinearLayoutManager.VERTICAL
                , Color.parseColor("#f6f6f6"), PixelUtil.dp2px(mContext, 1)));

        //设置下拉刷新监听
        rclYirenList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Uses the same reset as a new search: Normal footer, empty adapter, page 0. It
                // reloads with the current filter.
                RecyclerViewStateUtils.setFooterViewState(rclYirenList, LoadingFooter.State.Normal);
                //清除数据
                starAttentionAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();

                mPage = 0;
                isRefresh = true;
                requestData(mPage, searchStr);

            }
        });

        // 设置上拉加载更多监听
        rclYirenList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // mPage only advances when a response arrives. A second request started while one
                // is loading would fetch the same page twice, so it is skipped.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rclYirenList);
                if (state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }
                // The footer stays Loading until the response sets it to Normal or TheEnd.
                RecyclerViewStateUtils.setFooterViewState(YirenAttentionActivity.this, rclYirenList, 0, LoadingFooter.State.Loading, null);
                requestData(mPage, searchStr);

            }
        });

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's data list. The star's id opens its home screen,
                // and its name is shown as a toast.
                StarAttentionDataBean item = starAttentionAdapter.getDataList().get(position);
                YiRenHomeActivity.actionStartNew(mContext, item.getStar().getId());
                ToastUtil.showShort(mContext, item.getStar().getName());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mPage = 0;

        // First load with no filter; searchStr is still null at this point.
        requestData(mPage, "");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hides the keyboard before finishing, so the keyboard does not stay open over the
            // next screen.
            case R.id.tv_cancle:
                hideSoftKeyboard();
                finish();
                break;
        }
    }


    /**
     * This is the only place mPage grows. An empty, failed or rejected response therefore leaves
     * the same page to be requested again.
     */
    private void addItems(List<StarAttentionDataBean> list) {
        starAttentionAdapter.addAll(list);
        mPage++;
    }

    private void requestData(int pageNum, String searchStr) {

        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();

        Map<String, Object> paramsInfo = new HashMap<>();
        paramsInfo.put("pageNum", pageNum);
        // Only page-0 requests raise the counter, so a load-more response stays valid until a
        // newer query starts. Example: searching "a" gives seq 1, then clearing the box gives seq
        // 2, so the late reply for "a" is ignored.
        if (pageNum == 0) {
            mRequestSeq++;
        }
        final int seq = mRequestSeq;
        // The filter is sent only when it is non-empty. Otherwise the server gets just pageNum.
        if (!StringUtil.isEmpty(searchStr)) {
            paramsInfo.put("namepattern", searchStr);
        }

        // Sends the stored user id and token with the request.
        HttpHelper.HttpGetNeedUidAndToken("/user/getHotUsers", paramsInfo, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                if (seq != mRequestSeq) {
                    return;
                }
                try {
                    // A null bean or a null data list throws inside this try block and ends in the
                    // catch below.
                    StarAttentionList attentionList = FastJsonUtil.JsonToBean(data, StarAttentionList.class);
                    // Any status other than "ok" resets the footer and appends nothing.
                    if ("ok".equals(attentionList.getStatus())) {
                        List<StarAttentionDataBean> lists = attentionList.getData();

                        // An empty page marks the footer TheEnd and leaves mPage unchanged.
                        if (lists.size() > 0) {
                            addItems(lists);
                            RecyclerViewStateUtils.setFooterViewState(rclYirenList, LoadingFooter
                                    .State.Normal);
                        } else {
                            RecyclerViewStateUtils.setFooterViewState(rclYirenList,
                                    LoadingFooter.State.TheEnd);
                        }
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(rclYirenList,
                                LoadingFooter.State.Normal);
                    }

                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    RecyclerViewStateUtils.setFooterViewState(rclYirenList,
                            LoadingFooter.State.Normal);
                    ToastUtil.showShort(mContext, "数据加载失败");
                }
                // refreshComplete is called only when a pull-to-refresh started this request.
                if (isRefresh) {
                    isRefresh = false;
                    rclYirenList.refreshComplete();
                }

                // Runs after every accepted response, including errors, so the footer and rows are
                // redrawn.
                lRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                // On failure the footer returns to Normal so load-more can retry, and mPage does not change.
                if (seq != mRequestSeq) {
                    return;
                }
                RecyclerViewStateUtils.setFooterViewState(rclYirenList,
                        LoadingFooter.State.Normal);
                // The refresh indicator is also stopped on failure, so a failed pull-to-refresh
                // does not leave it spinning.
                if (isRefresh) {
                    isRefresh = false;
                    rclYirenList.refreshComplete();
                }
                ToastUtil.showShort(mContext, msg);
            }
        });


    }

    /**
     * Delivered on the main thread, so it can change rows and notify the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(AttentionEvent event) {
        Logger.e(TAG, "event---->" + event.getClass().getSimpleName());
        switch (event.getStatus()) {
            // Every row whose star id equals the event's id is updated, so duplicate rows change
            // together; other statuses are ignored.
            case AttentionEvent.ATTENTION_ADD://关注成功
                List<StarAttentionDataBean> temp = starAttentionAdapter.getDataList();
                int length = temp.size();
                for (int i = 0; i < length; i++) {
                    if (temp.get(i).getStar().getId().equals(event.getStarId())) {
                        temp.get(i).setIsFollowed(true);
                    }
                }
                lRecyclerViewAdapter.notifyDataSetChanged();
                break;
            // Mirrors the add case but clears isFollowed on each matching row.
            case AttentionEvent.ATTENTION_DEL: //取消关注
                List<StarAttentionDataBean> temp2 = starAttentionAdapter.getDataList();
                int length2 = temp2.size();
                for (int i = 0; i < length2; i++) {
                    if (temp2.get(i).getStar().getId().equals(event.getStarId())) {
                        temp2.get(i).setIsFollowed(false);
                    }
                }
                lRecyclerViewAdapter.notifyDataSetChanged();
                break;
        }
    }

}
