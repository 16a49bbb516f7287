/*
 * Runs a keyword search for media items and loads further pages as the list is scrolled. doSearch
 * stores the keyword, bumps searchSeq, clears the list and calls requestSearch with maxSort 0. The
 * scroll listener asks for the next page, passing the last item's sort, once the last visible row
 * nears the end. requestSearch queues a Volley request whose callbacks post a
 * SearchResultChangedEvent on the Otto bus, dropping replies whose captured sequence is no longer
 * current. searchResultUpdated replaces or appends items and updates isEnd, isLoadingMore and
 * isSearching, and showState then sets the shared footer's spinner and text from those flags.
 */
package com.brilavan.superstar.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.SearchResultChangedEvent;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.content.adapter.MediaAdapter;
import com.brilavan.superstar.content.item.MediaItem;
import com.brilavan.superstar.net.SearchVideoByTitleRequest;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SearchFragment extends Fragment {
    public static String TAG = "SearchFragment";

    /**
     * These six fields are filled by ButterKnife.inject in onCreateView and stay null until then.
     */
    @InjectView(R.id.title_bar_layout) RelativeLayout   mTitleBarLayout;
    @InjectView(R.id.title_bar) TextView                mTitleBar;
    @InjectView(R.id.title_bar_back) ImageButton        mIbBack;
    @InjectView(R.id.btn_search) ImageButton            mIbSearch;
    @InjectView(R.id.text_search) EditText              mEditSearch;
    @InjectView(R.id.recyclerView) RecyclerView         mRecyclerView;

    /**
     * Always a LinearLayoutManager; the scroll listener casts it to find the last visible row.
     */
    RecyclerView.LayoutManager layoutManager;

    /**
     * Passed to MediaAdapter at creation; the scroll listener reads its last element and showState
     * reads its size.
     */
    List<MediaItem> items;
    private MediaAdapter adapter;

    private View footerView;

    /**
     * Set on every doSearch call, even when empty; next-page requests reuse it.
     */
    String keyword;

    /**
     * Taken from the complete flag of the last result event that carried results, and reset by a
     * new search. Once it is true,
     * scrolling requests no further page.
     */
    boolean isEnd = false;
    /**
     * Set after a next-page request is queued and checked before queuing another. Only an event
     * with append set, or a new search, clears it.
     */
    boolean isLoadingMore = false;
    /** true: 表示正在加载第一页. */
    private boolean isSearching= false;
    /** Incremented by each new search; responses of older searches are dropped. */
    private int searchSeq = 0;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.inject(this, rootView);
        // Inflated with rootView as parent only for layout params and not attached; the same view
        // later serves as both the adapter's empty view and its footer.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.list_footview_search, (ViewGroup) rootView, false);
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor's default action handling in place after the
                // search starts.
                if(actionId== EditorInfo.IME_ACTION_SEARCH) doSearch();
                return false;
            }
        });
        // Blanks the footer before any search has run.
        showState(true);
        items = new LinkedList<>();
        adapter = new MediaAdapter(getContext(), items);
        adapter.emptyView = footerView;
        adapter.footerView = footerView;
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override public void onResume() {
        super.onResume();
        // The fragment is on the bus only between onResume and onPause, so a result posted while
        // it is paused never reaches searchResultUpdated.
        BusProvider.getBus().register(this);
        MobclickAgent.onPageStart("SearchFragment");
    }

    @Override public void onPause() {
        super.onPause();
        BusProvider.getBus().unregister(this);
        MobclickAgent.onPageEnd("SearchFragment");
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Updated on every onScrolled call and read when scrolling stops; it stays 0 until the
        // first scroll.
        int lastVisiblePosition;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            int itemCount = layoutManager.getItemCount();
            if (newState == recyclerView.SCROLL_STATE_IDLE) {
                // Fires when the last visible row is within two of the item count. For example,
                // with itemCount 21, a last visible position of 19 gives 19 + 2 = 21 >= 21, so a
                // page is requested.
                if ((lastVisiblePosition + 2) >= itemCount) {
                    if(!isEnd && !isLoadingMore) {
                        // With an empty list maxSort stays 0, so requestSearch treats the request
                        // as a first page and its event has append false.
                        long maxSort = 0;
                        if(items.size()>0) {
                            MediaItem lastItem = items.get(items.size()-1);
                            maxSort = lastItem.sort;
                        }
                        getContext();
                        requestSearch(MainActivity.requestQueue, keyword, maxSort);
                        // Set after queueing; Volley delivers its callbacks later on the main
                        // thread, so the flag is already set when the result event clears it.
                        isLoadingMore = true;
                    }
                }
            }
        }

    };

    @OnClick(R.id.title_bar_back)
    public void goBack(ImageButton ib) {
        // Hides the soft keyboard before popping the back stack so it does not stay open over the
        // previous screen.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mEditSearch.getWindowToken(), 0);
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_search)
    public void doSearch() {
        keyword = mEditSearch.getText().toString();
        //----隐藏软键盘-----------------------
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditSearch.getWindowToken(), 0);
        // An empty keyword leaves the list, the flags and the footer unchanged.
        if(!StringUtils.isEmpty(keyword)) {
            // Incremented before requestSearch so the new request captures the new value and
            // callbacks of any earlier request in flight return early.
            searchSeq++;
            isLoadingMore = false;
            isEnd = false;
            getContext();
            requestSearch(MainActivity.requestQueue, keyword, 0);
            // Set before showState so that, with the list just cleared, the footer shows the
            // spinner and the searching text.
            isSearching = true;
            //----清除数据，加上loading------------------
            items.clear();
            showState(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void searchResultUpdated(SearchResultChangedEvent event) {
        if(event!=null) {
            // Cleared even when results is null, so a failed next page lets a later scroll try
            // again.
            if(event.append) isLoadingMore = false;
            if(adapter!=null && event.results!=null) {
                // isEnd is taken only from events with results; a failure, which posts null
                // results, leaves it as it was.
                isEnd = event.complete;

                // A first-page result (maxSort was 0, so append is false) replaces the list. A
                // later page is appended.
                if(!event.append) adapter.clearItems();
                else isLoadingMore = false;
                adapter.addItems(event.results);
                adapter.notifyDataSetChanged();
            }
            // Cleared on every event, including failures, so an empty list then shows the
            // not-found text instead of the spinner.
            isSearching = false;
            showState(false);
        }
    }

    /**
     * With hide true the footer is blanked. Otherwise an empty list shows the spinner while
     * isSearching is set, and the not-found text after that. A non-empty list shows the loading
     * text while isEnd is false, and the end text once it is true.
     */
    private void showState(boolean hide) {
        final ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) footerView.findViewById(R.id.progress_spinner);
        final TextView foot_txt = (TextView) footerView.findViewById(R.id.foot_txt);
        // Reset to 14sp on each call because the not-found branch enlarges the text to 16sp.
        foot_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);//默认字号

        if(hide) {
            progressBar.setVisibility(View.GONE);
            foot_txt.setText("");
            foot_txt.setCompoundDrawables(null, null, null, null);
        }else{
            if(items.size()==0) {
                if(isSearching) {
                    progressBar.setVisibility(View.VISIBLE);
                    foot_txt.setText("正在搜索");
                }else{
                    progressBar.setVisibility(View.GONE);
                    foot_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    foot_txt.setText("您搜索的内容不存在");
                }
            }else{
                if(!isEnd) {
                    progressBar.setVisibility(View.VISIBLE);
                    foot_txt.setText("正在加载...");
                }else{
                    progressBar.setVisibility(View.GONE);
                    foot_txt.setText("就这么多了");
                }
            }
        }
    }

    /**
     * Every outcome of a request for the current search posts a SearchResultChangedEvent. The
     * second argument is true for any page
     * after the first (maxSort != 0), and the third marks completeness. Failures post null results
     * with complete set to true.
     */
    final void requestSearch(RequestQueue mRequestQueue, final String title, final long maxSort) {
        // Captures the sequence value at request time; both callbacks compare it with searchSeq
        // when they run.
        final int seq = searchSeq;
        SearchVideoByTitleRequest request = new SearchVideoByTitleRequest(new Response.Listener() {
            @Override public void onResponse(Object o) {
                if(seq != searchSeq) return;
                SearchVideoByTitleRequest request = (SearchVideoByTitleRequest) o;
                if(request.errorCode!=null) {
                    // A reply carrying an error code is reported like a network failure: null
                    // results with complete set to true.
                    SearchResultChangedEvent event = new SearchResultChangedEvent(null, maxSort!=0, true);
                    BusProvider.getBus().post(event);
                }else{
                    for(int i=0; i<request.lives.size(); i++) {
                        request.lives.get(i).toString();
                    }

                    // maxSort != 0 marks the reply as a later page to append, and request.isEnd
                    // becomes the event's complete flag.
                    SearchResultChangedEvent event = new SearchResultChangedEvent(request.lives, maxSort!=0, request.isEnd);
                    BusProvider.getBus().post(event);
                }
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError volleyError) {
                if(seq != searchSeq) return;
                Log.e(TAG, "requestSearch got error: " + volleyError.getMessage(), volleyError);

                SearchResultChangedEvent event = new SearchResultChangedEvent(null, maxSort!=0, true);
                BusProvider.getBus().post(event);
            }
        });
        // The user meta, title and max_sort are added before the request is queued, so the request
        // carries all three.
        request.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
        request.addParam("search_title", title);
        request.addParam("max_sort", Long.valueOf(maxSort));
        mRequestQueue.add(request);
    }

}
