/*
 * Search screen that takes a query from a text field, records each new query in a local greenDAO
 * Search table and shows up to ten recent queries in a two-column history grid. init wires the
 * input, the history grid and the result list together; an Enter press hides the keyboard, empties
 * the results, resets the page to 0, then hands the query to requestData and setDbDatas. The
 * result list supports pull-to-refresh and load-more, both going through requestData with the
 * current searchStr. tvCancle closes the screen, and tvClean wipes the stored history.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.brilavan.superstar.adapter.HomeSearchDataAdapter;
import com.brilavan.superstar.adapter.HomeSearchHistoryAdapter;
import com.brilavan.superstar.adapter.common.MyNewDecoration;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.base.BaseApplication;
import com.brilavan.superstar.db.greendao.Search;
import com.brilavan.superstar.db.greendao.SearchDao;
import com.brilavan.superstar.entity.home.VideoItem;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.tv_cancle)
    TextView tvCancle;
    @InjectView(R.id.rcl_home_list)
    LRecyclerView rclHomeList;
    @InjectView(R.id.tv_clean)
    TextView tvClean;
    @InjectView(R.id.search_listview_history)
    RecyclerView searchListviewHistory;
    @InjectView(R.id.search_history)
    LinearLayout searchHistory;
    @InjectView(R.id.tv_no_date)
    TextView tvNoDate;
    @InjectView(R.id.empty_view)
    RelativeLayout emptyView;
    @InjectView(R.id.activity_home_search)
    LinearLayout activityHomeSearch;


    private HomeSearchDataAdapter homeSearchDataAdapter;
    private HomeSearchHistoryAdapter historyAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;




    /**
     * Page index passed to requestData; every new search and every refresh resets it to 0.
     */
    private int mPage = 0;
    private boolean isRefresh = false;
    /**
     * Gate for the Enter handler: non-empty text only starts a search when this is already true,
     * and starting one sets it back to false.
     */
    private boolean isSearch = false;

    /**
     * Query shared by the Enter handler, setSearch, refresh and load-more; init leaves it as an
     * empty string, so a refresh before any search requests with "".
     */
    private String searchStr;
    private int mPageSize = 10;

    /**
     * Recent history rows from quaryAll, handed to historyAdapter and emptied by the clean button.
     */
    private List<Search> indexSearchs;
    private List<VideoItem> videoItemList;

    /*
     * 跳转动作
     */

    public static void actionStart(Context context) {
        // Starts this screen with no extras, so it always begins from the defaults set in init.
        Intent intent = new Intent(context, HomeSearchActivity.class);
        context.startActivity(intent);
    }
    @Override
    public Object getContentId() {
        return R.layout.activity_home_search1;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        tvCancle.setOnClickListener(this);
        tvClean.setOnClickListener(this);
        tvNoDate.setText("没有搜索历史记录～");
        // The listener does not check the key action, so one Enter press normally arrives as a
        // down event and then an up event: with text typed, the first flips isSearch to true and
        // the second runs the search and sets it false again.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result;
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String tempSearchStr = etSearch.getText().toString().trim();
                    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard is hidden on every Enter, whichever branch follows.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    if (isSearch && !tempSearchStr.equals("")) {
                        isSearch = false;
                        searchStr=tempSearchStr;
                        // The footer is reset and the adapter emptied, with the change notified on
                        // the wrapping adapter, so results of the previous query are not mixed
                        // with the new ones; mPage returns to 0 before the request.
                        RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);
                        homeSearchDataAdapter.clear();
                        lRecyclerViewAdapter.notifyDataSetChanged();
                        mPage = 0;
                        requestData(mPage, searchStr, true);
                        // The query is saved to history after the request starts; setDbDatas skips
                        // the insert when that exact text is already stored.
                        setDbDatas(searchStr);
                    }   else  if(tempSearchStr.equals("")){
                        ToastUtil.showShort(mContext, "请输入搜索内容");
                    } else {
                        isSearch = true;
                    }
                    // Every Enter is reported as consumed; other keys return false so the EditText
                    // handles them normally.
                    result = true;
                } else {
                    result = false;
                }
                return result;
            }
        });
        indexSearchs=new ArrayList<Search>();
         // Replaces the list just allocated with at most ten rows, newest first; the empty view is
         // shown when there are none.
         indexSearchs=quaryAll();
        if (indexSearchs.size()<1){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
        }
        historyAdapter=new HomeSearchHistoryAdapter(this,indexSearchs);
        // History entries are laid out in two vertical staggered columns.
        searchListviewHistory.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        searchListviewHistory.setAdapter(historyAdapter);

        videoItemList=new ArrayList<VideoItem>();
        homeSearchDataAdapter = new HomeSearchDataAdapter(this, videoItemList);
        // The data adapter is wrapped for LRecyclerView; list changes here are notified on this
        // wrapper rather than on homeSearchDataAdapter.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(homeSearchDataAdapter);
        rclHomeList.setLayoutManager(new LinearLayoutManager(mContext));
        rclHomeList.setRefreshProgressStyle(22);
        rclHomeList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // 1: vertical list divider
        rclHomeList.addItemDecoration(new MyNewDecoration(this, 1, Color.parseColor("#f6f6f6"), PixelUtil.dp2px(mContext, 1)));
        rclHomeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0 with the current searchStr and passes
                // isShowProgress false, so no wait dialog appears.
                RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);
                homeSearchDataAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();
                mPage = 0;
                isRefresh=true;
                requestData(mPage, searchStr, false);
            }
        });
        rclHomeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rclHomeList);
                // While the footer is already Loading, reaching the end again does nothing, which
                // keeps a second request for the same page from starting.
                if (state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                }
                // The footer is set to Loading before the request, and that is the state the check
                // above reads on the next call.
                RecyclerViewStateUtils.setFooterViewState(HomeSearchActivity.this,rclHomeList, 0, LoadingFooter.State.Loading, null);
                requestData(mPage, searchStr, false);
            }
        });
        //添加点击事件
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the data adapter's list directly; the toast shows that item's
                // title.
                VideoItem videoItem1= homeSearchDataAdapter.getDataList().get(position);
                ToastUtil.showShort(mContext,videoItem1.getTitle());
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // init ends with page 0 and an empty query, the state refresh and load-more use until a
        // search runs.
        mPage = 0;
        searchStr = "";
    }
    /**
     * Starts a search for text supplied from outside the input field, with the wait dialog; unlike
     * the Enter path it neither clears the current results nor records the text in history.
     */
    public void setSearch(String searchText) {
        searchStr = searchText;
        mPage = 0;
        requestData(mPage, searchStr, true);

    }

    /**
     * The blocking wait dialog appears only when isShowProgress is true: the Enter key and
     * setSearch pass true, refresh and load-more pass false.
     */
    private void requestData(int pageNum,  String str_search, final boolean isShowProgress) {
        if (isShowProgress) {
            TDialogUtil.showWaitUI(this);
        }

    }

    // 查询最近的搜索历史
    public List<Search> quaryAll(){
        // Reads rows whose comment is "index", ordered by Time descending and capped at 10; any
        // exception is printed and null is returned.
        List<Search> allSearch = null;
        try {
            QueryBuilder<Search> qb = BaseApplication.getInstance().getDaoSession().getSearchDao().queryBuilder();

            qb.where(SearchDao.Properties.Comment.eq("index"));
            qb.orderDesc(SearchDao.Properties.Time);
            qb.limit(10);
            allSearch = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allSearch;
    }
    // 根据名称查询
    public List<Search> quaryByName(String text){
        // Exact-text match among "index" rows; the two where calls are combined with AND. Returns
        // null if the query throws.
        List<Search> searchs = null;
        try {
            QueryBuilder<Search> qb = BaseApplication.getInstance().getDaoSession().getSearchDao().queryBuilder();
            qb.where(SearchDao.Properties.Comment.eq("index"));
            qb.where(SearchDao.Properties.Text.eq(text));
            searchs = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchs;
    }
    /**
     * 保存数据库
     */
    private void setDbDatas(String str_text) {
        List<Search>searches;
        try {
            searches =quaryByName(str_text);

            // A row is inserted only when none has this text, so repeating a query keeps its first
            // Time and does not move it up in quaryAll's order; a null result from a failed query
            // also leads to the insert.
            if (searches == null || searches.size() < 1) {
                Search table = new Search();
                // Time is epoch milliseconds, the value quaryAll sorts by.
                table.setTime(System.currentTimeMillis());
                table.setText(str_text);
                table.setComment("index");
                BaseApplication.getInstance().getDaoSession().getSearchDao().insertOrReplace(table);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle:
                // Cancel hides the keyboard before finishing the activity.
                hideSoftKeyboard();
                finish();
                break;
            case  R.id.tv_clean:
                // The in-memory list is cleared first, so the history grid empties even if the SQL
                // delete fails; the delete removes every row whose COMMENT is 'index', the same
                // set quaryAll reads.
                if (indexSearchs!=null){
                    indexSearchs.clear();
                    try {
                        SQLiteDatabase db =BaseApplication.getInstance().getDaoSession().getDatabase();
                        String sql ="DELETE FROM SEARCH WHERE COMMENT="+"'index'";
                        Logger.e(TAG,"SQL= "+sql);
                        db.execSQL(sql);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // The adapter is notified and the empty view shown whether or not the delete
                    // succeeded.
                    historyAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }


}
