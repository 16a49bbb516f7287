/*
 * Shows the home screen: a banner carousel used as the list header, and a media list whose footer
 * shows either a loading state or an end-of-list state. onCreateView builds both from shared
 * caches. onResume registers on the event bus, fills in data that was empty at creation and asks
 * stale caches to refetch; the subscriber methods apply the results. The carousel pads its page
 * list with a copy of the last banner in front and the first banner at the end. A Timer posts
 * ticks through a Handler to advance pages, and a page listener keeps the dots in sync and jumps
 * off the padding pages.
 */
package com.brilavan.superstar.widget;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BannerInfoChangedEvent;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.MediaListChangedEvent;
import com.brilavan.superstar.content.BannerInfoCache;
import com.brilavan.superstar.content.MediaListCache;
import com.brilavan.superstar.content.adapter.MediaAdapter;
import com.brilavan.superstar.content.item.BannerInfo;
import com.brilavan.superstar.content.item.MediaItem;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.title_bar)
    TextView mTitleBar;
    @InjectView(R.id.title_bar_layout)
    RelativeLayout mTitleBarLayout;
    @InjectView(R.id.swiperefresh_layout)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.ib_search)
    ImageButton mIbSearch;
    @InjectView(R.id.ib_announce)
    ImageButton mIbAnnonce;
    Banner banner;
    /**
     * Padded page list with two more entries than real banners, e.g. banners A, B, C give [C, A,
     * B, C, A]; it is read by the adapter, the page listener and the tick handler.
     */
    List<BannerInfo> bannerInfos;
    /**
     * One image view per entry of bannerInfos, at the same index; rebuilt on each showBanners.
     */
    List<SimpleDraweeView> bannerViews;
    /**
     * The five dots in order; a dot's index is the index of the real banner it marks.
     */
    List<View> bannerDots;
    private BannerAdapter bannerAdapter;
    private MediaAdapter mediaAdapter;
    private View footerView;
    private List<MediaItem> mediaItems;
    /**
     * Footer state: false shows the progress bar and loading text, true shows the end-of-list
     * text.
     */
    private boolean isEnd;
    private Timer bannerTimer;
    private TimerTask bannerTimerTask;
    /**
     * Caps how many banners are shown and matches the number of dot views.
     */
    private final int maxBanners = 5;
    private final int bannerIntervalMs = 3000;
    private final int initialIndex = 1;
    /**
     * Last selected pager position, counting padding pages; 1 is the first real banner.
     */
    int currentBanner = initialIndex;

    /**
     * True when the cache had no data at creation, so onResume knows to fill the view in later.
     */
    private boolean mediaListEmpty = false, bannerListEmpty = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.inject(this, rootView);

        // Inflated with the root's layout params but not attached; the media adapter receives it
        // as its empty view.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, (ViewGroup) rootView, false);
        isEnd = false;

        banner = new Banner(this, container);
        bannerInfos = new ArrayList<>();
        bannerViews = new ArrayList<>();
        bannerDots = new ArrayList<>();
        bannerAdapter = new BannerAdapter(this);
        // Read before showBanners, from the same cache list that is shown next.
        bannerListEmpty = !(BannerInfoCache.getInstance().banners != null && BannerInfoCache.getInstance().banners.size() != 0);
        showBanners(BannerInfoCache.getInstance().banners);
        banner.viewPager.setAdapter(bannerAdapter);
        banner.viewPager.addOnPageChangeListener(new BannerPageChangeListener(this));
        // Starts on position 1, skipping the padding copy at 0.
        banner.viewPager.setCurrentItem(currentBanner);

        mediaListEmpty = !(MediaListCache.getInstance().mediaListHome != null && MediaListCache.getInstance().mediaListHome.size() != 0);
        mediaItems = new LinkedList<>(MediaListCache.getInstance().mediaListHome);
        mediaAdapter = new MediaAdapter(getContext(), mediaItems);
        // The banner layout becomes the list header, so the carousel scrolls with the media list.
        mediaAdapter.headerView = banner.bannerView;
        mediaAdapter.emptyView = footerView;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mediaAdapter);

        mSwipeRefreshWidget.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start restarts the carousel; onStop stops it, and startBannerTimer does nothing
        // when a timer already exists.
        startBannerTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so bus events reach the subscriber methods
        // only in that window.
        BusProvider.getBus().register(this);
        MobclickAgent.onPageStart("homeFragment");


        // check for new data
        if (bannerListEmpty) {
            if (BannerInfoCache.getInstance().banners != null && BannerInfoCache.getInstance().banners.size() > 0) {
                showBanners(BannerInfoCache.getInstance().banners);
                bannerAdapter.notifyDataSetChanged();
            }
        }
        if (mediaListEmpty) {
            if (MediaListCache.getInstance().mediaListHome != null && MediaListCache.getInstance().mediaListHome.size() > 0) {
                mediaAdapter.addItems(MediaListCache.getInstance().mediaListHome);
                mediaAdapter.notifyDataSetChanged();
                mediaListEmpty = false;
            }
        }
        // banners are refetched after one minute, the media list after five seconds
        BannerInfoCache bannerInfoCache = BannerInfoCache.getInstance();
        // Refetches when the last banner update is more than 60000 ms old, e.g. 70 s ago, so a
        // fetch runs.
        if (System.currentTimeMillis() - bannerInfoCache.lastUpdateTime > 60000L) {
            bannerInfoCache.fetchBanners(getContext(), MainActivity.requestQueue);
        }
        MediaListCache mediaListCache = MediaListCache.getInstance();
        boolean isFetching = false;
        if (System.currentTimeMillis() - mediaListCache.lastUpdateTimeHome > 5000L) {
            mediaListCache.fetchMediaList(getContext(), MainActivity.requestQueue);
            isFetching = true;
        }
        // The footer shows loading while a fetch is in flight and the end state otherwise;
        // mediaDataUpdated switches it to the end state when results arrive.
        isEnd = isFetching ? false : true;
        updateFooter();
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
        MobclickAgent.onPageEnd("homeFragment");
    }


    @Override
    public void onStop() {
        super.onStop();
        stopBannerTimer();
    }

    @OnClick(R.id.ib_announce)
    void goAnnounce() {
        // Replaces the container with the announce page and adds the step to the back stack so
        // Back returns here; commitAllowingStateLoss does not throw if the activity state is
        // already saved.
        AnnounceFragment announceFragment = new AnnounceFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.right_push_in,
                R.anim.left_push_out,
                R.anim.left_push_in,
                R.anim.right_push_out);
        fragmentTransaction.replace(R.id.fragment_container, announceFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.ib_search)
    void goSearch() {
        // Same transaction as goAnnounce, with the search page.
        SearchFragment searchFragment = new SearchFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.right_push_in,
                R.anim.left_push_out,
                R.anim.left_push_in,
                R.anim.right_push_out);
        fragmentTransaction.replace(R.id.fragment_container, searchFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * The first tick comes after 3000 ms, then every 3000 ms. A cancelled TimerTask cannot be
     * scheduled again, so stopBannerTimer clears both fields and this method creates fresh ones.
     */
    final void startBannerTimer() {
        if (bannerTimerTask == null) {
            bannerTimerTask = new BannerTickTask(this);
        }
        if (bannerTimer == null) {
            bannerTimer = new Timer();
            bannerTimer.schedule(bannerTimerTask, bannerIntervalMs, bannerIntervalMs);
        }
    }

    /**
     * Called on onStop and while the user drags the pager; it cancels both objects and clears
     * them.
     */
    final void stopBannerTimer() {
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        if (bannerTimerTask != null) {
            bannerTimerTask.cancel();
            bannerTimerTask = null;
        }
    }

    /**
     * Created with the looper of the thread that constructs the fragment; Timer ticks reach the
     * pager through this handler rather than from the Timer thread.
     */
    Handler handler = new BannerTickHandler(this);

    private void showBanners(List<BannerInfo> banners) {
        final int maxBannerVisible = Math.min(banners.size(), maxBanners);

        // With no banners, the previous pages, views and dots are left untouched.
        if (maxBannerVisible == 0) {
            // empty banner data
            return;
        }

        // the last banner is put in front and the first one at the end for endless scrolling
        bannerInfos.clear();
        // Only the first maxBanners entries are used: for six banners A to F, maxBannerVisible is
        // 5 and the list becomes [E, A, B, C, D, E, A].
        bannerInfos.add(banners.get(maxBannerVisible - 1));
        for (int i = 0; i < maxBannerVisible; i++) {
            bannerInfos.add(banners.get(i));
        }
        bannerInfos.add(banners.get(0));

        bannerDots.clear();
        bannerDots.add(banner.dot0);
        bannerDots.add(banner.dot1);
        bannerDots.add(banner.dot2);
        bannerDots.add(banner.dot3);
        bannerDots.add(banner.dot4);

        // Each padded entry gets its own image view, so the padding pages show copies of the real
        // ones.
        bannerViews.clear();
        for (int i = 0; i < bannerInfos.size(); i++) {
            SimpleDraweeView imgView = new SimpleDraweeView(getContext());
            GenericDraweeHierarchy hierarchy = imgView.getHierarchy();
            hierarchy.setPlaceholderImage(R.drawable.img_banner_background);
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            imgView.setImageURI(Uri.parse(bannerInfos.get(i).image_url));

            bannerViews.add(imgView);
        }
        for (int i = 0; i < maxBanners; i++) {
            // Only dots below the real count (size minus 2) are shown; e.g. 3 banners leave dots 0
            // to 2 visible and 3 to 4 gone.
            if (i < bannerInfos.size() - 2) {
                bannerDots.get(i).setVisibility(View.VISIBLE);
            } else {
                bannerDots.get(i).setVisibility(View.GONE);
            }
        }
    }

    private void updateFooter() {
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) footerView.findViewById(R.id.progress_bar);
        TextView emptyHint = (TextView) footerView.findViewById(R.id.empty_hint);
        if (!isEnd) {
            progressBar.setVisibility(View.VISIBLE);
            emptyHint.setText("正在加载...");
            emptyHint.setCompoundDrawables(null, null, null, null);
        } else {
            progressBar.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.img_trunk);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            emptyHint.setCompoundDrawables(null, null, drawable, null);
            emptyHint.setText("亲，木有了");
        }
    }

    /**
     * Only home-list events (type 0) are handled. The event either replaces or appends items, then
     * ends the refresh spinner.
     */
    @Subscribe
    public void mediaDataUpdated(MediaListChangedEvent e) {

        if (e == null) {
            return;
        }
        // Only home-list results (type 0) change this list; other types are ignored.
        if (e.type != 0) {
            return;
        }

        // With null items the list is left as it is, but the spinner and footer are still updated
        // below.
        if (mediaAdapter != null && e.items != null) {
            if (!e.append) {
                mediaAdapter.clearItems();
            }
            mediaAdapter.addItems(e.items);
            mediaAdapter.notifyDataSetChanged();
            mediaListEmpty = false;
        }
        mSwipeRefreshWidget.setRefreshing(false);

        // Any home-list event switches the footer to its end state.
        isEnd = true;
        updateFooter();
    }

    @Subscribe
    public void bannerInfoUpdated(BannerInfoChangedEvent e) {
        if (e == null) {
            return;
        }
        if (e.banners == null) {
            return;
        }
        showBanners(e.banners);
        bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        BannerInfoCache.getInstance().fetchBanners(getContext(), MainActivity.requestQueue);
        MediaListCache.getInstance().fetchMediaList(getContext(), MainActivity.requestQueue);
    }

    /**
     * Runs on the Timer's own thread and only posts message 1 to the fragment's handler.
     */
    static class BannerTickTask
            extends TimerTask {
        final HomeFragment fragment;

        BannerTickTask(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.handler.sendEmptyMessage(1);
        }
    }

    /**
     * Advances the pager one position, wrapping by the page count. E.g. with 5 pages and
     * currentBanner 4 it goes to 0; the page listener then moves to the matching real page.
     */
    static class BannerTickHandler
            extends Handler {
        final HomeFragment fragment;

        BannerTickHandler(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // Skips the tick when there are no pages, which also avoids taking the
                    // remainder by zero.
                    if (fragment.bannerInfos.size() > 0) {
                        fragment.banner.viewPager.setCurrentItem((fragment.currentBanner + 1) % fragment.bannerInfos.size());
                    }
                    break;
                default:
                    super.handleMessage(message);
                    break;
            }
        }
    }

    static class Banner {
        View bannerView;
        @InjectView(R.id.dot_0)
        View dot0;
        @InjectView(R.id.dot_1)
        View dot1;
        @InjectView(R.id.dot_2)
        View dot2;
        @InjectView(R.id.dot_3)
        View dot3;
        @InjectView(R.id.dot_4)
        View dot4;
        final HomeFragment owner;
        @InjectView(R.id.viewPager)
        ViewPager viewPager;

        public Banner(HomeFragment owner, ViewGroup container) {
            this.owner = owner;
            // Inflated with the container's layout params but not attached here; the media adapter
            // adds it as the list header.
            this.bannerView = LayoutInflater.from(owner.getContext()).inflate(R.layout.layout_banner, container, false);
            ButterKnife.inject(this, this.bannerView);
        }
    }

    /**
     * Serves the prebuilt views from bannerViews by position. Because getItemPosition returns
     * POSITION_NONE, every page is destroyed and recreated whenever the data changes.
     */
    static class BannerAdapter extends PagerAdapter {
        final HomeFragment fragment;

        BannerAdapter(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return fragment.bannerInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView bannerView = fragment.bannerViews.get(position);
            // The same view object is reused for its position, so destroyItem must remove it
            // before it can be added again.
            container.addView(bannerView);

            BannerInfo bannerInfo = fragment.bannerInfos.get(position);

            // A new listener is set each time, bound to the info at this position, so padding
            // pages open the banner they copy.
            bannerView.setOnClickListener(new BannerClickListener(this, bannerInfo));

            return bannerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    static class BannerClickListener
            implements View.OnClickListener {
        final BannerAdapter adapter;
        final BannerInfo info;

        BannerClickListener(BannerAdapter adapter, BannerInfo info) {
            this.adapter = adapter;
            this.info = info;
        }

        @Override
        public void onClick(View view) {
            // Opens the intro page, passing the banner as JSON under the "bannerInfo" key.
            IntroFragment introFragment = new IntroFragment();
            Bundle bundle = new Bundle();
            bundle.putString("bannerInfo", this.info.toJson());
            introFragment.setArguments(bundle);

            FragmentManager fragmentManager = adapter.fragment.getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(
                    R.anim.right_push_in,
                    R.anim.left_push_out,
                    R.anim.left_push_in,
                    R.anim.right_push_out);
            fragmentTransaction.replace(R.id.fragment_container, introFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    static class BannerPageChangeListener
            implements ViewPager.OnPageChangeListener {
        final HomeFragment fragment;
        /**
         * Index of the dot currently highlighted, starting at dot 0.
         */
        private int currentPosition;

        BannerPageChangeListener(HomeFragment fragment) {
            this.fragment = fragment;
            this.currentPosition = 0;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // map the pager position (with the extra first and last page) to the dot index
            int targetIndex;
            // With 3 banners (5 pages): page 0 maps to dot 2, pages 1 to 3 map to dots 0 to 2, and
            // page 4 gives 3, which equals size minus 2 and is reset to dot 0.
            if (position > 0) {
                targetIndex = position - 1;
            } else if (position == 0) {
                targetIndex = fragment.bannerInfos.size() - 3;
            } else {
                targetIndex = position;
            }
            if (targetIndex == fragment.bannerInfos.size() - 2) {
                targetIndex = 0;
            }
            // Dims the old dot before lighting the new one, so only one dot is highlighted.
            fragment.bannerDots.get(this.currentPosition).setBackgroundResource(R.drawable.bg_light_gray_circle);
            fragment.bannerDots.get(targetIndex).setBackgroundResource(R.drawable.bg_radar_yellow_circle);
            this.currentPosition = targetIndex;
            // Stores the raw pager position, so the next timer tick continues from here.
            fragment.currentBanner = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            int currentItem = fragment.banner.viewPager.getCurrentItem();
            // State 0 is idle and 1 is dragging in ViewPager's scroll states.
            if (state == 0) {
                // jump from the extra pages to the real ones without animation
                if (currentItem == 0) {
                    // Without animation, moves off a padding page to the real page it copies; e.g.
                    // with 5 pages, 0 goes to 3 and 4 goes to 1.
                    fragment.banner.viewPager.setCurrentItem(fragment.bannerInfos.size() - 2, false);
                } else if (currentItem == fragment.bannerInfos.size() - 1) {
                    fragment.banner.viewPager.setCurrentItem(1, false);
                }
                // The carousel resumes once scrolling settles and stops while the user drags.
                fragment.startBannerTimer();
            } else if (state == 1) {
                fragment.stopBannerTimer();
            }
        }
    }
}
