/*
 * Shows the signed-in user's shopping cart as a list of shops, each holding goods items, and lets
 * the user select, pay for or delete items. init wires the injected views and a ShopCarAdapter and
 * then calls loadCarData, which posts a signed request and hands the result to the adapter. The
 * check flags live on the beans the adapter holds, and the adapter callback, the select-all box
 * and ShopCarChangeInfo events all end in checkTotleMoney to refresh the count and total. Checkout
 * and delete both read getSelectGoodsIds; a successful delete reloads the cart, and a PayEvent
 * closes the page.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.shopcar.ShopCarAdapter;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.shopcar.ReqDelCarGoods;
import com.brilavan.superstar.entity.shopcar.ReqGetCarlist;
import com.brilavan.superstar.entity.shopcar.ResCarItemBean;
import com.brilavan.superstar.entity.shopcar.ResCartGoodsItemsBean;
import com.brilavan.superstar.entity.shopcar.ResGetCarList;
import com.brilavan.superstar.event.PayEvent;
import com.brilavan.superstar.event.ShopCarChangeInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.view.HSYCheckBox;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车页面
 */
public class ShoppingCarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Injected fields are filled by ShoppingCarActivity$$ViewInjector and are null until that
     * injection has run.
     */
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_edit)
    TextView tvEdit;
    @InjectView(R.id.list_goods)
    RecyclerView listGoods;
    @InjectView(R.id.ckb_toggle_select_all)
    HSYCheckBox ckbToggleSelectAll;
    @InjectView(R.id.tv_total_payment)
    TextView tvTotalPayment;
    @InjectView(R.id.tv_count)
    TextView tvCount;

    @InjectView(R.id.ll_pay)
    LinearLayout llPay;
    @InjectView(R.id.fl_no_edit)
    LinearLayout flNoEdit;

    @InjectView(R.id.tv_cart_share)
    TextView tvCartShare;
    @InjectView(R.id.tv_cart_collection)
    TextView tvCartCollection;
    @InjectView(R.id.tv_cart_delete)
    TextView tvCartDelete;
    @InjectView(R.id.fl_edit)
    LinearLayout flEdit;

    @InjectView(R.id.tv_no_date)
    TextView tvNoDate;
    @InjectView(R.id.empty_view)
    RelativeLayout emptyView;
    @InjectView(R.id.rl_tishi)
    RelativeLayout rl_tishi;
    @InjectView(R.id.iv_close)
    ImageView iv_close;
    @InjectView(R.id.tv_tishi_content)
    TextView tv_tishi_content;


    //商品信息
    private List<ResCarItemBean> goodsBeanList;
    /**
     * Totals, selections and select-all all read the rows through shopCarAdapter.getDataList(),
     * not through goodsBeanList, so the adapter's list is the one that counts.
     */
    private ShopCarAdapter shopCarAdapter;


    /**
     * Passes no extras, because the page reads the user id from mShareUtils itself when it loads
     * the cart.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ShoppingCarActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取布局
     *
     * @return
     */
    @Override
    public Object getContentId() {
        // The layout that supplies every id the injector looks up.
        return R.layout.activity_shopping_car;
    }

    /**
     * 初始化页面
     *
     * @param savedInstanceState
     */
    @Override
    public void init(Bundle savedInstanceState) {

        // Uses the injected views directly, so it depends on injection having already run.
        tvTitleName.setText("购物车");
        tvNoDate.setText("购物车是空的");

        ivBack.setOnClickListener(this);

        //设置recycleView;
        goodsBeanList = new ArrayList<ResCarItemBean>();
        // Any item or shop check change checks the select-all box only when every item of the
        // cart is checked (isCheckAll is one shop's flag), then recomputes the total and count.
        shopCarAdapter = new ShopCarAdapter(this, goodsBeanList, new ShopCarAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChange(boolean isCheckAll) {
                // Starts at true, so a cart with no items ticks the select-all box.
                boolean allChecked = true;
                for (ResCarItemBean bean : shopCarAdapter.getDataList()) {
                    for (ResCartGoodsItemsBean itemsBean : bean.getCartItems()) {
                        allChecked = allChecked && itemsBean.isChecked();
                    }
                }
                ckbToggleSelectAll.setChecked(allChecked);
                checkTotleMoney();
            }
        });

        // Hides the change banner only until the next checkNumOfChanged call, which a reload or a
        // delete triggers.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_tishi.setVisibility(View.GONE);
            }
        });


        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listGoods.setLayoutManager(linearLayoutManager);
        listGoods.setAdapter(shopCarAdapter);
        llPay.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvCartDelete.setOnClickListener(this);

        // The box is ticked before its listener is attached, so this initial state does not call
        // setSelectAll on the still-empty list.
        ckbToggleSelectAll.setChecked(true);
        ckbToggleSelectAll.setOnCheckChangedListener(new HSYCheckBox.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(View v, boolean isChecked) {
                // A tap on select-all sets every shop and every item to the box's new state.
                setSelectAll(isChecked);
            }
        });
        //加载数据
        TDialogUtil.showWaitUI(this);
        // The wait UI shown just above is dismissed in both loadCarData callbacks.
        loadCarData();
    }

    /**
     * Builds the request from the stored user id and signs it with MD5Generator.aboutAddrSign over
     * the request and the same time value that is then stored on it. The sign is computed while
     * time and appKey are still unset on the request object.
     */
    private void loadCarData() {
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        final long time = System.currentTimeMillis();
        ReqGetCarlist reqGetCarlist = new ReqGetCarlist();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId + "");
        reqGetCarlist.setUser(userBean);
        reqGetCarlist.setSign(MD5Generator.aboutAddrSign(reqGetCarlist, time));
        reqGetCarlist.setTime(time);
        reqGetCarlist.setAppKey(appKey);
        String jsonBody = JSONObject.toJSONString(reqGetCarlist);
        HttpHelper.HttpPostJsonForMyShop("/buy/cart/list.do", jsonBody, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ResGetCarList getCarList = FastJsonUtil.JsonToBean(data, ResGetCarList.class);
                // When success is false, a toast appears and the empty view is shown, but the
                // adapter keeps whatever rows it had before.
                if (getCarList.isSuccess()) {
                    List<ResCarItemBean> carItemBeanList = getCarList.getResult();
                    // A non-empty result replaces the adapter data; an empty one shows the empty
                    // view and empties the rows, the change banner and the totals.
                    if (carItemBeanList.size() > 0) {
                        shopCarAdapter.setDataList(carItemBeanList);
                        emptyView.setVisibility(View.GONE);
                        // The banner and the totals are recomputed after setDataList, so they
                        // reflect the new rows.
                        checkNumOfChanged(carItemBeanList);
                        checkTotleMoney();
                    } else {
                        //购物车是空的显示
                        emptyView.setVisibility(View.VISIBLE);
                        shopCarAdapter.clear();
                        checkNumOfChanged(carItemBeanList);
                        checkTotleMoney();
                    }
                } else {
                    ToastUtil.showShort(mContext, "数据异常～～");
                    emptyView.setVisibility(View.VISIBLE);
                }
                // The dialog closes after the UI has been updated, on both the success and the
                // false-success paths.
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                // On a network failure the previous rows, banner and totals stay as they were.
                TDialogUtil.dismissWaitUI();
                ToastUtil.showShort(mContext, "网络异常～请稍后重试");
            }
        });

    }

    /**
     * Counts the items that changed: each item whose status is "GoodsExpired", plus each other
     * item whose count exceeds its stock quantity. For example, one expired item, one item with
     * num 3 and stock 2, and one with num 1 and stock 5 give 2, so the banner shows
     * "购物车有2件商品发生变化，请仔细查看！". A null or empty list gives 0 and hides the banner.
     */
    private void checkNumOfChanged(List<ResCarItemBean> carItemBeanList) {
        int num = 0;
        if (carItemBeanList != null && carItemBeanList.size() > 0) {
            for (int i = 0; i < carItemBeanList.size(); i++) {
                ResCarItemBean resCarItemBean = carItemBeanList.get(i);
                List<ResCartGoodsItemsBean> cartItems = resCarItemBean.getCartItems();
                if (cartItems != null && cartItems.size() > 0) {
                    for (int j = 0; j < cartItems.size(); j++) {
                        ResCartGoodsItemsBean resCartGoodsItemsBean = cartItems.get(j);
                        // An expired item skips the stock test, so it is counted once even if it
                        // is also over stock.
                        boolean isShixiao = resCartGoodsItemsBean.getStatus().equals("GoodsExpired");
                        if (isShixiao) {
                            num++;
                        } else {
                            int number = resCartGoodsItemsBean.getNum();
                            int quantity = resCartGoodsItemsBean.getStock().getQuantity();
                            if (number > quantity) {
                                num++;
                            }
                        }
                    }

                }
            }
        }
        if (num > 0) {
            tv_tishi_content.setText("购物车有" + num + "件商品发生变化，请仔细查看！");
            rl_tishi.setVisibility(View.VISIBLE);
        } else {
            rl_tishi.setVisibility(View.GONE);
        }
    }


    //监听处理购物车数量变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ShopCarChangeInfo event) {
        // Runs on the main thread, so it can update the views. Only Change_GOODS_EDIT triggers a
        // recalculation; other change kinds are ignored.
        Logger.e(TAG, "event---->" + event.getClass().getSimpleName());
        switch (event.getChangeInfo()) {
            case ShopCarChangeInfo.Change_GOODS_EDIT:
                checkTotleMoney();
                break;
            default:
                break;
        }
    }

    /**
     * 全选or非全选
     *
     * @param isSelectAll
     */
    public void setSelectAll(boolean isSelectAll) {
        // Sets both the shop flag and each item flag, then calls notifyDataSetChanged so the rows
        // redraw with their new boxes before the totals are recomputed.
        List<ResCarItemBean> carItemBeanList = shopCarAdapter.getDataList();
        for (ResCarItemBean bean : carItemBeanList) {
            bean.setChecked(isSelectAll);
            for (ResCartGoodsItemsBean itemsBean : bean.getCartItems()) {
                itemsBean.setChecked(isSelectAll);
            }
        }
        shopCarAdapter.notifyDataSetChanged();
        checkTotleMoney();
    }

    /**
     * 计算出选中的商品总价
     */
    public void checkTotleMoney() {
        // Counts checked items and sums their unit price (amount) times their count; a group's own
        // checked flag is not read. Example: checked amounts "12.5" x1 and "3" x2 give (2) and
        // 18.50, and nothing checked gives (0) and 0.00.
        int selectTotle = 0;
        Double selectTotleMoney = 0.00;
        List<ResCarItemBean> carItemBeanList = shopCarAdapter.getDataList();
        for (ResCarItemBean bean : carItemBeanList) {
            for (ResCartGoodsItemsBean goodsItemsBean : bean.getCartItems()) {
                if (goodsItemsBean.isChecked()) {
                    selectTotle++;
                    Double tipPrice = 0.00;
                    try {
                        // A malformed amount aborts the whole calculation with a toast, leaving
                        // the previously displayed total and count unchanged.
                        tipPrice = Double.parseDouble(goodsItemsBean.getAmount()) * goodsItemsBean.getNum();
                        Logger.e(TAG, "" + tipPrice);
                    } catch (Exception e) {
                        e.printStackTrace();
                        tipPrice = 0.00;
                        ToastUtil.showShort(getApplicationContext(), "数据异常");
                        return;
                    }
                    selectTotleMoney += tipPrice;
                }
            }
        }
        // "#0.00" keeps at least one integer digit and exactly two decimals, so 0.5 displays as
        // 0.50.
        String totalprice = new DecimalFormat("#0.00").format(selectTotleMoney);
        tvTotalPayment.setText(totalprice);
        tvCount.setText("(" + selectTotle + ")");
    }

    /**
     * 获取选中商品的id;
     */
    public ArrayList<Integer> getSelectGoodsIds() {
        // Collects the ids of checked items shop by shop, in list order; a shop's own checked flag
        // is not consulted.
        ArrayList<Integer> list = new ArrayList<>();
        List<ResCarItemBean> carItemBeanList = shopCarAdapter.getDataList();
        for (ResCarItemBean bean : carItemBeanList) {
            for (ResCartGoodsItemsBean goodsItemsBean : bean.getCartItems()) {
                if (goodsItemsBean.isChecked()) {
                    list.add(goodsItemsBean.getId());
                }
            }
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Edit mode is kept only in tvEdit's text: "编辑" shows the edit bar and changes the
                // label to "完成", and any other text switches back to the pay bar and restores
                // "编辑".
                if ("编辑".equals(tvEdit.getText().toString().trim())) {
                    flEdit.setVisibility(View.VISIBLE);
                    flNoEdit.setVisibility(View.GONE);
                    tvEdit.setText("完成");
                } else {
                    flEdit.setVisibility(View.GONE);
                    flNoEdit.setVisibility(View.VISIBLE);
                    tvEdit.setText("编辑");
                }
                break;
            //结算
            case R.id.ll_pay:
                // The selection is collected twice, so the payment page receives a fresh list
                // built at the moment of the tap.
                if (getSelectGoodsIds().size() > 0) {
                    //跳转去支付页面
                    YuZhiFuOrderActivity.actionStart(this, getSelectGoodsIds());
                } else {
                    ToastUtil.showShort(this, "请选择您要购买的商品");
                }
                break;
            case R.id.tv_cart_delete:
                // With nothing checked, a toast appears and no request is sent.
                List<Integer> selects = getSelectGoodsIds();
                if (selects.size() > 0) {
                    setDeleteGoods(selects);
                } else {
                    ToastUtil.showShort(this, "请选择您要删除的商品");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 删除商品接口
     *
     * @param goodsIds
     */
    public void setDeleteGoods(List<Integer> goodsIds) {
        // Builds and signs the request in the same way as loadCarData, with the selected ids
        // placed in the cart part. On success it reloads the cart, and the wait UI is dismissed
        // right after that reload starts, not when the reload finishes.
        TDialogUtil.showWaitUI(this);
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        final long time = System.currentTimeMillis();
        ReqDelCarGoods reqDelCarGoods = new ReqDelCarGoods();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId + "");
        reqDelCarGoods.setUser(userBean);
        ReqDelCarGoods.CartBean orderBean = new ReqDelCarGoods.CartBean();
        orderBean.setIds(goodsIds);
        reqDelCarGoods.setCart(orderBean);
        reqDelCarGoods.setSign(MD5Generator.aboutAddrSign(reqDelCarGoods, time));
        reqDelCarGoods.setTime(time);
        reqDelCarGoods.setAppKey(appKey);
        String json = JSONObject.toJSONString(reqDelCarGoods);

        HttpHelper.HttpPostJsonForMyShop("/buy/cart/del.do", json, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // Reads success and msg from the raw response JSON instead of mapping it to a
                // bean.
                boolean success = JSONObject.parseObject(data).getBoolean("success");
                if (success) {
                    ToastUtil.showShort(mContext, "商品删除成功");
                    loadCarData();
                } else {
                    String message = JSONObject.parseObject(data).getString("msg");
                    ToastUtil.showShort(mContext, message + "");
                }
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(mContext, "网络异常，请稍后重试～～");
                TDialogUtil.dismissWaitUI();

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(PayEvent event) {
        Logger.e(TAG, "event---->" + event.getClass().getSimpleName());
        finish();
    }
}
