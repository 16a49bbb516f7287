/*
 * Shows monthly notices as swipeable images, one page per notice, starting at the page for the
 * current year and month. Notices come from a shared cache. onResume requests fresh ones when the
 * cache is older than four hours. Bus events of type NoticeInfoChangedEvent replace the list, and
 * the fragment receives them only between onResume and onPause. isEnd decides whether an empty
 * list shows loading text or "no notices" text.
 */
package com.brilavan.superstar.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.NoticeInfoChangedEvent;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.content.NoticeInfoCache;
import com.brilavan.superstar.content.item.NoticeInfo;
import com.brilavan.superstar.net.GetNoticesRequest;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class AnnounceFragment extends Fragment {
    @InjectView(R.id.titleBarLayout)
    RelativeLayout mTitleBarLayout;
    @InjectView(R.id.titleBar)
    TextView mTitleBar;
    @InjectView(R.id.ib_back)
    ImageButton mIbBack;
    @InjectView(R.id.progressBar)
    ContentLoadingProgressBar mProgressBar;
    @InjectView(R.id.empty_text)
    TextView mEmptyText;
    @InjectView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @InjectView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * The fragment checks this list for emptiness and searches it for the current month. The
     * adapter keeps its own copy, so both are replaced together.
     */
    private List<NoticeInfo> notices;
    /**
     * False while a notice request may still be pending. True once an event has arrived or no
     * request was needed.
     */
    private boolean isEnd;
    private AnnounceAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_announce, container, false);
        ButterKnife.inject(this, v);

        // Reset for each new view, so an empty list reads as loading until onResume or an event
        // settles it.
        isEnd = false;
        // Works on a copy; cache changes reach this screen through noticeInfoChanged or onResume.
        notices = new LinkedList<>(NoticeInfoCache.getInstance().noticeInfos);
        adapter = new AnnounceAdapter(this, notices);
        mViewPager.setAdapter(adapter);
        // False skips the scroll animation. With no matching month, the first page is shown.
        mViewPager.setCurrentItem(findCurrentMonthIndex(), false);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events posted while the fragment is paused are missed, and the cache reload below covers
        // them.
        BusProvider.getBus().register(this);
        MobclickAgent.onPageStart("AnnounceFragment");

        // 获取最新数据
        NoticeInfoCache cache = NoticeInfoCache.getInstance();
        Context context = getContext();
        RequestQueue requestQueue = MainActivity.requestQueue;
        boolean requestIssued = false;
        // 缓存超过 4 小时才重新请求
        if (System.currentTimeMillis() - cache.lastUpdateTime > 14400000L) {
            GetNoticesRequest getNoticesRequest =
                    new GetNoticesRequest(new NoticeInfoCache.NoticesAnswer(cache, context), new NoticeInfoCache.NoticesFailure(cache));
            // Needs CurrentUserMeta.userMeta to be set whenever the cache is stale.
            getNoticesRequest.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
            requestQueue.add(getNoticesRequest);
            requestIssued = true;
        }

        // While a request is pending, isEnd stays false and the current list stays until the event
        // replaces it.
        isEnd = !requestIssued;
        if (!requestIssued) {
            // Picks up any cache change whose event arrived while this screen was paused.
            notices = new LinkedList<>(cache.noticeInfos);
            // Copies again so the adapter never shares a list object with the fragment.
            adapter.items = new LinkedList<>(notices);
            // Since getItemPosition returns POSITION_NONE, this rebuilds every page.
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
        MobclickAgent.onPageEnd("AnnounceFragment");
    }

    @OnClick(R.id.ib_back)
    public void goBack(ImageButton imageButton) {
        getFragmentManager().popBackStack();
    }

    @Subscribe
    public void noticeInfoChanged(NoticeInfoChangedEvent event) {
        if (event != null) {
            if (event.notices != null) {
                notices = new LinkedList<>(event.notices);
            }
            // Any non-null event ends loading, even one without notices, so an empty list then
            // shows the "no notices" text.
            isEnd = true;
            adapter.items = new LinkedList<>(notices);
            adapter.notifyDataSetChanged();
            // 切换显示的月份为最近月份
            mViewPager.setCurrentItem(findCurrentMonthIndex(), false);
        }
        // Also runs for a null event, which changes nothing else.
        updateEmptyView();
    }

    private int findCurrentMonthIndex() {
        Calendar cal = Calendar.getInstance();
        // 当前年 月
        int year = cal.get(Calendar.YEAR);
        // Adding 1 turns the zero-based Calendar month into 1 to 12 before comparing it with
        // notice.month.
        int month = cal.get(Calendar.MONTH) + 1;

        // Stays 0 when nothing matches or the list is empty. If several notices share the month,
        // the first match wins.
        int index = 0;
        for (int i = 0; i < notices.size(); i++) {
            NoticeInfo notice = notices.get(i);
            if (notice.year == year && notice.month == month) {
                index = i;
                break;
            }
        }

        return index;
    }

    private void updateEmptyView() {
        if (notices.size() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            // Example: a stale cache with an empty list shows the spinner and "正在加载" until an
            // event arrives.
            if (!isEnd) {
                mProgressBar.setVisibility(View.VISIBLE);
                mEmptyText.setText("正在加载");
            } else {
                mProgressBar.setVisibility(View.GONE);
                mEmptyText.setText("暂无预告");
            }
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one image page per notice from its own copy of the list. The fragment swaps that copy
     * by assigning items and then notifying.
     */
    static class AnnounceAdapter extends PagerAdapter {
        List<NoticeInfo> items;
      final AnnounceFragment fragment;

        public AnnounceAdapter(final AnnounceFragment fragment, List<NoticeInfo> items) {
            super();
          this.fragment = fragment;
            // A copy, so changes to the fragment's list reach the pager only when items is
            // reassigned.
            this.items = new LinkedList<>(items);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view that instantiateItem returned.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every existing page stale after notifyDataSetChanged, so ViewPager destroys it
            // and builds it again from the current items.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String uri = this.items.get(position).image_url;
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this.fragment.getContext());
            simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.ic_placeholder);
            // With a null image_url, the placeholder stays shown.
            if (uri != null) {
                simpleDraweeView.setImageURI(Uri.parse(uri));
            }
            container.addView(simpleDraweeView);
            return simpleDraweeView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
