/*
 * Searches the mall's goods by name, pages the results into a pull-to-refresh list, and keeps a
 * history of past goods searches in the local database. Enter in the search box (on its second key
 * event) or a tap on a history tag resets the footer, clears the list, sets mPage to 0 and calls
 * requestData. Pull-to-refresh does the same without the progress dialog, and load-more requests
 * the current mPage. requestData posts a signed JSON request; its callback appends the results,
 * advances mPage and sets the footer to Normal or TheEnd. History rows carry the comment "goods",
 * and every query, insert and delete here filters on it.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.MallSearchDataAdapter;
import com.brilavan.superstar.adapter.MallSearchHistoryAdapter;
import com.brilavan.superstar.adapter.common.MyNewDecoration;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.base.BaseApplication;
import com.brilavan.superstar.db.greendao.Search;
import com.brilavan.superstar.db.greendao.SearchDao;
import com.brilavan.superstar.entity.mall.MallGoodsBean;
import com.brilavan.superstar.entity.mall.ReqMallHome;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.flowlayout.FlowLayout;
import com.brilavan.superstar.widget.flowlayout.TagFlowLayout;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：商城-搜索界面
 */
public class MallSearchActivity extends BaseActivity implements View.OnClickListener {

    /*****widget组件********************************/
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.tv_cancle)
    TextView tvCancle;
    @InjectView(R.id.rcl_home_list)
    LRecyclerView rclHomeList;
    @InjectView(R.id.tv_clean)
    TextView tvClean;
    @InjectView(R.id.search_listview_history)
    TagFlowLayout searchListviewHistory;
    @InjectView(R.id.search_history)
    LinearLayout searchHistory;
    @InjectView(R.id.tv_no_date)
    TextView tvNoDate;
    @InjectView(R.id.empty_view)
    RelativeLayout emptyView;
    @InjectView(R.id.activity_home_search)
    LinearLayout activityHomeSearch;

    /*****变量成员*********************************/
    //搜索历史
    private MallSearchHistoryAdapter historyAdapter;
    /**
     * Alternates on enter events. A search runs only when an event finds it already true, and the
     * search sets it back to false.
     */
    private boolean isSearch = false;
    /**
     * Up to ten most recent goods searches, loaded in init. The history adapter is built on this
     * list, so clearing it empties the shown tags.
     */
    private List<Search> indexSearchs;  //商城搜索历史

    //列表数据
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private MallSearchDataAdapter mallSearchDataAdapter;
    /**
     * Backs mallSearchDataAdapter. The list view holds the LRecyclerViewAdapter wrapper, so
     * changes are announced through the wrapper.
     */
    private List<MallGoodsBean> mallHomeItems;

    /**
     * Next page to request, starting at 0. It advances only after a non-empty page arrives, so a
     * failed or empty load asks for the same page again.
     */
    private int mPage = 0;
    /**
     * Set before a pull-to-refresh request so the later callback ends the refresh animation; the
     * callback then clears it.
     */
    private boolean isRefresh = false;
    private int mPageSize = 10;
    /**
     * Current query. It is set to empty at the end of init, so a refresh or load-more before any
     * search sends an empty name.
     */
    private String searchStr;

    /**
     * 跳转：商城-搜索界面
     *
     * @param context
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MallSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object getContentId() {
        return R.layout.activity_mall_search;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvCancle.setOnClickListener(this);
        tvClean.setOnClickListener(this);
        tvNoDate.setText("没有搜索历史记录～");

        //键盘监听事件（回车键按下和抬起各触发一次，isSearch只让第二次触发搜索）
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Both the key-down and the key-up of enter land here. Returning true consumes
                // each event.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String tempSearchStr = etSearch.getText().toString().trim();
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden on every enter event, even when no search runs.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    // With text "shoes": key-down finds isSearch false and sets it to true; key-up
                    // finds it true, resets it and runs the search. Empty text shows a toast and
                    // leaves isSearch unchanged.
                    if (isSearch && !tempSearchStr.equals("")) {
                        isSearch = false;
                        searchStr = tempSearchStr;

                        //1、等一切状态重置后，再去请求。初始化数据，底部状态重置。
                        RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);

                        //2、清空旧的数据
                        mallSearchDataAdapter.clear();
                        // The wrapper is notified because it is the adapter the list view holds.
                        lRecyclerViewAdapter.notifyDataSetChanged();

                        //3、请求新数据并显示进度条
                        mPage = 0;
                        // This user-started search shows the progress dialog. Only this path
                        // writes the text to history; a tapped history tag is already stored.
                        requestData(mPage, searchStr, true);

                        //4、设置数据库
                        setDbDatas(searchStr);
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

        //历史搜索回调事件
        searchListviewHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag at position is the Search row from indexSearchs. Its text becomes the
                // new query, and the cursor moves to the end of it.
                Search search = historyAdapter.getItem(position);
                searchStr = search.getText();
                etSearch.setText(searchStr);
                etSearch.setSelection(searchStr.length());

                //1、等一切状态重置后，再去请求。初始化数据，底部状态重置。
                RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);

                //2、清空旧的数据
                mallSearchDataAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();

                //3、请求新数据并显示进度条
                mPage = 0;
                requestData(mPage, searchStr, true);

                return true;
            }
        });

        //-----------------历史数据-----------------------------------
        //搜索历史数据
        indexSearchs = new ArrayList<>();
        // Replaces the empty list made just above. Its size decides whether the empty-history view
        // is shown.
        indexSearchs = quaryAll();
        if (indexSearchs.size() < 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        historyAdapter = new MallSearchHistoryAdapter(this, indexSearchs);
        searchListviewHistory.setAdapter(historyAdapter);

        //-----------------商城列表------------------------------
        //初始化信息列表
        mallHomeItems = new ArrayList<>();
        //Adapter
        mallSearchDataAdapter = new MallSearchDataAdapter(mContext, mallHomeItems);
        // The LRecyclerViewAdapter wrapper adds the refresh header and the loading footer around
        // the data adapter.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mallSearchDataAdapter);

        //layout和adapter
        rclHomeList.setAdapter(lRecyclerViewAdapter);
        rclHomeList.setLayoutManager(new LinearLayoutManager(mContext)); //纵向
        rclHomeList.setRefreshProgressStyle(22);      //设置下拉刷新Progress的样式
        rclHomeList.setArrowImageView(R.drawable.ic_pulltorefresh_arrow); //设置下拉刷新箭头&加载更多

        //分割线
        rclHomeList.addItemDecoration(new MyNewDecoration(this, 1, Color.parseColor("#f6f6f6"), PixelUtil.dp2px(mContext, 1)));

        //-------------------刷新-------------------------------------
        rclHomeList.setOnRefreshListener(new OnRefreshListener() {
            // Same reset as a new search, but keeps searchStr and shows no dialog.
            @Override
            public void onRefresh() {
                //1、等一切状态重置后，再去请求。初始化数据，底部状态重置。
                RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);

                //2、清空旧的数据
                mallSearchDataAdapter.clear();
                lRecyclerViewAdapter.notifyDataSetChanged();

                //3、请求新且不显示进度条
                mPage = 0;
                // Set before the request so that the callback, which arrives later, ends the
                // refresh animation.
                isRefresh = true;
                requestData(mPage, searchStr, false);
            }
        });

        //-------------------加载-------------------------------------
        rclHomeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // While a load is in flight the footer stays at Loading, so repeated scroll-to-end
                // events are ignored until the callback sets it to Normal or TheEnd.
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(rclHomeList);
                if (state == LoadingFooter.State.Loading) {
                    Logger.d(TAG, "the state is Loading, just wait..");
                    return;
                } else {
                    // Requests mPage, which already points past the last page appended.
                    RecyclerViewStateUtils.setFooterViewState(MallSearchActivity.this, rclHomeList, 0, LoadingFooter.State.Loading, null);
                    //直接请求多一页数据
                    requestData(mPage, searchStr, false);
                }
            }
        });

        //--------------------点击事件---------------------------------
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        //-----------------数据--------------------------------------
        mPage = 0;
        // Resets paging and the query at the end of setup, so the first search starts from page 0.
        searchStr = "";
    }

    /**
     * 确认添加items数据
     */
    private void addItems(List<MallGoodsBean> list) {
        //1、正常进行列表加载-数据
        mallSearchDataAdapter.addAll(list);

        //2、页加1，为下一轮作准备
        mPage++;
    }

    /**
     * 请求信息列表Data
     *
     * @param pageNum           页数，从0开始
     * @param searchText        搜索的商品名称
     * @param isShowProgressBar 是否显示进度条
     */
    private void requestData(final int pageNum, String searchText, boolean isShowProgressBar) {
        //显示提示的进度框
        if (isShowProgressBar) {
            TDialogUtil.showWaitUI(this);
        }
        //接口参数
        String appKey = "YOUR_APP_KEY";
        // The same timestamp is passed to the sign call and stored in the request, so both come
        // from this one value.
        long time = System.currentTimeMillis();
        final boolean finalIsShowProgressBar = isShowProgressBar;

        ReqMallHome reqMallHome = new ReqMallHome();

        ReqMallHome.MellPageBean pageBean = new ReqMallHome.MellPageBean();
        pageBean.setNo(pageNum);    //页数不是从1开始，是从0开始
        pageBean.setSize(mPageSize);
        reqMallHome.setPage(pageBean);

        //搜索的商品名称
        ReqMallHome.MellGoodsBean goodsBean = new ReqMallHome.MellGoodsBean();
        // The searched text goes into the goods name, with no trimming or escaping here. The enter
        // path trims it before calling.
        goodsBean.setName(searchText);
        reqMallHome.setGoods(goodsBean);

        //签名
        reqMallHome.setSign(MD5Generator.aboutAddrSign(reqMallHome, time));
        // time and appKey are set after the sign is computed; the sign call takes time as its own
        // argument.
        reqMallHome.setTime(time);
        reqMallHome.setAppKey(appKey);

        // The whole request object is serialized to JSON with fastjson and sent as the body.
        HttpHelper.HttpPostJsonForMyShop("/goods/listAll.do", JSONObject.toJSONString(reqMallHome), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // A late answer for another page (e.g. after a refresh or a new search) is dropped.
                if (pageNum != mPage) {
                    return;
                }
                // 搜索结果：result.records 是商品，空页表示到底了
                JSONObject result = JSONObject.parseObject(data).getJSONObject("result");
                // A missing result gives a null list, which is handled like an empty page: the
                // footer shows TheEnd and mPage stays the same.
                List<MallGoodsBean> list = result == null ? null : result.getJSONArray("records").toJavaList(MallGoodsBean.class);
                if (list != null && list.size() > 0) {
                    // addItems appends the page and then increments mPage. For example, after
                    // pages 0 and 1 have arrived, mPage is 2, and the next load-more asks for page
                    // 2.
                    addItems(list);
                    // Normal lets the next scroll to the end trigger load-more again.
                    RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.TheEnd);
                }
                if (MallSearchActivity.this.isRefresh) {
                    MallSearchActivity.this.isRefresh = false;
                    MallSearchActivity.this.rclHomeList.refreshComplete();
                }

                lRecyclerViewAdapter.notifyDataSetChanged();
                // The dialog is dismissed only if this request showed it, using the flag captured
                // when the call was made.
                if (finalIsShowProgressBar) {
                    TDialogUtil.dismissWaitUI();
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the footer returns to Normal and mPage is unchanged, so the next
                // load-more retries the same page.
                RecyclerViewStateUtils.setFooterViewState(rclHomeList, LoadingFooter.State.Normal);
                if (MallSearchActivity.this.isRefresh) {
                    MallSearchActivity.this.isRefresh = false;
                    MallSearchActivity.this.rclHomeList.refreshComplete();
                }

                if (finalIsShowProgressBar) {
                    TDialogUtil.dismissWaitUI();
                }
            }
        });
    }

    /*****
     * =====================================【SearchTable数据库――搜索历史】===================================================
     **/
    /**
     * 查询数据
     */
    public List<Search> quaryAll() {
        // Newest first by Time, at most ten goods rows. On any exception it prints the stack trace
        // and returns null.
        try {
            QueryBuilder<Search> qb = BaseApplication.getInstance().getDaoSession().getSearchDao().queryBuilder();
            qb.where(SearchDao.Properties.Comment.eq("goods"));
            qb.orderDesc(SearchDao.Properties.Time);
            qb.limit(10);
            List<Search> list = qb.list();

            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询数据
     */
    public List<Search> quaryByName(String name) {
        try {
            // The two where conditions apply together, so this matches rows whose text is exactly
            // name among the goods rows. It returns null on an exception.
            QueryBuilder<Search> qb = BaseApplication.getInstance().getDaoSession().getSearchDao().queryBuilder();
            qb.where(SearchDao.Properties.Comment.eq("goods"));
            qb.where(SearchDao.Properties.Text.eq(name));
            List<Search> list = qb.list();

            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 搜索数据，插入数据库
     *
     * @param searchText
     */
    private void setDbDatas(String searchText) {
        try {
            List<Search> searchs = quaryByName(searchText);
            // Inserts only when no goods row has this exact text. Repeating a search keeps the old
            // row and its old time, so that entry does not move to the top of quaryAll's order.
            if (searchs == null || searchs.size() < 1) {
                Search table = new Search();
                table.setTime(System.currentTimeMillis());
                table.setText(searchText);
                table.setComment("goods");
                BaseApplication.getInstance().getDaoSession().getSearchDao().insertOrReplace(table);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                hideSoftKeyboard();
                finish();
                break;
            case R.id.tv_clean:
                // Clears the shown list and deletes only goods rows from the SEARCH table with raw
                // SQL. A failed delete is printed, and the tags and empty view are updated anyway.
                if (indexSearchs != null) {
                    indexSearchs.clear();
                    //删除数据库
                    try {
                        SQLiteDatabase sqdb = BaseApplication.getInstance().getDaoSession().getDatabase();
                        String execSql = "DELETE FROM SEARCH WHERE COMMENT='goods'";
                        sqdb.execSQL(execSql);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    historyAdapter.notifyDataChanged();
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
