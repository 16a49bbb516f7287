/*
 * Shows the user's collected videos as a paged list with pull-to-refresh and load-more. Each page
 * is fetched by loadData using the stored user id and token. A non-empty answer is appended and
 * advances mPage, so mPage always names the next page to ask for. The first lazy load,
 * pull-to-refresh and a CollEvent of style "videos" each clear the list, reset mPage to 0 and
 * request page 0. An answer whose page no longer equals mPage is dropped.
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
import com.brilavan.superstar.activity.PlayVideoActivity;
import com.brilavan.superstar.base.BaseLazyFragment;
import com.brilavan.superstar.entity.coll.CollEvent;
import com.brilavan.superstar.entity.coll.CollGotoSeeEvent;
import com.brilavan.superstar.entity.coll.CollQuerryVideosBean;
import com.brilavan.superstar.entity.coll.CollVideosListAdapter;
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
 * 视频收藏
 */
public class VideoCollFragment extends BaseLazyFragment {
    @InjectView(R.id.rcl_videos_coll)
    LRecyclerView rcl_videos_coll;
    @InjectView(R.id.tv_go_seemore)
    TextView tv_go_seemore;
    @InjectView(R.id.empty_rl)
    RelativeLayout empty_rl;

    /**
     * Starting list handed to CollVideosListAdapter; later reads and changes go through the
     * adapter (getDataList, addAll, clear).
     */
    private List<CollQuerryVideosBean.VideosBean> videosBeanList;
    private CollVideosListAdapter collVideosListAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;

    /**
     * Each instance of this fragment keeps its own page counter, mPage.
     */
    private int mPage = 0;
    /**
     * Set only by pull-to-refresh, so the next answer, success or failure, calls refreshComplete
     * once and then clears it.
     */
    private boolean isRefresh = false;
    /**
     * Page size sent as the last path segment, so page 2 requests
     * "/user/resource/videos/collect/2/10".
     */
    private int pageNum = 10;
    private CollQuerryVideosBean collQuerryVideosBean;


    @Override
    protected int getContentId() {
        return R.layout.fragment_videos_coll;
    }

    @Override
    protected void initView() {

        tv_go_seemore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the host activity and posts a CollGotoSeeEvent with select id 1 for
                // whichever subscriber handles it.
                getActivity().finish();

                CollGotoSeeEvent collGotoSeeEvent = new CollGotoSeeEvent();
                collGotoSeeEvent.setSelectId(1);
                EventBus.getDefault().post(collGotoSeeEvent);
            }
        });

        videosBeanList = new ArrayList<>();
        collVideosListAdapter = new CollVideosListAdapter(mContext, videosBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcl_videos_coll.setLayoutManager(linearLayoutManager);
        rcl_videos_coll.setRefreshProgressStyle(22);
        rcl_videos_coll.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        // Data changes go through collVideosListAdapter, while notifyDataSetChanged and item
        // clicks go through this wrapper, so the handlers below update both.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(collVideosListAdapter);
        rcl_videos_coll.setAdapter(lRecyclerViewAdapter);
        rcl_videos_coll.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the footer lifts a TheEnd state that would block load-more. Clearing
                // mPage before the request makes any late answer for an older page fail the page
                // check.
                RecyclerViewStateUtils.setFooterViewState(rcl_videos_coll, LoadingFooter.State.Normal);
                collVideosListAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                mPage = 0;
                isRefresh = true;
                loadData(mPage);
            }
        });

        rcl_videos_coll.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rcl_videos_coll);
                // A page request is already in flight, or no more pages remain, so a new one is skipped.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.TheEnd) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }
                // Loading marks a request in flight until onSuccess or onFailure sets the footer
                // again.
                RecyclerViewStateUtils.setFooterViewState(mContext, rcl_videos_coll, 0, LoadingFooter.State.Loading, null);
                loadData(mPage);
            }
        });

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into the adapter's data list.
                CollQuerryVideosBean.VideosBean videosBean = collVideosListAdapter.getDataList().get(position);
                PlayVideoActivity.actionStart(mContext, ""+videosBean.getVideoInfo().getVideoitemid());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }




    @Override
    protected void lazyLoad() {
        // Runs at most once per fragment. mHasLoadedOnce is set before the request, so later
        // visibility changes don't reload.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            if (rcl_videos_coll != null) {
                RecyclerViewStateUtils.setFooterViewState(rcl_videos_coll, LoadingFooter.State.Normal);
            }
            mHasLoadedOnce = true;
            collVideosListAdapter.clear();
            lRecyclerViewAdapter.notifyDataSetChanged();

            // The wait dialog is dismissed in both callbacks of loadData.
            TDialogUtil.showWaitUI(mContext);
            mPage = 0;
            loadData(mPage);
        }

    }



    //page是请求页数
    private void loadData(final int page) {
        final long uid = mShareUtils.getUserId();
        final String token = mShareUtils.getUserToken();
        Map<String, Object> params = new HashMap<String, Object>();
        // Page and size travel in the URL path, and the params map is sent empty.
        HttpHelper.HttpGetNeedUidAndToken("/user/resource/videos/collect/" + page + "/" + pageNum, params, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // A late answer for another page (e.g. after a refresh) is dropped.
                if (page != mPage) {
                    return;
                }
                collQuerryVideosBean = FastJsonUtil.JsonToBean(data, CollQuerryVideosBean.class);

                // A page counts only when parsing worked and the status equals "ok", ignoring
                // case.
                if (collQuerryVideosBean != null && "ok".equalsIgnoreCase(collQuerryVideosBean.getStatus())) {
                    showEmptyRl(false);
                    if (collQuerryVideosBean != null && collQuerryVideosBean.getVideos() != null) {
                        List<CollQuerryVideosBean.VideosBean> list = collQuerryVideosBean.getVideos();
                        if (list != null && list.size() > 0) {
                            // Appends the page and moves mPage on; the footer returns to Normal so
                            // scrolling can ask for the next page.
                            addItems(list);
                            RecyclerViewStateUtils.setFooterViewState(rcl_videos_coll, LoadingFooter.State.Normal);
                        } else {
                            //没有更多数据
                            showEmptyRl(true);
                            // Must come after showEmptyRl(true), which sets the footer to Normal;
                            // TheEnd then stops further load-more calls.
                            RecyclerViewStateUtils.setFooterViewState(rcl_videos_coll, LoadingFooter.State.TheEnd);
                        }
                    } else {
                        // A missing videos list leaves the footer Normal, so a later scroll
                        // retries the same page.
                        showEmptyRl(true);
                    }
                } else {
                    showEmptyRl(true);
                }
                if(isRefresh) {
                    isRefresh=false;
                    rcl_videos_coll.refreshComplete();
                }
                // Needed after addItems, because the data changed through the inner adapter.
                lRecyclerViewAdapter.notifyDataSetChanged();
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                if (rcl_videos_coll != null) {
                    // mPage was not advanced, so the next load-more asks for the same page again.
                    RecyclerViewStateUtils.setFooterViewState(rcl_videos_coll, LoadingFooter.State.Normal);
                }
                if (isRefresh && rcl_videos_coll != null) {
                    isRefresh = false;
                    rcl_videos_coll.refreshComplete();
                }
                TDialogUtil.dismissWaitUI();
            }
        });
    }


    public void showEmptyRl(boolean isShow) {
        if (isShow) {
            //加载更多时，不显示“数据为空”
            if (mPage == 0) {
                empty_rl.setVisibility(View.VISIBLE);
            }
            RecyclerViewStateUtils.setFooterViewState(rcl_videos_coll, LoadingFooter.State.Normal);
        } else {
            // INVISIBLE hides the layout but keeps its space in the layout.
            empty_rl.setVisibility(View.INVISIBLE);

        }
    }


    private void addItems(List<CollQuerryVideosBean.VideosBean> list) {
        collVideosListAdapter.addAll(list);
        // The only place mPage advances, and only after a non-empty page.
        mPage++;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(CollEvent event) {
        // Reloads from page 0 but leaves isRefresh and the wait dialog alone; other styles are
        // ignored.
        if (event.getStyle().equals("videos")) {
            RecyclerViewStateUtils.setFooterViewState(rcl_videos_coll, LoadingFooter.State.Normal);
            collVideosListAdapter.clear();
            lRecyclerViewAdapter.notifyDataSetChanged();
            mPage = 0;
            loadData(mPage);
        }
    }




}
