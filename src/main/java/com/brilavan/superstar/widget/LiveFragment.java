/*
 * Lists live or replay media items in a RecyclerView, with pull-to-refresh and paging as the user
 * scrolls. The "type" argument (1 for live, 2 for replay) chooses the title, the title-bar colour
 * and which MediaListCache list seeds the adapter. onResume, onRefresh and loadMore ask the shared
 * cache to fetch data, and the results come back as MediaListChangedEvent on the bus, where
 * mediaDataUpdated applies them to the adapter. isEnd and isLoadingMore are shared by the scroll
 * listener, loadMore and the event handler; they gate page requests and decide the footer's text.
 * The fragment is registered on the bus only between onResume and onPause, so events posted while
 * it is paused are not received.
 */
package com.brilavan.superstar.widget;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.MediaListChangedEvent;
import com.brilavan.superstar.content.MediaListCache;
import com.brilavan.superstar.content.adapter.MediaAdapter;
import com.brilavan.superstar.content.item.MediaItem;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

public class LiveFragment extends Fragment implements
		SwipeRefreshLayout.OnRefreshListener {

	private MediaAdapter adapter;
	/**
	 * A single inflated view serves as both the adapter's empty view and its footer, so
	 * updateFooter's text shows in either case.
	 */
	private View footerView;
	RecyclerView.LayoutManager layoutManager;
	private List<MediaItem> mediaItems;

	@InjectView(R.id.titlebar)
	RelativeLayout mTitleBarLayout;

	@InjectView(R.id.tvTitle)
	TextView mTitleBar;

	@InjectView(R.id.recyclerView)
	RecyclerView mRecyclerView;

	@InjectView(R.id.swipe_refresh_widget)
	SwipeRefreshLayout mSwipeRefreshWidget;

	@InjectView(R.id.ibSearch)
	ImageButton mIbSearch;

	int type;// 1 is live, 2 is replay

	/**
	 * isEnd comes from the latest applied event. isLoadingMore is true from a loadMore request
	 * until an append event or a failed event arrives.
	 */
	boolean isEnd;
	boolean isLoadingMore;

	/**
	 * Created at field initialisation, before layoutManager exists. It only reads layoutManager
	 * inside scroll callbacks, which run after onCreateView has set it.
	 */
	private RecyclerView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_currency, container,
				false);
		ButterKnife.inject(this, rootView);

		type = getArguments().getInt("type");
		if (type == 1) {
			mTitleBarLayout.setBackgroundResource(R.color.highlight_color);
			mTitleBar.setText(R.string.live);
		} else if (type == 2) {
			mTitleBarLayout.setBackgroundResource(R.color.green);
			mTitleBar.setText(R.string.replay);
		}

		footerView = LayoutInflater.from(getContext()).inflate(
				R.layout.view_list_view_footer, (ViewGroup) rootView, false);

		// Reset on each view creation so that a recreated view starts paging from scratch.
		isLoadingMore = false;
		isEnd = false;

		// The adapter works on a new LinkedList built from the cached list, so clearing or adding
		// items does not change the cache's list. Nulling the "More" list makes loadMore take its
		// sort key from the first page. Any type other than 1 uses the replay list.
		if (type == 1) {
			mediaItems = new LinkedList<MediaItem>(MediaListCache.getInstance().mediaListLive);
			MediaListCache.getInstance().mediaListLiveMore = null;
		} else {
			mediaItems = new LinkedList<MediaItem>(MediaListCache.getInstance().mediaListVod);
			MediaListCache.getInstance().mediaListVodMore = null;
		}
		adapter = new MediaAdapter(getContext(), mediaItems);
		adapter.emptyView = footerView;
		adapter.footerView = footerView;

		layoutManager = new LinearLayoutManager(getContext());
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.addOnScrollListener(scrollListener);
		mRecyclerView.setAdapter(adapter);
		mSwipeRefreshWidget.setOnRefreshListener(this);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		BusProvider.getBus().register(this);
		MobclickAgent.onPageStart("LiveFragment");

		// only refresh when the last refresh is more than 5 seconds old
		if (type == 1) {
			MediaListCache cache = MediaListCache.getInstance();
			// For example, a list last updated 3000 ms ago is not fetched again. The footer is
			// still refreshed either way.
			if (System.currentTimeMillis() - cache.lastUpdateTimeLive > 5000L) {
				cache.refreshLiveList(getContext(), MainActivity.requestQueue);
			}
		} else {
			MediaListCache cache = MediaListCache.getInstance();
			if (System.currentTimeMillis() - cache.lastUpdateTimeVod > 5000L) {
				cache.refreshReplayList(getContext(), MainActivity.requestQueue);
			}
		}

		updateFooter();
	}

	@Override
	public void onPause() {
		super.onPause();
		BusProvider.getBus().unregister(this);
		MobclickAgent.onPageEnd("LiveFragment");
	}

	@OnClick(R.id.ibSearch)
	void goSearch() {
		Fragment searchfragment = new SearchFragment();
		FragmentTransaction transtion = getFragmentManager()
				.beginTransaction();
		transtion.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out,
				R.anim.pull_in_left, R.anim.pull_out_left);
		transtion.replace(R.id.container, searchfragment);
		transtion.addToBackStack(null);
		// Committing while allowing state loss lets the transaction go through even after the
		// activity has saved its state, at the cost of the transaction not being restored.
		transtion.commitAllowingStateLoss();
	}

	/**
	 * Picks one of three footer states. If a page request is pending, it shows a progress bar with
	 * loading text. If the item count is a whole number of pages (more than 1 and divisible by
	 * 10), for example 20, it shows a pull-up hint. Otherwise, for example with 15 or 0 items or
	 * once isEnd is set, it shows the end text with an icon.
	 */
	final void updateFooter() {
		ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) footerView
				.findViewById(R.id.pbLoading);
		TextView loadingText = (TextView) footerView
				.findViewById(R.id.tvLoading);
		if (!isEnd && isLoadingMore) {
			progressBar.setVisibility(View.VISIBLE);
			loadingText.setText("正在加载...");
			loadingText.setCompoundDrawables(null, null, null, null);
		} else if (!isEnd && mediaItems.size() > 1 && mediaItems.size() % 10 == 0) {
			progressBar.setVisibility(View.GONE);
			loadingText.setCompoundDrawables(null, null, null, null);
			loadingText.setText("上拉加载更多");
		} else {
			progressBar.setVisibility(View.GONE);
			Drawable footIconDrawable = getResources().getDrawable(
					R.drawable.footer);
			// setCompoundDrawables draws a drawable using the bounds it already has, so the bounds
			// must be set first or the icon has no size.
			footIconDrawable.setBounds(0, 0,
					footIconDrawable.getMinimumWidth(),
					footIconDrawable.getMinimumHeight());
			loadingText.setCompoundDrawables(null, null,
					footIconDrawable, null);
			loadingText.setText("亲，木有了");
		}
	}

	@Subscribe
	public void mediaDataUpdated(MediaListChangedEvent event) {

		if (event != null) {
			// Type 1 events belong to the live list and type 2 events to the replay list. Events
			// for the other list are ignored.
			if (event.type == 1 && type == 1
					|| (event.type == 2 && type == 2)) {
				// A missing adapter or item list is treated as a failure. Clearing isLoadingMore
				// lets the next scroll retry, and the current items are kept.
				if (adapter == null || event.items == null) {
					// error handler
					isLoadingMore = false;
				} else {
					isEnd = event.isEnd;
					// A non-append event is a refresh and replaces all items. An append event adds
					// a page and ends the loading state.
					if (!event.append) {
						adapter.clearItems();
					} else {
						isLoadingMore = false;
					}
					adapter.addItems(event.items);
					adapter.notifyDataSetChanged();
				}
				// The refresh spinner is stopped for every matching event, whether it succeeded or
				// failed.
				mSwipeRefreshWidget.setRefreshing(false);
				updateFooter();
			}
		}
	}

	@Override
	public void onRefresh() {
		if (type == 1) {
			MediaListCache.getInstance().refreshLiveList(getContext(), MainActivity.requestQueue);
		} else if (type == 2) {
			MediaListCache.getInstance().refreshReplayList(getContext(), MainActivity.requestQueue);
		}
	}

	/**
	 * Requests the next page after the sort key of the last loaded item.
	 */
	static void loadMore(LiveFragment fragment) {
		// Stays 0 when neither cached list has any items, and 0 is then sent as the key.
		long lastSort = 0L;
		// Skips the request while one is pending or after the end has been reached, so that
		// repeated idle scrolls do not send duplicates.
		if (!fragment.isEnd && !fragment.isLoadingMore) {
			if (fragment.type == 1) {
				MediaListCache cache = MediaListCache.getInstance();
				// Prefers the last item of pages already loaded by loadMore and falls back to the
				// first page. For example, if the "More" list ends with sort 42, the request asks
				// for items after 42.
				if (cache.mediaListLiveMore != null && cache.mediaListLiveMore.size() > 0) {
					lastSort = cache.mediaListLiveMore.get(cache.mediaListLiveMore.size() - 1).sort;
				} else if (cache.mediaListLive != null && cache.mediaListLive.size() > 0) {
					lastSort = cache.mediaListLive.get(cache.mediaListLive.size() - 1).sort;
				}
				cache.loadMore(fragment.getContext(), MainActivity.requestQueue, 1, lastSort);
			} else if (fragment.type == 2) {
				MediaListCache cache = MediaListCache.getInstance();
				if (cache.mediaListVodMore != null && cache.mediaListVodMore.size() > 0) {
					lastSort = cache.mediaListVodMore.get(cache.mediaListVodMore.size() - 1).sort;
				} else if (cache.mediaListVod != null && cache.mediaListVod.size() > 0) {
					lastSort = cache.mediaListVod.get(cache.mediaListVod.size() - 1).sort;
				}
				cache.loadMore(fragment.getContext(), MainActivity.requestQueue, 2, lastSort);
			}
			// Setting this after the request makes updateFooter show the loading state until
			// mediaDataUpdated clears it.
			fragment.isLoadingMore = true;
			fragment.updateFooter();
		}
	}

	static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
		/**
		 * Updated by onScrolled and read when the scroll comes to rest.
		 */
		int lastVisiblePosition;
		final LiveFragment fragment;

		LoadMoreScrollListener(LiveFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onScrollStateChanged(RecyclerView view, int state) {
			super.onScrollStateChanged(view, state);
			// State 0 is the idle scroll state. For example, with 20 items a last visible position
			// of 18 triggers loading because 18 + 2 >= 20, while position 17 does not.
			int itemCount = this.fragment.layoutManager.getItemCount();
			// load the next page when idle near the end of a full page
			if ((state == 0) && (itemCount > 1) && (itemCount % 10 == 0)
					&& (this.lastVisiblePosition + 2 >= itemCount)) {
				LiveFragment.loadMore(this.fragment);
			}
		}

		@Override
		public void onScrolled(RecyclerView view, int dx, int dy) {
			super.onScrolled(view, dx, dy);
			// The cast holds because onCreateView installs a LinearLayoutManager.
			this.lastVisiblePosition = ((LinearLayoutManager) this.fragment.layoutManager)
					.findLastVisibleItemPosition();
		}
	}
}
