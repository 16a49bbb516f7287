/*
 * Shows the courier company, tracking number and a refreshable timeline of shipment events for one
 * order. actionStart packs the order id, courier code and tracking number into the Intent, and
 * init reads them back, translates the courier code into a display name and wires the list,
 * refresh and back button. loadData builds a signed request, posts it to the order courier-query
 * endpoint and fills the shared adapter list or shows the empty view. The list's scroll listener
 * keeps pull-to-refresh usable only while the list sits at its very top.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.OrderWuliuTimeLineAdapter;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.OrderWuliuTimeLine;
import com.brilavan.superstar.entity.orderinfo.OrderIdBean;
import com.brilavan.superstar.entity.orderinfo.RequestOrderLogistics;
import com.brilavan.superstar.entity.orderinfo.ResOrderLogisticsDetail;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看订单物流信息
 */
public class OrderViewLogisticsActivity extends BaseActivity {


    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_back)
    ImageView ivBack;

    @InjectView(R.id.tv_kuaidi_company)
    TextView tvKuaidiCompany;
    @InjectView(R.id.tv_kuaidi_no)
    TextView tvKuaidiNo;
    @InjectView(R.id.tv_kuaidi_phone)
    TextView tvKuaidiPhone;
    @InjectView(R.id.lv_wu_liu)
    ListView lvWuLiu;
    @InjectView(R.id.activity_view_logistics)
    LinearLayout activityViewLogistics;
    @InjectView(R.id.tv_no_date)
    TextView tvNoDate;
    @InjectView(R.id.empty_view)
    RelativeLayout emptyView;
    @InjectView(R.id.wfl_refresh)
    SwipeRefreshLayout wflRefresh;
    /**
     * Backing list handed to the adapter when it is created. Results from the server reach the
     * adapter through setData, not through this list.
     */
    private List<OrderWuliuTimeLine> mlist;
    private OrderWuliuTimeLineAdapter timeLineAdapter;

    /**
     * Set once in init from the launching Intent and reused by every loadData call.
     */
    private int orderId;
    private String kuaiDiCom;
    private String kuaiDiNo;

    @Override
    public Object getContentId() {
        return R.layout.activity_view_logistics;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        tvTitleName.setText("查看物流");
        tvNoDate.setText("没有订单物流信息");

        // A missing extra yields orderId 0 and null strings, which are then sent and displayed as
        // they are.
        orderId = getIntent().getIntExtra("orderId", 0);
        kuaiDiCom = getIntent().getStringExtra("kuaiDiCom");//快递公司
        kuaiDiNo = getIntent().getStringExtra("kuaiDiNo");//快递单号

        // A known courier code such as "shunfeng" shows its Chinese name; any other value, null
        // included, is shown unchanged.
        tvKuaidiCompany.setText(CheckKuaiDiName(kuaiDiCom));
        tvKuaidiNo.setText(kuaiDiNo);

        // The adapter must be attached before loadData runs, because the request callback writes
        // into timeLineAdapter.
        mlist = new ArrayList<>();
        timeLineAdapter = new OrderWuliuTimeLineAdapter(this, mlist);
        lvWuLiu.setAdapter(timeLineAdapter);

        wflRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        wflRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData("current");
            }
        });
        // The first load uses the same "current" type as a pull-to-refresh, so no wait dialog is
        // shown for it.
        loadData("current");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lvWuLiu.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // With an empty adapter the enabled state is left as it was, so pull-to-refresh
                // stays available when there is nothing to scroll.
                if (timeLineAdapter.getCount() > 0) {
                    boolean enable = false;
                    // The second check is needed because position 0 can be the first visible item
                    // while scrolled partly off screen. For example, position 0 with its top at
                    // -40 leaves refresh disabled, and only a top of exactly 0 enables it.
                    if (lvWuLiu != null && lvWuLiu.getChildCount() > 0) {
                        // check if the first item of the list is visible
                        boolean firstItemVisible = lvWuLiu.getFirstVisiblePosition() == 0;
                        // check if the top of the first item is visible
                        boolean topOfFirstItemVisible = lvWuLiu.getChildAt(0).getTop() == 0;
                        // enabling or disabling the refresh layout
                        enable = firstItemVisible && topOfFirstItemVisible;
                    }
                    // Disabling refresh while scrolled down keeps a downward drag inside the list
                    // from starting a reload.
                    wflRefresh.setEnabled(enable);
                }
            }
        });
    }

    /**
     * Keys written here must match the ones init reads back.
     */
    public static void actionStart(Context context, int orderId, String kuaiDiCom, String kuaiDiNo) {

        Intent intent = new Intent(context, OrderViewLogisticsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("kuaiDiCom", kuaiDiCom);
        intent.putExtra("kuaiDiNo", kuaiDiNo);
        context.startActivity(intent);

    }

    /**
     * Only the "delay" type opens the blocking wait dialog; every type is sent on as the query
     * type. Both callbacks stop the refresh spinner and call dismissWaitUI, so the dialog or
     * spinner closes whichever way the request ends.
     */
    public void loadData(final String type) {

        if ("delay".equals(type)) {
            TDialogUtil.showWaitUI(this);
        }
        // 以下是某些变量的提前填充
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        RequestOrderLogistics orderLogistics = new RequestOrderLogistics();
        RequestOrderLogistics.UserBean userBean = new RequestOrderLogistics.UserBean();
        userBean.setUserId(userId + "");
        orderLogistics.setUser(userBean);

        OrderIdBean orderBean = new OrderIdBean();
        orderBean.setId(orderId);
        orderLogistics.setOrder(orderBean);

        // 类型传送
        RequestOrderLogistics.QueryBean queryBean = new RequestOrderLogistics.QueryBean();
        queryBean.setType(type);
        orderLogistics.setQuery(queryBean);

        // 签名、时间和appKey
        orderLogistics.setSign(MD5Generator.aboutAddrSign(orderLogistics, time));
        // The sign is computed first from the request filled so far and the current time. The same
        // time value is then stored, so the timestamp sent matches the one that was signed.
        orderLogistics.setTime(time);
        orderLogistics.setAppKey(appKey);

        // post
        HttpHelper.HttpPostJsonForMyShop("/buy/order/queryKuaidi.do", JSONObject.toJSONString(orderLogistics), this, new HttpCallBack() {

            @Override
            public void onSuccess(String msg, String data) {

                // The whole data string is parsed into the response wrapper, and isSuccess decides
                // between the timeline and the empty state.
                ResOrderLogisticsDetail logisticsDetail = FastJsonUtil.JsonToBean(data, ResOrderLogisticsDetail.class);
                if (logisticsDetail.isSuccess()) {

                    ResOrderLogisticsDetail.ResultBean resultBean = logisticsDetail.getResult();
                    //拿到集合
                    List<OrderWuliuTimeLine> logisticsDatalist = resultBean.getData();
                    // A null or empty list counts as no logistics data and shows the empty view.
                    if (logisticsDatalist != null && logisticsDatalist.size() > 0) {

                        emptyView.setVisibility(View.GONE);
                        timeLineAdapter.setData(logisticsDatalist);
                    } else {
                        //无订单物流数据
                        emptyView.setVisibility(View.VISIBLE);

                    }

                } else {
                    // A reply the server marks as unsuccessful is treated like an empty result,
                    // with an added toast.
                    emptyView.setVisibility(View.VISIBLE);//其余状况显示无订单物流数据
                    ToastUtil.showShort(getApplicationContext(), "无订单物流数据～");
                }
                // Runs after both success branches, ending a pull-to-refresh spinner whatever the
                // result.
                wflRefresh.setRefreshing(false);
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String errorMsg) {
                // On network failure the empty view and the list are left as they were; only the
                // spinner, dialog and a toast react.
                wflRefresh.setRefreshing(false);
                TDialogUtil.dismissWaitUI();
                ToastUtil.showShort(getApplicationContext(), "网络异常，请稍后重试～");
            }
        });


    }

    /**
     * 检查快递公司名称
     *
     * @param s 当前值
     * @return 重新赋值后
     */
    public String CheckKuaiDiName(String s) {
        // Starting from the input means an unmatched code, or null, is returned as given.
        String ss = s;
        String tempS;
        // The table is rebuilt on every call and maps lower-case courier codes to display names.
        Map<String, String> logisticsMap = new HashMap<>();
        logisticsMap.put("bjemstckj", "北京EMS");
        logisticsMap.put("shunfeng", "顺丰");
        logisticsMap.put("shentong", "申通");
        logisticsMap.put("yuantong", "圆通");
        logisticsMap.put("zhongtong", "中通");
        logisticsMap.put("huitongkuaidi", "汇通");
        logisticsMap.put("yunda", "韵达");
        logisticsMap.put("zhaijisong", "宅急送");
        logisticsMap.put("tiantian", "天天");
        logisticsMap.put("debangwuliu", "德邦");
        logisticsMap.put("suer", "中铁物流");
        logisticsMap.put("zhongtiewuliu", "中铁快运");
        logisticsMap.put("ganzhongnengda", "能达");
        logisticsMap.put("youshuwuliu", "优速");
        logisticsMap.put("quanfengkuaidi", "全峰");

        for (Map.Entry<String, String> entry : logisticsMap.entrySet()) {

            // Keys are unique, so at most one entry can match. The comparison is exact and
            // case-sensitive: "ShunFeng" finds no entry.
            if (entry.getKey().equals(s)) {
                tempS = entry.getValue();
                ss = tempS;
            }

        }
        return ss;
    }
}
