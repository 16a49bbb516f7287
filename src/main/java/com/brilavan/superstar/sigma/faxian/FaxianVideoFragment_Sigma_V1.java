/*
 * Shows the discovery list of followed users' videos, one page at a time, with pull-to-refresh and
 * load-more. initView wires the list and then either calls requestData for page 1 or, with no
 * network, shows the page 1 cached from the last good load. The requestData callback appends items
 * through addItems and updates the footer, no-data panel and cache, then ends any refresh. mPage
 * is shared by listeners and callbacks, so a late response for a page that is no longer current is
 * discarded.
 */
package com.brilavan.superstar.sigma.faxian;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.brilavan.superstar.activity.LoginActivity;
import com.brilavan.superstar.activity.PersonalInfoActivity;
import com.brilavan.superstar.activity.PlayVideoActivity;
import com.brilavan.superstar.base.BaseFragment;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.AppCache;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.NetUtil;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现页面
 */

public class FaxianVideoFragment_Sigma_V1 extends BaseFragment implements View.OnClickListener {

    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.rcl_faxian_list)
    LRecyclerView rcl_faxian_list;
    @InjectView(R.id.rv_try)
    TextView rvTry;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;


    /**
     * mPage is the next page to request. It starts at 1, and addItems raises it by one for each
     * non-empty page, so it is 2 after page 1 loads. pageSize 3 is the last path segment of each
     * request.
     */
    private int mPage = 1;
    private int pageSize = 3;

    private List<FaxianVideoBean_V2.DataBean> mediaItemList;

    private FaxianVideoAdapter faxianVideoAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private AppCache appCache;
    /**
     * Key for the raw JSON of the last successful page-1 response, read back when there is no
     * network.
     */
    private static String CACHE_FAXIAN_KEY = "cache_faxian_key";
    /**
     * Set by pull-to-refresh so that the next accepted response or failure calls refreshComplete
     * and clears it.
     */
    private boolean isRefresh = false;

    @Override
    public int getContentId() {
        return R.layout.fragment_faxian_home;
    }

    @Override
    public void initView() {
        tvTitleName.setText("发现");
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        rvTry.setOnClickListener(this);

        appCache = AppCache.get(mContext);
        mediaItemList = new ArrayList<>();
        faxianVideoAdapter = new FaxianVideoAdapter(mContext, mediaItemList);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(faxianVideoAdapter);
        rcl_faxian_list.setAdapter(lRecyclerViewAdapter);
        rcl_faxian_list.setLayoutManager(new LinearLayoutManager(mContext));
        rcl_faxian_list.setRefreshProgressStyle(22);
        rcl_faxian_list.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        rcl_faxian_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh moves the footer out of any TheEnd state, empties the rows and restarts
                // at page 1; isRefresh makes the callback end the refresh.
                RecyclerViewStateUtils.setFooterViewState(rcl_faxian_list, LoadingFooter.State.Normal);
                faxianVideoAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                mPage = 1;
                isRefresh = true;
                requestData(mPage);
            }
        });

        rcl_faxian_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rcl_faxian_list);
                // While a page is loading, a second load-more is ignored so the same mPage is not
                // requested twice; otherwise the footer shows Loading until the callback resets
                // it.
                if(state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }else{
                    RecyclerViewStateUtils.setFooterViewState(mContext, rcl_faxian_list, 0, LoadingFooter.State.Loading, null);
                    requestData(mPage);
                }
            }
        });

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes the adapter's data list, and the video item id is
                // passed to PlayVideoActivity as a string.
                FaxianVideoBean_V2.DataBean item = faxianVideoAdapter.getDataList().get(position);
                PlayVideoActivity.actionStart(mContext, item.getVideoitemid() + "");
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        mPage = 1;
        if(NetUtil.isNetworkAvailable(mContext)){
            requestData(mPage);
        }else{//如果没有网络
            // Offline fallback: an empty cache shows the no-data panel; otherwise the cached page
            // 1 is parsed and added, which moves mPage to 2. A parse failure is only logged.
            String str = appCache.getAsString(CACHE_FAXIAN_KEY);
            if(StringUtil.isEmpty(str)){
                llNoData.setVisibility(View.VISIBLE);
            }else{
                try {
                    FaxianVideoBean_V2 faxianVideoBean = FastJsonUtil.JsonToBean(str,FaxianVideoBean_V2.class);
                    List<FaxianVideoBean_V2.DataBean> list = faxianVideoBean.getData();
                    addItems(list);
                } catch (Exception e){
                    Logger.e(TAG, e.getMessage());
                }
            }
        }
    }

    private void requestData(int pageNum) {
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        String app_key = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        String str = "YOUR_APP_SECRET";
        MD5Generator.GetMD5Code(app_key+time+str);

        Map<String, Object> params = new HashMap<>();
        // Page and size go in the path, so pageNum 2 requests /user/following/videos/2/3; params
        // stays empty and uid and token are passed to HttpGetNeedUidAndToken.
        HttpHelper.HttpGetNeedUidAndToken("/user/following/videos/" + pageNum + "/" + pageSize, params, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // pageNum is captured per request. If mPage has since moved on, for example
                // because a refresh reset it to 1 while page 3 was loading, this response is
                // dropped without touching the list.
                if (pageNum != mPage) {
                    return;
                }
                try {
                    FaxianVideoBean_V2 faxianVideoBean = FastJsonUtil.JsonToBean(data,FaxianVideoBean_V2.class);
                    if ("ok".equals(faxianVideoBean.getStatus())) {
                        List<FaxianVideoBean_V2.DataBean> list = faxianVideoBean.getData();
                        // Only a non-empty page advances mPage; on page 1 it also hides the
                        // no-data panel and replaces the offline cache with this raw response.
                        if (list != null && list.size() > 0) {
                            addItems(list);
                            RecyclerViewStateUtils.setFooterViewState(rcl_faxian_list, LoadingFooter.State.Normal);
                            if(1 == pageNum) {
                                llNoData.setVisibility(View.GONE);
                                appCache.put(CACHE_FAXIAN_KEY, data);
                            }
                        } else {
                            // An empty page ends paging: on page 1 the no-data panel is shown, and
                            // the footer is set to TheEnd.
                            if(1 == pageNum) {
                                llNoData.setVisibility(View.VISIBLE);
                            }
                            RecyclerViewStateUtils.setFooterViewState(rcl_faxian_list, LoadingFooter.State.TheEnd);
                        }
                    }else{
                        // A non-ok status or a parse error sets the footer back to Normal, so
                        // load-more can ask for the same mPage again.
                        RecyclerViewStateUtils.setFooterViewState(rcl_faxian_list, LoadingFooter.State.Normal);
                    }
                } catch (Exception e){
                    Logger.e(TAG, e.getMessage());
                    RecyclerViewStateUtils.setFooterViewState(rcl_faxian_list, LoadingFooter.State.Normal);
                }
                // These steps run for every accepted response, so a refresh ends and the retry
                // button's wait dialog closes whether or not the page parsed.
                if (isRefresh) {
                    isRefresh = false;
                    rcl_faxian_list.refreshComplete();
                }
                TDialogUtil.dismissWaitUI();
                lRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                // On failure mPage is unchanged, so the next load-more or retry asks for the same
                // page; the message is shown as a toast.
                if (isRefresh) {
                    isRefresh = false;
                    rcl_faxian_list.refreshComplete();
                }
                TDialogUtil.dismissWaitUI();
                RecyclerViewStateUtils.setFooterViewState(rcl_faxian_list, LoadingFooter.State.Normal);
                ToastUtil.showShort(mContext, msg);
            }
        });

    }

    private void addItems(List<FaxianVideoBean_V2.DataBean> list) {
        faxianVideoAdapter.addAll(list);
        // Raised after the items are added, so mPage points at the page after the last one added.
        mPage++;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
            { //点击进入个人信息页
                // A user id of 0 or an empty token counts as logged out and opens LoginActivity
                // instead of the personal info page.
                if(mShareUtils.getUserId() == 0l || mShareUtils.getUserToken().equals("")){
                    ToastUtil.showShort(mContext, "您还未登录，请先登录");
                    LoginActivity.actionStart(mContext);
                    break;
                }
                PersonalInfoActivity.actionStart(mContext);
                break;
            }
            case R.id.rv_try:
            {
                // The retry button restarts at page 1 and shows a wait dialog, which the request
                // callback dismisses.
                mPage = 1;
                requestData(mPage);
                TDialogUtil.showWaitUI(mContext);
                break;
            }
        }

    }

    public static FaxianVideoFragment_Sigma_V1 newInstance() {
        FaxianVideoFragment_Sigma_V1 fragmentSigmaV1 = new FaxianVideoFragment_Sigma_V1();
        return fragmentSigmaV1;
    }

}
