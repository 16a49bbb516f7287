/*
 * Shows one shop order loaded from the server and drives the actions its status allows: pay,
 * cancel, confirm receipt, view logistics or open after-sales. init reads the order id and status
 * passed by actionStart and sets provisional labels on the two action buttons, tv1 and tv2. It
 * then calls loadData, whose reply dataBindView uses to fill the views and to overwrite
 * OrderStatus, kuaiDiCom, kuaiDiNo and payAmount. onClick reads that shared state, so the buttons
 * follow the last status received. Payment runs through a channel dialog, a charge request and
 * Pingpp.createPayment, and its outcome returns through onActivityResult to showMsg, which posts
 * an OrderChangeInfo event and finishes on success.
 */
package com.brilavan.superstar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.order.OrderGoodsItemAdapter;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.orderinfo.OrderIdBean;
import com.brilavan.superstar.entity.orderinfo.RequestOkOrCancleOrder;
import com.brilavan.superstar.entity.orderinfo.RequestOrderDetail;
import com.brilavan.superstar.entity.orderinfo.ResGoodsItemsBean;
import com.brilavan.superstar.entity.orderinfo.ResOrderDetail;
import com.brilavan.superstar.entity.orderinfo.ResRecordsBeanOrder;
import com.brilavan.superstar.entity.shopcar.ChargeVo;
import com.brilavan.superstar.entity.shopcar.RequestRPCPayCharge;
import com.brilavan.superstar.event.OrderChangeInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.sigma.SignUtils;
import com.brilavan.superstar.util.DateFormatUtil;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.dialog.CommentPayDialog;
import com.brilavan.superstar.widget.dialog.CommentPayResultDialog;
import com.brilavan.superstar.widget.view.MyListView;
import com.pingplusplus.android.Pingpp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;//订单状态
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_shouhuo)
    TextView tvShouhuo;//收货人
    @InjectView(R.id.tv_receipt_name)
    TextView tvReceiptName;//收货人
    @InjectView(R.id.tv_receiver_number)
    TextView tvReceiverNumber;//收货人电话
    @InjectView(R.id.tv_receipt_address)
    TextView tvReceiptAddress;//收货人地址
    @InjectView(R.id.iv_shop)
    ImageView ivShop;
    @InjectView(R.id.tv_store_name)
    TextView tvStoreName;//专卖店名字
    @InjectView(R.id.tv_kefu)
    TextView tvKefu;//客服
    @InjectView(R.id.mlv_goods)
    MyListView mlvGoods;
    @InjectView(R.id.tv_yunfei)
    TextView tvYunfei;//运费
    @InjectView(R.id.tv_total_price)
    TextView tvTotalPrice;//合计价格
    @InjectView(R.id.tv_no_temp)
    TextView tvNoTemp;//编号
    @InjectView(R.id.tv_no)
    TextView tvNo;//编号
    @InjectView(R.id.tv_time_temp)
    TextView tvTimeTemp;//成交时间
    @InjectView(R.id.tv_time)
    TextView tvTime;//成交时间
    @InjectView(R.id.tv_sh)
    TextView tvSh;//售后服务
    @InjectView(R.id.tv_phone_en)
    TextView tvPhoneEn;//联系商家
    @InjectView(R.id.tv_reason_en)
    TextView tvReasonEn;
    @InjectView(R.id.tv_reason)
    TextView tvReason;//申请理由
    @InjectView(R.id.tv_phone)
    TextView tvPhone;//申请电话
    @InjectView(R.id.rl_shouhou)
    RelativeLayout rlShouhou;
    @InjectView(R.id.text)
    TextView text;
    @InjectView(R.id.tv_total)
    TextView tvTotal;//合计价格
    @InjectView(R.id.tv_2)
    TextView tv2;
    @InjectView(R.id.tv_1)
    TextView tv1;
    /**
     * Compared against "WaitPay", "Paid", "Sent", "AfterService" and "Evaluate". It is set first
     * from the intent, then overwritten by each loaded reply, and onClick branches on it.
     */
    private String OrderStatus;
    /**
     * Stays 0 when the starting intent has no "orderId" extra. It is sent with every request this
     * screen makes.
     */
    private int orderId;
    /**
     * Taken from the last reply. While it is empty, a channel chosen in the pay dialog does
     * nothing.
     */
    private String payAmount;

    /**
     * Kept so the charge callbacks can dismiss the dialog that started the payment. It is null
     * until the first pay click.
     */
    private CommentPayDialog commentPayDialog;

    /**
     * Express company and tracking number from the reply. When the company is empty, the logistics
     * button shows a toast instead of opening the logistics screen.
     */
    private String kuaiDiCom;
    private String kuaiDiNo;
    /**
     * //详情
     */
    public static void actionStart(Context context,int orderId,String OrderStatus) {
        // Both extras use the keys that init reads back, so the names here and in init must match.
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("OrderStatus",OrderStatus);
        context.startActivity(intent);
    }

    @Override
    protected Object getContentId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        orderId = getIntent().getIntExtra("orderId",0);
        OrderStatus = getIntent().getStringExtra("OrderStatus");
        // Listeners are set before any data arrives, so a click before the reply acts on the
        // status from the intent.
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // These labels are provisional, and dataBindView makes the same choice again once the
        // server's status is known. For "AfterService" the title set here differs from the one set
        // there. Any other status keeps the layout's default texts.
        if ("WaitPay".equals(OrderStatus)) {
            tvTitleName.setText("待支付订单");
            tv1.setText("付款");
            tv2.setText("取消订单");
        } else if ("Paid".equals(OrderStatus)) {
            tvTitleName.setText("待发货");
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        } else if ("Sent".equals(OrderStatus)) {
            tvTitleName.setText("待收货订单");
            tv1.setText("确认收货");
            tv2.setText("查看物流");
        } else if ("AfterService".equals(OrderStatus)) {
            tvTitleName.setText("待售后");
            tv1.setText("售后");
            tv2.setVisibility(View.GONE);
        }
        loadData();
    }

    /**
     * Posts the user id and order id to the order detail endpoint. The result goes to dataBindView
     * only when the reply's success flag is true.
     */
    public void loadData() {
        // The wait dialog is closed on both callback paths, including when parsing or binding
        // throws.
        TDialogUtil.showWaitUI(this);

        long userId = mShareUtils.getUserId();
        String appKey = "android_YOUR_APP_KEY";
        long time = System.currentTimeMillis();

        RequestOrderDetail RequestOrderDetail = new RequestOrderDetail();
        RequestUserBean user = new RequestUserBean();
        user.setUserId(userId + "");
        RequestOrderDetail.setUser(user);
        OrderIdBean order = new OrderIdBean();
        order.setId(orderId);
        RequestOrderDetail.setOrder(order);

        // The sign is computed while sign, time and appKey are still unset on the request. The
        // same time value is then attached, so the timestamp sent matches the one signed.
        String sign = MD5Generator.aboutAddrSign(RequestOrderDetail, time);
        RequestOrderDetail.setSign(sign);
        RequestOrderDetail.setTime(time);
        RequestOrderDetail.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop("/buy/order/getByUser.do",
                JSONObject.toJSONString(RequestOrderDetail), OrderDetailActivity.this, new HttpCallBack() {
                    @Override
                    public void onSuccess(String msg, String results) {
                        // Any exception from parsing or from dataBindView is only logged. A
                        // malformed reply therefore leaves the views partly filled and the screen
                        // open.
                        try {
                            ResOrderDetail resMyOrder = FastJsonUtil.JsonToBean(results, ResOrderDetail.class);
                            if (resMyOrder.isSuccess()) {
                                dataBindView(resMyOrder.getResult());
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage());
                        }
                        TDialogUtil.dismissWaitUI();
                    }

                    @Override
                    public void onFailure(String msg) {
                        TDialogUtil.dismissWaitUI();
                    }
                });
    }

    public void dataBindView(ResRecordsBeanOrder resRecordsBeanOrder) {
        // Replaces the status taken from the intent, so later clicks follow the server's status.
        OrderStatus = resRecordsBeanOrder.getStatus();
        if ("WaitPay".equals(OrderStatus)) {
            tvTitleName.setText("待支付订单");
            tv1.setText("付款");
            tv2.setText("取消订单");
        } else if ("Paid".equals(OrderStatus)) {
            tvTitleName.setText("待发货");
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        } else if ("Sent".equals(OrderStatus)) {
            tvTitleName.setText("待收货订单");
            tv1.setText("确认收货");
            tv2.setText("查看物流");
        } else if ("AfterService".equals(OrderStatus)) {
            tvTitleName.setText("售后");
            tv1.setText("售后");
            tv2.setVisibility(View.GONE);
        }

        // The express info and recipient address are read without null checks. If the reply lacks
        // either one, an exception is thrown, loadData's catch logs it, and the views after that
        // point stay unfilled.
        kuaiDiCom = resRecordsBeanOrder.getExpressInfo().getExpressName();

        kuaiDiNo = resRecordsBeanOrder.getExpressInfo().getExpressSN();

        tvReceiptName.setText(resRecordsBeanOrder.getRecipientAddress().getName());
        tvReceiverNumber.setText(resRecordsBeanOrder.getRecipientAddress().getPhone());
        tvReceiptAddress.setText("收货地址：" + resRecordsBeanOrder.getRecipientAddress().getAddress());

        tvStoreName.setText(resRecordsBeanOrder.getAgentUserName());//代理店铺名字

        List<ResGoodsItemsBean> itemsBeens = resRecordsBeanOrder.getItems();
        // A new adapter is built on every bind, replacing any earlier list contents.
        OrderGoodsItemAdapter goodsItemAdapter = new OrderGoodsItemAdapter(mContext, itemsBeens);
        mlvGoods.setAdapter(goodsItemAdapter);

        // Postage is parsed only to test for zero, and the original string is what gets shown. For
        // example, "0.00" parses to 0 and shows the free-shipping label, while "8" shows "¥8". A
        // non-numeric string throws NumberFormatException, which loadData catches.
        if (resRecordsBeanOrder.getPostage() != null) {
            Double dd = Double.parseDouble(resRecordsBeanOrder.getPostage());
            if (dd!=0) {
                tvYunfei.setText("¥" + resRecordsBeanOrder.getPostage());
            } else {
                tvYunfei.setText("包邮");
            }

        } else {
            tvYunfei.setText("包邮");
        }

        // payAmount is stored for payment, but both price views show getTotalAmount.
        payAmount = resRecordsBeanOrder.getPayAmount();

        tvTotalPrice.setText("¥" + resRecordsBeanOrder.getTotalAmount());
        tvTotal.setText("¥" + resRecordsBeanOrder.getTotalAmount());


        tvNo.setText(resRecordsBeanOrder.getId() + "");
        tvTime.setText(DateFormatUtil.toLongTime(Long.valueOf(resRecordsBeanOrder.getOrderTime())));
        //判断是否含有下架商品
        int NumOfOffShell = getNumOfOffShelf(itemsBeens);
        // An unpaid order with at least one off-shelf item gets its pay button disabled. Nothing
        // in this class enables the button again.
        if(NumOfOffShell>0&&"WaitPay".equals(OrderStatus)){
            tv1.setEnabled(false);
        }
    }

    /**
     * Counts items whose goods status equals "OffShelf". For example, three items with two marked
     * OffShelf give 2, and an empty list gives 0. A null list, goods or status throws.
     */
    private int getNumOfOffShelf(List<ResGoodsItemsBean> itemsBeens){
        int num = 0;
        for(int i = 0;i < itemsBeens.size();i++){
            num += itemsBeens.get(i).getGoods().getStatus().equals("OffShelf")?1:0;
        }
        return num;
    }
    @Override
    public void onClick(View v) {
        // tv_2 and tv_1 act by the current OrderStatus. Statuses with no matching branch, such as
        // "Paid" and "AfterService", do nothing on either button.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_2:
                if ("WaitPay".equals(OrderStatus)) {//取消订单
                    setCancleOrder(orderId);
                } else if ("Paid".equals(OrderStatus)) {
                } else if ("Sent".equals(OrderStatus)) {//查看物流
                    if (StringUtil.isEmpty(kuaiDiCom)) {
                        ToastUtil.showShort(getApplicationContext(), "无快递信息");
                    } else {
                        OrderViewLogisticsActivity.actionStart(mContext, orderId, kuaiDiCom, kuaiDiNo);
                    }

                } else if ("Evaluate".equals(OrderStatus)) {

                }
                break;
            case R.id.tv_1:
                if ("WaitPay".equals(OrderStatus)) {//支付
                    // A new pay dialog is built on each click, replacing the reference that the
                    // charge callbacks dismiss.
                    commentPayDialog = new CommentPayDialog(OrderDetailActivity.this, new CommentPayDialog.OnSelectPayTypeListener() {
                        @Override
                        public void onSelect(String PayType) {
                            // With no loaded amount, the selection is ignored and no charge is
                            // requested.
                            if (StringUtil.isEmpty(payAmount))
                                return;
                            // Only "alipay" and "wx" request a charge. Any other value is treated
                            // as the user cancelling and shows the cancel result.
                            if (PayType.equals("alipay")) {
                                getPayCharge_Sigma("alipay");
                            } else if (PayType.equals("wx")) {
                                getPayCharge_Sigma("wx");
                            } else {
                                showMsg("cancel", "", "");
                            }
                        }
                    });
                    commentPayDialog.show();

                } else if ("Paid".equals(OrderStatus)) {

                }  else if ("Sent".equals(OrderStatus)) {//做收货
                    setOkOrder(orderId);
                } else if ("Evaluate".equals(OrderStatus)) {//售后申请
                    ApplyAfterSaleActivity.actionStart(mContext,orderId);
                }
                break;
        }
    }

    /**
     * Posts the user and order id to the cancel endpoint, signed the same way as loadData.
     */
    public void setCancleOrder(int orderId) {
        TDialogUtil.showWaitUI(this);

        long userId = mShareUtils.getUserId();
        String appKey = "android_YOUR_APP_KEY";
        long time = System.currentTimeMillis();

        RequestOkOrCancleOrder RequestOkOrCancleOrder = new RequestOkOrCancleOrder();
        RequestUserBean user = new RequestUserBean();
        user.setUserId(userId + "");
        RequestOkOrCancleOrder.setUser(user);
        RequestOkOrCancleOrder.OrderBean order = new RequestOkOrCancleOrder.OrderBean();
        order.setId(orderId);
        RequestOkOrCancleOrder.setOrder(order);

        String sign = MD5Generator.aboutAddrSign(RequestOkOrCancleOrder, time);
        RequestOkOrCancleOrder.setSign(sign);
        RequestOkOrCancleOrder.setTime(time);
        RequestOkOrCancleOrder.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop("/buy/order/cancel.do",
                JSONObject.toJSONString(RequestOkOrCancleOrder), OrderDetailActivity.this, new HttpCallBack() {
                    @Override
                    public void onSuccess(String msg, String results) {
                        // getBoolean returns a Boolean, so unboxing throws if the reply has no
                        // "success" key.
                        boolean success = JSONObject.parseObject(results).getBoolean("success");
                        if (success) {
                            ToastUtil.showShort(mContext, "取消订单成功");
                            OrderChangeInfo orderChangeInfo = new OrderChangeInfo();
                            // The event kind depends on the status when the reply arrives: an
                            // unpaid order reports a wait-pay cancellation, and any other status
                            // reports a wait-sent one. The event is posted before finish so
                            // subscribers can update.
                            if ("WaitPay".equals(OrderStatus)) {//待支付
                                orderChangeInfo.setChangeInfo(OrderChangeInfo.Change_CANCLE_WAIT_PAY);
                            } else {
                                orderChangeInfo.setChangeInfo(OrderChangeInfo.Change_CANCLE_WAIT_SENT);
                            }
                            EventBus.getDefault().post(orderChangeInfo);
                            finish();
                        } else {
                            // On failure the server's "msg" is shown. If that key is missing,
                            // string concatenation makes the toast read "null".
                            String msgg = JSONObject.parseObject(results).getString("msg");
                            ToastUtil.showShort(mContext, "" + msgg);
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

    /**
     * Confirms receipt of the order. A user id of 0 is taken as not logged in, and then no request
     * is sent.
     */
    public void setOkOrder(int orderId) {
        TDialogUtil.showWaitUI(mContext);

        long userId = mShareUtils.getUserId();
        String appKey = "android_YOUR_APP_KEY";
        long time = System.currentTimeMillis();

        if (userId == 0) {
            ToastUtil.showShort(mContext, "用户未登录");
            TDialogUtil.dismissWaitUI();
        } else {
            RequestOkOrCancleOrder RequestOkOrCancleOrder = new RequestOkOrCancleOrder();
            RequestUserBean user = new RequestUserBean();
            user.setUserId(userId + "");
            RequestOkOrCancleOrder.setUser(user);

            RequestOkOrCancleOrder.OrderBean order = new RequestOkOrCancleOrder.OrderBean();
            order.setId(orderId);
            RequestOkOrCancleOrder.setOrder(order);

            String sign = MD5Generator.aboutAddrSign(RequestOkOrCancleOrder, time);
            RequestOkOrCancleOrder.setSign(sign);
            RequestOkOrCancleOrder.setTime(time);
            RequestOkOrCancleOrder.setAppKey(appKey);
            HttpHelper.HttpPostJsonForMyShop("/buy/order/complete.do",
                    JSONObject.toJSONString(RequestOkOrCancleOrder), OrderDetailActivity.this, new HttpCallBack() {
                        @Override
                        public void onSuccess(String msg, String results) {
                            boolean success = JSONObject.parseObject(results).getBoolean("success");
                            if (success) {
                                ToastUtil.showShort(mContext, "确认收货");
                                OrderChangeInfo orderChangeInfo = new OrderChangeInfo();
                                // Posted before finish so subscribers learn the order has moved
                                // on.
                                orderChangeInfo.setChangeInfo(OrderChangeInfo.Change_OK_RECEICVE);
                                EventBus.getDefault().post(orderChangeInfo);
                                finish();
                            } else {
                                String msgg = JSONObject.parseObject(results).getString("msg");
                                ToastUtil.showShort(mContext, "" + msgg);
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
    }

    /**
     * Builds a ChargeVo for the chosen channel, signs it with SignUtils and posts it with the user
     * id and token. The whole reply is then used as the charge for Pingpp.
     */
    private void getPayCharge_Sigma(String channel) {
        TDialogUtil.showWaitUI(mContext);
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        String appKey = "android_YOUR_APP_KEY";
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
        // The order is identified only by its id. No amount is sent here, while getPayCharge sends
        // payAmount.
        chargeVo.setOrderNo(orderId + "");

        // The sign is computed from the filled ChargeVo, so every other field is set before it,
        // and sign is the last field set.
        String sign = SignUtils.getSign_ChargeVo(chargeVo);
        chargeVo.setSign(sign);

        String json = JSONObject.toJSONString(chargeVo);
        HttpHelper.HttpPostJsonNeedUidAndToken("/user/goods/getCharge4Shop", json, uid, token, OrderDetailActivity.this, new HttpCallBack() {

            @Override
            public void onSuccess(String msg, String results) {
                if (results == null) {
                    showMsg("请求出错", "请检查URL", "URL无法获取charge");
                    if (commentPayDialog != null) {
                        commentPayDialog.dismiss();
                    }
                    TDialogUtil.dismissWaitUI();
                } else {
                    // The whole reply, not a nested result, is passed as the charge. The pay
                    // dialog and the wait dialog are dismissed whether or not success is true.
                    boolean isSuccess = Boolean.TRUE.equals(JSON.parseObject(results).get("success"));
                    if (isSuccess==true) {
                        Logger.e("charge", results);
                        // The context is cast to Activity. Pingpp reports the outcome to
                        // onActivityResult under its payment request code.
                        Pingpp.createPayment((Activity) mContext, results, "qwalletapp_YOUR_APP_ID");
                    } else {
                        showMsg("请求出错", "获取支付信息失败", null);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment request code together with RESULT_OK is handled. Any other result is
        // ignored, and no dialog appears.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // data and its extras are read without null checks.
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                showMsg(result, errorMsg, extraMsg);
            }
        }

    }

    // 支付结果通知
    public void showMsg(final String title, String msg1, String msg2) {
        // Maps four known result words to fixed titles and texts. Any other title is shown as
        // given with msg1 as the body, and msg2 is never read. For example, showMsg("cancel", "",
        // "") from the pay dialog shows the cancel title, while the error calls show their own
        // title and msg1.
        String dialogTitle;
        String str;
        if ("success".equals(title)) {
            dialogTitle = "支付成功";
            str = "您已成功支付";
        } else if ("cancel".equals(title)) {
            dialogTitle = "支付取消";
            str = "您取消了支付";
        } else if ("fail".equals(title)) {
            dialogTitle = "支付失败";
            str = "您支付失败了";
        } else if ("invalid".equals(title)) {
            dialogTitle = "支付失败";
            str = "你的手机不支持支付";
        } else {
            dialogTitle = title;
            str = msg1;
        }
        // Only a "success" result posts the change event and closes the screen, and only when the
        // dialog's button is pressed. Other results leave the user on this page.
        CommentPayResultDialog payResultDialog = new CommentPayResultDialog(this, dialogTitle, str, new CommentPayResultDialog.OnClickListener() {
            @Override
            public void onClick() {
                if ("success".equals(title)) {
                    OrderChangeInfo payEvent = new OrderChangeInfo();
                    payEvent.setChangeInfo(200);
                    EventBus.getDefault().post(payEvent);
                    finish();
                }
            }
        });
        payResultDialog.show();
    }

    /**
     * Requests a charge as an RPC call to "/pingPP" with method "getCharge4Shop". It sends
     * payAmount and puts the user's token and uid inside the signed params. The charge given to
     * Pingpp is the reply's nested "result" object, not the whole reply.
     */
    private void getPayCharge(String channel) {
        TDialogUtil.showWaitUI(mContext);
        long uid = mShareUtils.getUserId();
        String Token = mShareUtils.getUserToken();
        String appKey = "android_YOUR_APP_KEY";
        long time = System.currentTimeMillis();

        RequestRPCPayCharge rpcPayChargeVo = new RequestRPCPayCharge();
        RequestRPCPayCharge.ParamsBean params = new RequestRPCPayCharge.ParamsBean();
        RequestRPCPayCharge.PingPPChargeBean pingPPCharge = new RequestRPCPayCharge.PingPPChargeBean();
        pingPPCharge.setChannel(channel);
        pingPPCharge.setClientIp("127.0.0.1");
        pingPPCharge.setSubject("超级巨星");
        pingPPCharge.setPaymentAmount(payAmount);
        pingPPCharge.setOrderNo(orderId + "");
        params.setPingPPCharge(pingPPCharge);

        RequestRPCPayCharge.UserMetaBean userMetaBean = new RequestRPCPayCharge.UserMetaBean();
        userMetaBean.setToken(Token);
        userMetaBean.setUid(uid + "");
        params.setUser_meta(userMetaBean);

        // params is signed while sign, time and app_key are still unset, and the same time is
        // stored afterwards.
        String sign = MD5Generator.aboutAddrSign(params, time);
        params.setSign(sign);
        params.setTime(time);
        params.setApp_key(appKey);

        rpcPayChargeVo.setParams(params);
        rpcPayChargeVo.setMethod("getCharge4Shop");

        HttpHelper.HttpPostJsonRPC("/pingPP", JSONObject.toJSONString(rpcPayChargeVo), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String results) {
                // When results is null the wait dialog stays open. When "result" is absent the
                // dialog closes and no message is shown.
                if (results == null)
                    showMsg("请求出错", "请检查URL", "URL无法获取charge");
                else {
                    String charge = null;
                    JSONObject jsonObject = JSON.parseObject(results);
                    if (jsonObject.get("result") != null) {
                        charge = jsonObject.getJSONObject("result").toJSONString();
                        Logger.e("charge", charge);
                        Pingpp.createPayment((Activity) mContext, charge, "qwalletapp_YOUR_APP_ID");
                    }
                    TDialogUtil.dismissWaitUI();
                }
            }

            @Override
            public void onFailure(String msg) {
                showMsg("请求出错", "请检查URL", "URL无法获取charge");
                TDialogUtil.dismissWaitUI();
            }
        });
    }
}
