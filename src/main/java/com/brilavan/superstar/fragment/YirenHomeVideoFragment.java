/*
 * Shows one star's videos as a paged list that grows by pull-up, restarts by pull-down, and opens
 * the player on a tap. initView builds the list and its adapter wrapper, wires the refresh,
 * load-more and click listeners, then asks for page 1. requestData sends the page number and the
 * star id taken from the fragment arguments. Its callback appends items only if the answer still
 * matches mPage. mPage names the next page to fetch: refresh resets it to START, and addItems
 * moves it on only after a non-empty page, while isRefresh tells the callback to close the
 * pull-down indicator.
 */
package com.brilavan.superstar.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.observablescrollview.ObservableScrollViewCallbacks;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.recyclerview.MyLRecyclerView;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.brilavan.superstar.R;
import com.brilavan.superstar.activity.PlayVideoActivity;
import com.brilavan.superstar.adapter.YirenVideoListAdapter;
import com.brilavan.superstar.base.BaseFragment;
import com.brilavan.superstar.entity.star.StarHomeVideoList;
import com.brilavan.superstar.entity.star.VideoItemInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.view.MyDividerLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YirenHomeVideoFragment extends BaseFragment {
	
	@InjectView(R.id.scroll)
	MyLRecyclerView scroll;

	private YirenVideoListAdapter videoListAdapter;
	private List<VideoItemInfo> videoItemInfos;
	private LRecyclerViewAdapter lRecyclerViewAdapter;
	private final int START=1;
	private int mPage=START;
	private boolean isRefresh=false;
	private String starId;
	
	@Override
	public int getContentId() {
		// starId comes from the fragment arguments under the key starId; with no arguments set,
		// getArguments() returns null and this line throws. requestData later sends starId as the
		// uid parameter.
		starId=getArguments().getString("starId");
		return R.layout.fragment_yiren_video;
	}

	@Override
	public void initView() {
		setDividerLineOfRecyclerView(getContext(), scroll, 0xeeeeee, 1);
		scroll.setLayoutManager(new LinearLayoutManager(mContext));
		scroll.setHasFixedSize(false);
		scroll.setTouchInterceptionViewGroup((ViewGroup) mContext.findViewById(R.id.container));
		videoItemInfos=new ArrayList<VideoItemInfo>();
		videoListAdapter=new YirenVideoListAdapter(mContext, videoItemInfos);
		lRecyclerViewAdapter = new LRecyclerViewAdapter(videoListAdapter);
		scroll.setAdapter(lRecyclerViewAdapter);
		
		// The scroll callbacks are attached only when the host itself implements
		// ObservableScrollViewCallbacks; otherwise none are set.
		if(mContext instanceof ObservableScrollViewCallbacks){
			scroll.setScrollViewCallbacks((ObservableScrollViewCallbacks)mContext);
		}
		
		//Listener：刷新，加载更多
		scroll.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				RecyclerViewStateUtils.setFooterViewState(scroll, LoadingFooter.State.Normal);
				// Clearing the items and notifying before the request leaves the list empty while
				// page 1 loads; isRefresh makes the answer call refreshComplete.
				videoListAdapter.clear();
				lRecyclerViewAdapter.notifyDataSetChanged();
				mPage = START;
				isRefresh=true;
		        requestData(mPage);
			}
		});

		scroll.setOnLoadMoreListener(new OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				// A second load-more while the footer already shows Loading is ignored, so one
				// page isn't requested twice at once from this listener.
				LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(scroll);
		        if(state == LoadingFooter.State.Loading) {
		            Logger.d(TAG, "the state is Loading, just wait..");
		            return;
		        }
		        RecyclerViewStateUtils.setFooterViewState(mContext,scroll, 0, LoadingFooter.State.Loading, null);
		        // mPage is not advanced here; addItems advances it only when an answer brings
		        // items, so after a failure the same page is requested again.
		        requestData(mPage);
			}
		});
		
		//Listener：recyclerview 点击
		lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemLongClick(View view, int position) {
			}
			
			@Override
			public void onItemClick(View view, int position) {
				// position indexes the adapter's data list directly, and the numeric video id is
				// turned into a string with "" + before it is passed on.
				VideoItemInfo item=videoListAdapter.getDataList().get(position);
				PlayVideoActivity.actionStart(mContext, ""+item.getVideoitemid());
			}
		});

		mPage=START;
		requestData(mPage);
	}
	
	
	/**
	 * 加载数据成功，添加items
	 * @param list
	 */
	private void addItems(List<VideoItemInfo> list){
		// Advancing mPage only here keeps it pointing at the next page: after page 1 brings items,
		// mPage goes from 1 to 2.
		videoListAdapter.addAll(list);
		mPage++;
	}

	/**
	 * 给recycleView设置分割线
	 * @param context
	 * @param rc
	 * @param color--0xffffff  白色
	 * @param height
	 */
    public void setDividerLineOfRecyclerView(Context context,RecyclerView rc,int color,float height){
    	float density = context.getResources().getDisplayMetrics().density;    
        // The dp height becomes pixels, rounded to nearest: with height 1 and density 2.0,
        // (int)(1*2.0+0.5) = 2 pixels; with density 1.5, (int)(2.0) = 2.
        int dpHeight = (int) (height * density + 0.5f);   
    	
    	MyDividerLine dividerLine=new MyDividerLine(1);
        //线宽 ，单位像素
        dividerLine.setSize(dpHeight);
        //线颜色
        dividerLine.setColor(color);
        //添加线到控件中
        rc.addItemDecoration(dividerLine);
    }
	
	/**
	 * 作品列表
	 * @param pageNum 页数  从 1 开始
	 */
	private void requestData(int pageNum){
		// The signed-in user's id and token go with the request separately from the query map, in
		// which uid holds the star's id.
		long uid=mShareUtils.getUserId();
		String token=mShareUtils.getUserToken();
		
		final Map<String, Object> paramsInfo=new HashMap<String,Object>();
		paramsInfo.put("status", 5);
		paramsInfo.put("uid", starId);
		paramsInfo.put("pageNum", pageNum);
		
		HttpHelper.HttpGetNeedUidAndToken("/video/getVideoList3", paramsInfo,uid, token,
				this, new HttpCallBack() {
					
					@Override
					public void onSuccess(String msg, String data) {
						// A late answer for another page (e.g. after a refresh) is dropped.
						if (pageNum != mPage) {
							// Returning here also skips refreshComplete, leaving the refresh
							// indicator to be closed by an answer that matches mPage.
							return;
						}
			              try {
			            	  StarHomeVideoList starHomeVideoList=FastJsonUtil.JsonToBean(data,StarHomeVideoList.class);
							Logger.sys(111, "pageNum:"+paramsInfo.get("pageNum"));
							Logger.sys(111, starHomeVideoList);
							
			                // Only the exact status ok counts; any other status ends paging with
			                // TheEnd and a toast.
			                if ("ok".equals(starHomeVideoList.getStatus())) {
									List<VideoItemInfo> list=starHomeVideoList.getData();
			                    	// A non-empty page is appended and the footer returns to
			                    	// Normal for the next load-more; an empty page means there is
			                    	// nothing more, so the footer shows TheEnd.
			                    	if (list.size() > 0){
			                    		addItems(list);
			                    		RecyclerViewStateUtils.setFooterViewState(scroll, LoadingFooter.State.Normal);
			                    	}else{
			                           RecyclerViewStateUtils.setFooterViewState(scroll, LoadingFooter.State.TheEnd);
			                        }
			                	}else {
			                		RecyclerViewStateUtils.setFooterViewState(scroll, LoadingFooter.State.TheEnd);
									ToastUtil.showShort(mContext, "数据异常");
			                	}
			                
			            } catch (Exception e) {
			                // A parse error or a null list ends up here and prints the trace.
			                // The footer goes back to Normal, and the refresh indicator is still
			                // closed below.
			                e.printStackTrace();
			                RecyclerViewStateUtils.setFooterViewState(scroll, LoadingFooter.State.Normal);
			            }
						
			            if (isRefresh){
			            	isRefresh=false;
			            	scroll.refreshComplete();
			            }
			            lRecyclerViewAdapter.notifyDataSetChanged();
					}
					
					@Override
					public void onFailure(String msg) {
						// On failure, mPage is left as it was and the footer goes back to Normal.
						RecyclerViewStateUtils.setFooterViewState(scroll, LoadingFooter.State.Normal);
						// This is the same closing step as on success, so a failed refresh still
						// stops the pull-down indicator.
						if (isRefresh){
			            	isRefresh=false;
			            	scroll.refreshComplete();
			            }
						ToastUtil.showShort(mContext, "网络异常");
					}
				});
	}
	
}
