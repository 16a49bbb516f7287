/*
 * Binds the home fragment's title bar, two image buttons, recycler view and swipe-refresh layout
 * from a source view, and attaches click listeners to the two buttons. inject looks up each view
 * by resource id through the finder and casts it to the field's type. Each listener keeps the
 * fragment it was built with and forwards clicks to it. reset clears the same six fields.
 */
package com.brilavan.superstar.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class HomeFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, HomeFragment target, Object source) {
        target.mTitleBarLayout = ((RelativeLayout) finder.findRequiredView(source, R.id.title_bar_layout, "field 'mTitleBarLayout'"));
        target.mTitleBar = ((TextView) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"));
        // The view is looked up once and used for both the field and the click listener. The
        // description names both bindings, so a failed lookup reports each one that needed the
        // view.
        View announceView = finder.findRequiredView(source, R.id.ib_announce, "field 'mIbAnnonce' and method 'goAnnounce'");
        target.mIbAnnonce = ((ImageButton) announceView);
        announceView.setOnClickListener(new AnnounceClick(target));
        View searchView = finder.findRequiredView(source, R.id.ib_search, "field 'mIbSearch' and method 'goSearch'");
        target.mIbSearch = ((ImageButton) searchView);
        searchView.setOnClickListener(new SearchClick(target));
        target.mRecyclerView = ((RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"));
        target.mSwipeRefreshWidget = ((SwipeRefreshLayout) finder.findRequiredView(source, R.id.swiperefresh_layout, "field 'mSwipeRefreshWidget'"));

    }

    /**
     * Only the fields are cleared; the listeners set in inject are not removed from the views
     * here.
     */
    public static void reset(HomeFragment target) {
        target.mTitleBarLayout  = null;
        target.mTitleBar  = null;
        target.mIbAnnonce  = null;
        target.mIbSearch  = null;
        target.mRecyclerView  = null;
        target.mSwipeRefreshWidget  = null;
    }

    /**
     * Calls goAnnounce on the fragment captured at inject time on each click. SearchClick below
     * does the same for goSearch.
     */
    static final class AnnounceClick
            implements View.OnClickListener {
        final HomeFragment target;

        AnnounceClick(HomeFragment target) {
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            this.target.goAnnounce();
        }
    }

    static final class SearchClick
            implements View.OnClickListener {
        final HomeFragment target;

        SearchClick(HomeFragment target) {
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            this.target.goSearch();
        }
    }
}
