/*
 * Shows a confirm-order screen for the cart item ids passed in, then creates the orders and pays
 * for them through Ping++. init binds the goods list and the address header, then calls
 * createYuZhiFuOrderInfo_sigma, which fills the goods list, the address fields and the total. Once
 * addrId is at least 1, a tap on pay runs createOrder_Sigma, which stores orderIds and payAmount
 * and opens the pay-type dialog. The choice made there calls getPayCharge_Sigma, which hands the
 * charge to Pingpp. The payment result returns in onActivityResult and is shown by showMsg, whose
 * dialog posts a PayEvent and finishes the screen.
 */
package com.brilavan.superstar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.shopcar.OrderCartDataAdapter;
import com.brilavan.superstar.adapter.shopcar.OrderCartDataAdapter_Sigma;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.orderinfo.ResRecipientAddressBean;
import com.brilavan.superstar.entity.shopcar.ChargeVo;
import com.brilavan.superstar.entity.shopcar.ReqCreateOrder;
import com.brilavan.superstar.entity.shopcar.ReqYuZhifuOrder;
import com.brilavan.superstar.entity.shopcar.RequestRPCPayCharge;
import com.brilavan.superstar.entity.shopcar.ResCreateOrder;
import com.brilavan.superstar.entity.shopcar.ResYuZhiFuBean;
import com.brilavan.superstar.entity.shopcar.ResYuZhiFuOrderInfo;
import com.brilavan.superstar.entity.shopcar.ResponseJiesuan;
import com.brilavan.superstar.entity.useraddr.AddrInfoBean;
import com.brilavan.superstar.entity.useraddr.RequestGetAddrs;
import com.brilavan.superstar.entity.useraddr.ResponseDefAddr;
import com.brilavan.superstar.event.AddrChangeInfo;
import com.brilavan.superstar.event.PayEvent;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.sigma.SignUtils;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.dialog.CommentPayDialog;
import com.brilavan.superstar.widget.dialog.CommentPayResultDialog;
import com.pingplusplus.android.Pingpp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Three paths write the address state (addrName, addrPhone, addr, addrId): the firm-order
 * response, the default-address reload and a result from the address picker. Whichever writes last
 * wins. addrId is the value createOrder_Sigma sends.
 */
public class YuZhiFuOrderActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.rcv_goods)
    LRecyclerView rcvGoods;
    @InjectView(R.id.tv_total_payment)
    TextView tvTotalPayment;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.activity_yu_zhi_fu_order)
    LinearLayout activityYuZhiFuOrder;


    /**
     * Starts empty and is handed to mDataAdapter_Sigma in init. The rows shown after loading come
     * from setDataList in the firm-order callback.
     */
    private List<ResponseJiesuan.ResultBean.OrdersBean> cartShopDateList;
    private OrderCartDataAdapter mDataAdapter;
    private OrderCartDataAdapter_Sigma mDataAdapter_Sigma;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private View headerView;
    private LinearLayout llGoodsReceiptInfo;
    private TextView tvReceiptName;
    private TextView tvReceiverNumber;
    private TextView tvReceiptAddress;
    private String addrName;
    private String addrPhone;
    private String addr;
    /**
     * 0 means no address has been chosen. onClick refuses to create orders while the value is
     * below 1.
     */
    private int addrId = 0;
    /**
     * Kept so that the charge callbacks can close the pay-type dialog once the charge request
     * ends.
     */
    private CommentPayDialog commentPayDialog;
    /**
     * Sum of the created orders' pay amounts, formatted with two decimals, for example "15.50".
     * onSelect goes on only when it is non-empty, and getPayCharge sends it as the payment amount.
     */
    private String payAmount;
    private TextView tv_empty_address;

    /**
     * Ids of the orders made by the last create-order call, in response order. The charge methods
     * join them into one order number.
     */
    private List<Integer> orderIds;

    /**
     * The ids travel in the extras under the key "ids", which init reads back with
     * getIntegerArrayList. init expects them to be present, because the firm-order request
     * iterates them.
     */
    public static void actionStart(Context context, ArrayList<Integer> ids) {
        Intent intent = new Intent(context, YuZhiFuOrderActivity.class);
        Bundle b = new Bundle();
        b.putIntegerArrayList("ids", ids);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * Cart item ids from the starting intent. They are sent as strings in the firm-order request
     * and as the Integer list itself in the create-order request.
     */
    private ArrayList<Integer> ids;

    @Override
    protected Object getContentId() {
        return R.layout.activity_yu_zhi_fu_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitleName.setText("确认订单");
        ids = getIntent().getExtras().getIntegerArrayList("ids");
        ivBack.setOnClickListener(this);
        cartShopDateList = new ArrayList<>();
        //Adapter_sigma
        mDataAdapter_Sigma = new OrderCartDataAdapter_Sigma(this, cartShopDateList);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter_Sigma);
        rcvGoods.setAdapter(mLRecyclerViewAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rcvGoods.setLayoutManager(linearLayoutManager);
        // There is no paging: the whole list comes from one firm-order response, so
        // pull-to-refresh is off and no-more is set from the start.
        rcvGoods.setPullRefreshEnabled(false);
        rcvGoods.setNoMore(true);

        // Inflated with a null parent, so layout attributes on the root of part_receive_address
        // are not applied here.
        headerView = LayoutInflater.from(this).inflate(R.layout.part_receive_address, null);
        mLRecyclerViewAdapter.addHeaderView(headerView);
        llGoodsReceiptInfo = (LinearLayout) headerView.findViewById(R.id.ll_goods_receipt_info);
        tv_empty_address = (TextView) headerView.findViewById(R.id.tv_empty_address);
        tvReceiptName = (TextView) headerView.findViewById(R.id.tv_receipt_name);
        tvReceiverNumber = (TextView) headerView.findViewById(R.id.tv_receiver_number);
        tvReceiptAddress = (TextView) headerView.findViewById(R.id.tv_receipt_address);
        // A tap on the address block opens the address picker, and its answer comes back in
        // onActivityResult.
        llGoodsReceiptInfo.setOnClickListener(this);

        tvPay.setOnClickListener(this);
        createYuZhiFuOrderInfo_sigma();
    }


    //解算接口-sigma
    public void createYuZhiFuOrderInfo_sigma() {
        long userId = mShareUtils.getUserId();
        TDialogUtil.showWaitUI(mContext);
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        ReqYuZhifuOrder yuZhifuOrder = new ReqYuZhifuOrder();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId + "");
        yuZhifuOrder.setUser(userBean);

        ReqYuZhifuOrder.CartBean cartBean = new ReqYuZhifuOrder.CartBean();
        ArrayList<String> strs = new ArrayList<>();
        for (Integer integer : ids) {
            strs.add(integer.toString());
        }
        cartBean.setIds(strs);
        yuZhifuOrder.setCart(cartBean);
        String sign = MD5Generator.aboutAddrSign(yuZhifuOrder, time);
        yuZhifuOrder.setSign(sign);
        yuZhifuOrder.setTime(time);
        yuZhifuOrder.setAppKey(appKey);
        final String json = JSONObject.toJSONString(yuZhifuOrder);

        HttpHelper.HttpPostJsonForMyShop("/buy/order/firmOrder.do", json, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ResponseJiesuan responseJiesuan = FastJsonUtil.JsonToBean(data, ResponseJiesuan.class);
                if (responseJiesuan.isSuccess()) {
                    List<ResponseJiesuan.ResultBean.OrdersBean> orders = responseJiesuan.getResult().getOrders();
                    // Only the first order's recipient address is shown. With no orders, the
                    // address counts as missing.
                    ResponseJiesuan.ResultBean.OrdersBean.RecipientAddressBean recipientAddressBean = (orders == null || orders.isEmpty()) ? null : orders.get(0).getRecipientAddress();
                    // A missing address, or one with an empty address string, shows the
                    // empty-address hint and leaves addrId as it was. Pay therefore stays blocked
                    // while addrId is still 0.
                    if (recipientAddressBean == null || StringUtil.isEmpty(recipientAddressBean.getAddress())) {
                        tv_empty_address.setVisibility(View.VISIBLE);
                    } else {
                        tv_empty_address.setVisibility(View.GONE);
                        addrName = recipientAddressBean.getName();
                        tvReceiptName.setText(addrName);
                        addrPhone = recipientAddressBean.getPhone();
                        tvReceiverNumber.setText(addrPhone);
                        addr = recipientAddressBean.getAddress();
                        tvReceiptAddress.setText("收货地址：" + addr);
                        addrId = recipientAddressBean.getId();
                    }
                    // Same list as orders above. Each entry becomes one row of the goods list,
                    // below the address header.
                    List<ResponseJiesuan.ResultBean.OrdersBean> items = responseJiesuan.getResult().getOrders();
                    if (items != null && items.size() > 0) {
                        mDataAdapter_Sigma.setDataList(items);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        // The total is what the orders of all shops together cost, as createOrder_Sigma
                        // sums it for the charge.
                        Double payTotal = 0.0;
                        for (ResponseJiesuan.ResultBean.OrdersBean order : items) {
                            // payAmount is a decimal string per order. For example, "12.5" and "3"
                            // add up to 15.5, which is shown as "15.50". A string that
                            // Double.parseDouble cannot read throws NumberFormatException.
                            payTotal = payTotal + Double.parseDouble(order.getPayAmount());
                        }
                        tvTotalPayment.setText(new DecimalFormat("#0.00").format(payTotal));
                    } else {
                        ToastUtil.showShort(mContext, "没有数据～～～");
                    }
                } else {
                    ToastUtil.showShort(mContext, "后台数据出错～～");
                }
                // Reached on both response branches, so the wait UI closes whether or not any
                // orders came back.
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(mContext, "网络异常，请稍后重试～～");
                TDialogUtil.dismissWaitUI();
            }
        });
    }


    //获取默认收货地址
    private void loadDefAddrData() {
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();


        RequestGetAddrs getAddrs = new RequestGetAddrs();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId + "");
        getAddrs.setUser(userBean);
        String sign = MD5Generator.aboutAddrSign(getAddrs, time);
        getAddrs.setSign(sign);
        getAddrs.setTime(time);
        getAddrs.setAppKey(appKey);
        String json = JSONObject.toJSONString(getAddrs);

        HttpHelper.HttpPostJsonForMyShop("/buy/addr/getDef.do", json, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ResponseDefAddr defAddr = FastJsonUtil.JsonToBean(data, ResponseDefAddr.class);

                // A failed response or a null result shows the empty-address hint but keeps the
                // earlier addrId.
                if (defAddr.isSuccess() && defAddr.getResult() != null) {
                    AddrInfoBean addrInfoBean = defAddr.getResult();
                    tv_empty_address.setVisibility(View.GONE);
                    addrName = addrInfoBean.getName();
                    tvReceiptName.setText(addrName);
                    addrPhone = addrInfoBean.getPhone();
                    tvReceiverNumber.setText(addrPhone);
                    addr = addrInfoBean.getAddress();
                    tvReceiptAddress.setText("收货地址：" + addr);
                    addrId = addrInfoBean.getId();
                } else {
                    tv_empty_address.setVisibility(View.VISIBLE);
                    ToastUtil.showShort(mContext, "未获取默认收货地址，请自行选择");
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    tv_empty_address.setVisibility(View.GONE);
                    addrName = data.getStringExtra("addrName");
                    tvReceiptName.setText(addrName);
                    addrPhone = data.getStringExtra("addrPhone");
                    tvReceiverNumber.setText(addrPhone);
                    addr = data.getStringExtra("addr");
                    tvReceiptAddress.setText("收货地址：" + addr);
                    // A missing addrId extra gives 0, which keeps the pay button blocked.
                    addrId = data.getIntExtra("addrId", 0);
                    break;
            }
        }

        // Only a RESULT_OK result from the payment screen is shown. Any other result code shows
        // nothing and leaves the screen open.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                //支付页面返回处理
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");

                showMsg(result, errorMsg, extraMsg);
            }
        }
    }


    /**
     * Turns a payment result word into a dialog title and message. The dialog's button reports the
     * outcome and leaves the screen. title stays final so that the click listener can test the raw
     * word rather than the translated str.
     */
    public void showMsg(final String title, String msg1, String msg2) {
        // A word that is not mapped, such as the request-error title passed by the charge methods,
        // keeps its own text and leaves msg1 unchanged.
        String str = title;
        if ("success".equals(title)) {
            str = "支付成功";
            msg1 = "您已成功支付";
        } else if ("cancel".equals(title)) {
            str = "支付取消";
            msg1 = "您取消了支付";
        } else if ("fail".equals(title)) {
            str = "支付失败";
            msg1 = "您支付失败了";
        } else if ("invalid".equals(title)) {
            str = "支付失败";
            msg1 = "你的手机不支持支付";
        }
        // For example, "success" opens OrderManagerActivity with 2 and posts PAY_SUCCESS. "fail"
        // and "cancel" open it with 1 and post PAY_FAIL or PAY_CANCLE. Any other title, including
        // the request-error one, opens it with 1 and posts PAY_INVALID.
        CommentPayResultDialog payResultDialog = new CommentPayResultDialog(this, str, msg1, new CommentPayResultDialog.OnClickListener() {
            @Override
            public void onClick() {
                PayEvent payEvent = new PayEvent();

                if ("success".equals(title)) {
                    payEvent.setPayStatus(PayEvent.PAY_SUCCESS);
                    OrderManagerActivity.actionStart(mContext, 2);
                } else if ("fail".equals(title)) {
                    OrderManagerActivity.actionStart(mContext, 1);
                    payEvent.setPayStatus(PayEvent.PAY_FAIL);
                } else if ("cancel".equals(title)) {
                    OrderManagerActivity.actionStart(mContext, 1);
                    payEvent.setPayStatus(PayEvent.PAY_CANCLE);
                } else {
                    OrderManagerActivity.actionStart(mContext, 1);
                    payEvent.setPayStatus(PayEvent.PAY_INVALID);
                }
                // Posted to the default EventBus after the order list has been started. finish
                // then closes this screen whatever the result.
                EventBus.getDefault().post(payEvent);
                finish();
            }
        });
        payResultDialog.show();
    }


    //创建订单!!!sigma
    private void createOrder_Sigma() {
        TDialogUtil.showWaitUI(this);
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        ReqCreateOrder CreateOrder = new ReqCreateOrder();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId + "");
        CreateOrder.setUser(userBean);

        ReqCreateOrder.CartBean cartBean = new ReqCreateOrder.CartBean();
        cartBean.setIds(ids);
        CreateOrder.setCart(cartBean);

        ReqCreateOrder.AddrBean addrBean = new ReqCreateOrder.AddrBean();
        // onClick checks that addrId is at least 1 before it calls this method.
        addrBean.setId(addrId);
        CreateOrder.setAddr(addrBean);

        String sign = MD5Generator.aboutAddrSign(CreateOrder, time);
        CreateOrder.setSign(sign);
        CreateOrder.setTime(time);
        CreateOrder.setAppKey(appKey);
        final String json = JSONObject.toJSONString(CreateOrder);

        HttpHelper.HttpPostJsonForMyShop("/buy/order/add.do", json, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ResCreateOrder resCreateOrder = FastJsonUtil.JsonToBean(data, ResCreateOrder.class);
                if (resCreateOrder.isSuccess()) {
                    List<ResCreateOrder.ResultBean> resultBeenlist = resCreateOrder.getResult();
                    Double payTotal = 0.0;
                    // Replaced on every success, so a second create call drops the ids from the
                    // first.
                    orderIds = new ArrayList<>();
                    for (ResCreateOrder.ResultBean resultBean : resultBeenlist) {
                        // For example, two results with amounts "20" and "9.9" and ids 101 and 102
                        // give payAmount "29.90" and orderIds [101, 102].
                        payTotal = payTotal + Double.parseDouble(resultBean.getPayAmount());
                        orderIds.add(Integer.valueOf(resultBean.getId()));
                    }
                    payAmount = new DecimalFormat("#0.00").format(payTotal);
                    commentPayDialog = new CommentPayDialog(YuZhiFuOrderActivity.this, new CommentPayDialog.OnSelectPayTypeListener() {
                        @Override
                        public void onSelect(String PayType) {
                            if (!StringUtil.isEmpty(payAmount)) {
                                if (PayType.equals("alipay")) {
                                    getPayCharge_Sigma("alipay");
                                } else if (PayType.equals("wx")) {
                                    getPayCharge_Sigma("wx");
                                } else {
                                    showMsg("cancel", "", "");
                                }
                            }
                        }
                    });
                    commentPayDialog.show();
                } else {
                    ToastUtil.showShort(getApplicationContext(), "数据出错");
                }
                // Closes the wait UI while the pay dialog stays up. The charge call opens its own
                // wait UI.
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(getApplicationContext(), "访问出错");
                TDialogUtil.dismissWaitUI();
            }
        });
    }

    //内部访问Charge_Sigma
    private void getPayCharge_Sigma(String channel) {
        TDialogUtil.showWaitUI(mContext);
        long uid = mShareUtils.getUserId();
        String Token = mShareUtils.getUserToken();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        ChargeVo chargeVo = new ChargeVo();
        chargeVo.setApp_key(appKey);
        chargeVo.setTime(time);
        chargeVo.setChannel(channel);
        chargeVo.setClientIp("127.0.0.1");
        chargeVo.setSubject("超级巨星");
        chargeVo.setBody("商品");
        chargeVo.setCa_url("www.baidu.com");
        chargeVo.setSc_url("www.ifeng.com");
        StringBuilder sb = new StringBuilder();
        // Order ids are joined with "M". For example, [101, 102] builds "101M102M", and removing
        // the last character gives "101M102". With an empty orderIds, deleteCharAt(-1) throws
        // StringIndexOutOfBoundsException.
        for (Integer orderId : orderIds) {
            sb.append(orderId + "M");
        }
        sb.deleteCharAt(sb.length() - 1);
        chargeVo.setOrderNo(sb.toString());

        String sign = SignUtils.getSign_ChargeVo(chargeVo);
        chargeVo.setSign(sign);

        String json = JSONObject.toJSONString(chargeVo);

        HttpHelper.HttpPostJsonNeedUidAndToken("/user/goods/getCharge4Shop", json, uid, Token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // A null body is handled like a failure: the error dialog opens, and the pay
                // dialog and wait UI close.
                if (data == null) {
                    showMsg("请求出错", "请检查URL", "URL无法获取charge");
                    if (commentPayDialog != null) {
                        commentPayDialog.dismiss();
                    }
                    TDialogUtil.dismissWaitUI();
                } else {
                    JSONObject jsonObj = JSON.parseObject(data);
                    // Boolean.TRUE.equals holds only for a JSON boolean true. A missing field,
                    // false or a string value all count as failure.
                    Boolean ok = Boolean.TRUE.equals(jsonObj.get("success"));
                    if (ok) {
                        String charge = data;
                        Logger.e("charge", charge);
                        Pingpp.createPayment((Activity) mContext, charge, "qwalletapp_YOUR_APP_ID");
                    } else {
                        showMsg("请求出错", "获取支付信息失败", null);
                    }
                    // Both branches close the pay dialog and the wait UI. After a failed charge,
                    // the error dialog stays, and its button finishes the screen.
                    if (commentPayDialog != null) {
                        commentPayDialog.dismiss();
                    }
                    TDialogUtil.dismissWaitUI();
                }
            }

            @Override
            public void onFailure(String msg) {
                showMsg("请求出错", "请检查URL", "URL无法获取charge");
                if (commentPayDialog != null) {
                    commentPayDialog.dismiss();
                }
                TDialogUtil.dismissWaitUI();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                if (addrId < 1) {
                    ToastUtil.showShort(this, "请选择收货地址");
                } else {
                    createOrder_Sigma();
                }

                break;
            case R.id.ll_goods_receipt_info:
                ToastUtil.showShort(this, "请选择收货地址");
                MyAddressActivity.actionStartForResult(this, addrId);
                break;

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(AddrChangeInfo event) {
        Logger.e(TAG, "event---->" + event.getClass().getSimpleName());
        switch (event.getChangeInfo()) {
            case AddrChangeInfo.Change_EDIT:
                loadDefAddrData();
                break;
            case AddrChangeInfo.Change_DEL:
                loadDefAddrData();
                break;
        }

    }


    //解算接口
    public void createYuZhiFuOrderInfo_atom() {
        long userId = mShareUtils.getUserId();

        TDialogUtil.showWaitUI(mContext);

        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();


        ReqYuZhifuOrder yuZhifuOrder = new ReqYuZhifuOrder();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId + "");
        yuZhifuOrder.setUser(userBean);

        ReqYuZhifuOrder.CartBean cartBean = new ReqYuZhifuOrder.CartBean();
        ArrayList<String> strs = new ArrayList<>();
        for (Integer integer : ids) {
            strs.add(integer.toString());
        }
        cartBean.setIds(strs);
        yuZhifuOrder.setCart(cartBean);
        String sign = MD5Generator.aboutAddrSign(yuZhifuOrder, time);
        yuZhifuOrder.setSign(sign);
        yuZhifuOrder.setTime(time);
        yuZhifuOrder.setAppKey(appKey);
        final String json = JSONObject.toJSONString(yuZhifuOrder);
        HttpHelper.HttpPostJsonForMyShop("/buy/order/firmOrder.do", json, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ResYuZhiFuOrderInfo yuZhiFuOrderInfo = FastJsonUtil.JsonToBean(data, ResYuZhiFuOrderInfo.class);
                if (yuZhiFuOrderInfo.isSuccess()) {

                    // The address comes from the first result entry.
                    ResRecipientAddressBean resRecipientAddressBean = yuZhiFuOrderInfo.getResult().get(0).getRecipientAddress();
                    if (resRecipientAddressBean == null || StringUtil.isEmpty(resRecipientAddressBean.getAddress())) {
                        tv_empty_address.setVisibility(View.VISIBLE);
                    } else {
                        tv_empty_address.setVisibility(View.GONE);
                        addrName = resRecipientAddressBean.getName();
                        tvReceiptName.setText(addrName);
                        addrPhone = resRecipientAddressBean.getPhone();
                        tvReceiverNumber.setText(addrPhone);
                        addr = resRecipientAddressBean.getAddress();
                        tvReceiptAddress.setText("收货地址：" + addr);
                        addrId = resRecipientAddressBean.getId();
                    }

                    List<ResYuZhiFuBean> list = yuZhiFuOrderInfo.getResult();
                    if (list != null && list.size() > 0) {
                        mDataAdapter.setDataList(list);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        // Only the first entry's amount is shown. For example, entries of "20" and
                        // "9.9" show "20".
                        tvTotalPayment.setText(list.get(0).getPayAmount());
                    } else {
                        ToastUtil.showShort(mContext, "没有数据～～～");
                    }
                } else {
                    ToastUtil.showShort(mContext, "数据出错～～");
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


    //创建订单
    private void createOrder() {
        TDialogUtil.showWaitUI(this);
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        ReqCreateOrder CreateOrder = new ReqCreateOrder();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId + "");
        CreateOrder.setUser(userBean);

        ReqCreateOrder.CartBean cartBean = new ReqCreateOrder.CartBean();
        cartBean.setIds(ids);
        CreateOrder.setCart(cartBean);

        ReqCreateOrder.AddrBean addrBean = new ReqCreateOrder.AddrBean();
        addrBean.setId(addrId);
        CreateOrder.setAddr(addrBean);

        String sign = MD5Generator.aboutAddrSign(CreateOrder, time);
        CreateOrder.setSign(sign);
        CreateOrder.setTime(time);
        CreateOrder.setAppKey(appKey);
        final String json = JSONObject.toJSONString(CreateOrder);
        HttpHelper.HttpPostJsonForMyShop("/buy/order/add.do", json, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ResCreateOrder resCreateOrder = FastJsonUtil.JsonToBean(data, ResCreateOrder.class);
                if (resCreateOrder.isSuccess()) {
                    List<ResCreateOrder.ResultBean> resultBeenlist = resCreateOrder.getResult();
                    Double payTotal = 0.0;
                    orderIds = new ArrayList<>();
                    for (ResCreateOrder.ResultBean resultBean : resultBeenlist) {
                        payTotal = payTotal + Double.parseDouble(resultBean.getPayAmount());
                        orderIds.add(Integer.valueOf(resultBean.getId()));
                    }
                    payAmount = new DecimalFormat("#0.00").format(payTotal);
                    commentPayDialog = new CommentPayDialog(YuZhiFuOrderActivity.this, new CommentPayDialog.OnSelectPayTypeListener() {
                        @Override
                        public void onSelect(String PayType) {
                            if (!StringUtil.isEmpty(payAmount)) {
                                if (PayType.equals("alipay")) {
                                    getPayCharge("alipay");
                                } else if (PayType.equals("wx")) {
                                    getPayCharge("wx");
                                } else {
                                    showMsg("cancel", "", "");
                                }
                            }
                        }
                    });
                    commentPayDialog.show();
                } else {
                    ToastUtil.showShort(getApplicationContext(), "数据出错");
                }
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(getApplicationContext(), "访问出错");
                TDialogUtil.dismissWaitUI();
            }
        });
    }

    //内部访问Charge
    private void getPayCharge(String channel) {
        //请求服务器，生成charge，传给ping++
        TDialogUtil.showWaitUI(mContext);
        long uid = mShareUtils.getUserId();
        String Token = mShareUtils.getUserToken();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        RequestRPCPayCharge verificationCode = new RequestRPCPayCharge();


        RequestRPCPayCharge.ParamsBean paramsBean = new RequestRPCPayCharge.ParamsBean();
        RequestRPCPayCharge.PingPPChargeBean pingPPChargeBean = new RequestRPCPayCharge.PingPPChargeBean();
        pingPPChargeBean.setChannel(channel);
        pingPPChargeBean.setClientIp("127.0.0.1");
        pingPPChargeBean.setSubject("超级巨星");
        pingPPChargeBean.setPaymentAmount(payAmount);
        StringBuilder sb = new StringBuilder();
        for (Integer orderId : orderIds) {
            sb.append(orderId + "M");
        }
        // Same "M" join as in getPayCharge_Sigma, so [101, 102] becomes "101M102".
        sb.deleteCharAt(sb.length() - 1);
        pingPPChargeBean.setOrderNo(sb.toString());
        paramsBean.setPingPPCharge(pingPPChargeBean);
        RequestRPCPayCharge.UserMetaBean userMetaBean = new RequestRPCPayCharge.UserMetaBean();
        userMetaBean.setToken(Token);
        userMetaBean.setUid(uid + "");
        paramsBean.setUser_meta(userMetaBean);

        // The sign is taken over paramsBean while only the charge and user meta are set. Sign,
        // time and app key are added afterwards.
        String sign = MD5Generator.aboutAddrSign(paramsBean, time);
        paramsBean.setSign(sign);
        paramsBean.setTime(time);
        paramsBean.setApp_key(appKey);
        verificationCode.setParams(paramsBean);
        verificationCode.setMethod("getCharge4Shop");
        String json = JSONObject.toJSONString(verificationCode);
        HttpHelper.HttpPostJsonRPC("/pingPP", json, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                if (data == null) {
                    showMsg("请求出错", "请检查URL", "URL无法获取charge");
                } else {
                    JSONObject jsonObj = JSON.parseObject(data);
                    // A response without a result starts no payment and shows no message. Only the
                    // pay dialog and the wait UI are closed.
                    if (jsonObj.get("result") != null) {
                        String charge = jsonObj.getJSONObject("result").toJSONString();
                        Logger.e("charge", charge);
                        Pingpp.createPayment((Activity) mContext, charge, "qwalletapp_YOUR_APP_ID");
                    }
                    if (commentPayDialog != null) {
                        commentPayDialog.dismiss();
                    }
                    TDialogUtil.dismissWaitUI();
                }
            }

            @Override
            public void onFailure(String msg) {
                showMsg("请求出错", "请检查URL", "URL无法获取charge");
                if (commentPayDialog != null) {
                    commentPayDialog.dismiss();
                }
                TDialogUtil.dismissWaitUI();
            }
        });
    }

}
