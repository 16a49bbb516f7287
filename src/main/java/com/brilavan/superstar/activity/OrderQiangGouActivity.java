/*
 * Shows a confirm-order screen for buying one stock entry of one goods item, then takes the user
 * through order creation and payment. init reads goods, stock, count, version and agent user from
 * the Intent that actionStart filled, then fires the default-address request and the order-preview
 * request without waiting on either. Tapping pay needs an address id of at least 1. It creates the
 * order, keeps its id and pay amount, and opens a pay-type dialog; the choice requests a charge
 * that is handed to Pingpp. The payment outcome returns through onActivityResult to showMsg, whose
 * result dialog posts a PayEvent, opens the order list and finishes.
 */
package com.brilavan.superstar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.shopcar.YuZhiFuGoodsItemAdapter;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.shopcar.ChargeVo;
import com.brilavan.superstar.entity.shopcar.ReqCreateOrderOne;
import com.brilavan.superstar.entity.shopcar.ReqQiangGouOrder;
import com.brilavan.superstar.entity.shopcar.RequestRPCPayCharge;
import com.brilavan.superstar.entity.shopcar.ResCreateOrderOne;
import com.brilavan.superstar.entity.shopcar.ResQiangGouYuZhiFuOrderInfo;
import com.brilavan.superstar.entity.shopcar.ResYuZhiFuBean;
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
import com.brilavan.superstar.widget.view.MyListView;
import com.pingplusplus.android.Pingpp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener, and onClick dispatches on the view id.
 */
public class OrderQiangGouActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.ll_goods_receipt_info)
    LinearLayout llGoodsReceiptInfo;
    @InjectView(R.id.et_back)
    EditText etBack;
    @InjectView(R.id.mlv_goods)
    MyListView mlvGoods;
    @InjectView(R.id.tv_empty_address)
    TextView tvEmptyAddress;
    @InjectView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @InjectView(R.id.tv_order_count)
    TextView tvOrderCount;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.tv_xiaoji)
    TextView tvXiaoji;
    @InjectView(R.id.tv_yunfei)
    TextView tvYunfei;
    @InjectView(R.id.tv_total_payment)
    TextView tv_total_payment;
    /**
     * goodsId, stockId, count and version are set once in init from the Intent extras, defaulting
     * to 0 when an extra is missing. They are sent unchanged in both the preview and the
     * create-order request.
     */
    private long goodsId;
    private int stockId, count;
    private int version;
    private View headerView;
    /**
     * 0 means no address has been chosen, and tvPay only creates an order when addrId is at least
     * 1. It is overwritten by the default-address response, by the address picker's result, and by
     * reloads after address change events, so whichever of these arrives last decides the id.
     */
    private int addrId = 0;
    @InjectView(R.id.activity_yu_zhi_fu_order)
    LinearLayout activityYuZhiFuOrder;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_shouhuo)
    TextView tvShouhuo;
    @InjectView(R.id.tv_receipt_name)
    TextView tvReceiptName;
    @InjectView(R.id.tv_receiver_number)
    TextView tvReceiverNumber;
    @InjectView(R.id.tv_receipt_address)
    TextView tvReceiptAddress;
    @InjectView(R.id.iv_shop)
    ImageView ivShop;
    @InjectView(R.id.tv_store_name)
    TextView tvStoreName;
    /**
     * addrName, addrPhone and addr only hold the text shown in the address section. Of the
     * address, only addrId is sent with the order.
     */
    private String addrName;
    private String addrPhone;
    private String addr;
    /**
     * orderId and payAmount come from the create-order response. The charge request sends orderId
     * as its order number, and a pay-type choice is ignored while payAmount is empty.
     */
    private int orderId;
    private String payAmount;
    /**
     * Kept as a field so the charge callbacks can dismiss the pay-type dialog once they finish. It
     * is null until an order has been created.
     */
    private CommentPayDialog commentPayDialog;
    /**
     * Passed through from the launcher into the user part of the preview and create-order
     * requests.
     */
    private String agentUser;

    /**
     * The extra keys written here are the ones init reads back. "stock" carries the stock id and
     * "ver" the goods version. Renaming a key on one side only makes init see 0, or null for
     * agentUser.
     */
    public static void actionStart(Context context, long goodsId, int ver, int stock, int count, String agentUser) {
        Intent intent = new Intent(context, OrderQiangGouActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("stock", stock);
        intent.putExtra("count", count);
        intent.putExtra("ver", ver);
        intent.putExtra("agentUser", agentUser);
        context.startActivity(intent);
    }


    @Override
    protected Object getContentId() {
        return R.layout.activity_qianggou_yu_zhi_fu_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitleName.setText("确认订单");
        // The extras are read before anything else because both requests started at the end of
        // init use them.
        goodsId = getIntent().getLongExtra("goodsId", 0);
        stockId = getIntent().getIntExtra("stock", 0);
        count = getIntent().getIntExtra("count", 0);
        version = getIntent().getIntExtra("ver", 0);
        agentUser = getIntent().getStringExtra("agentUser");

        // Only the back icon, the address row and the pay button respond to taps, and all three go
        // to onClick.
        ivBack.setOnClickListener(this);
        llGoodsReceiptInfo.setOnClickListener(this);
        tvPay.setOnClickListener(this);

        // The two requests run independently and their callbacks fill separate views, so either
        // may finish first. Until the address response arrives, addrId is still 0 and tapping pay
        // only shows the choose-address toast.
        loadDefAddrData();
        createOrderInfo_Sigma();
    }

    /**
     * Requests the order preview for this screen's goods, stock and count, then fills the store
     * name, item list, postage and totals from it. The wait indicator shown here is dismissed in
     * both callbacks.
     */
    public void createOrderInfo_Sigma() {
        long userId = mShareUtils.getUserId();
        TDialogUtil.showWaitUI(mContext);
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();

        ReqQiangGouOrder yuZhifuOrder = new ReqQiangGouOrder();

        RequestUserBean userBean  = new RequestUserBean();
        userBean.setUserId(userId+"");
        userBean.setAgentUser(agentUser);
        yuZhifuOrder.setUser(userBean);

        ReqQiangGouOrder.StockBean stockBean = new ReqQiangGouOrder.StockBean();
        stockBean.setId(stockId);
        stockBean.setNum(count);
        yuZhifuOrder.setStock(stockBean);

        ReqQiangGouOrder.GoodsBean goodsBean = new ReqQiangGouOrder.GoodsBean();
        goodsBean.setId(goodsId);
        goodsBean.setVer(version);
        yuZhifuOrder.setGoods(goodsBean);

        // The sign is computed while time and appKey are still unset on the request. The same
        // timestamp is passed to the signer and stored in the time field, so both carry one value.
        yuZhifuOrder.setSign(MD5Generator.aboutAddrSign(yuZhifuOrder, time));
        yuZhifuOrder.setTime(time);
        yuZhifuOrder.setAppKey(appKey);

        HttpHelper.HttpPostJsonForMyShop("/buy/order/firmOne.do", JSONObject.toJSONString(yuZhifuOrder), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ResQiangGouYuZhiFuOrderInfo qiangGouYuZhiFuOrderInfo = FastJsonUtil.JsonToBean(data, ResQiangGouYuZhiFuOrderInfo.class);
                // Only isSuccess is checked. When it is false, a toast is shown and the preview
                // views keep whatever the layout gave them.
                if (qiangGouYuZhiFuOrderInfo.isSuccess()) {
                    ResYuZhiFuBean bean = qiangGouYuZhiFuOrderInfo.getResult();
                    //请求成功
                    tvStoreName.setText(bean.getAgentUserName());

                    List<ResYuZhiFuBean.ItemsBean> itemsBeens = bean.getItems();
                    YuZhiFuGoodsItemAdapter yuZhiFuGoodsItemAdapter = new YuZhiFuGoodsItemAdapter(mContext, itemsBeens);
                    mlvGoods.setAdapter(yuZhiFuGoodsItemAdapter);

                    // A null postage and a postage such as "0.00", which parses to 0.0, both show
                    // the free-shipping text. A nonzero postage such as "8.50" is shown as the
                    // received string after the freight label, giving 运费：8.50. A postage string
                    // that is not a number makes parseDouble throw.
                    if (bean.getPostage() != null) {
                        Double dd = Double.parseDouble(bean.getPostage());
                        if (dd != 0) {
                            tvYunfei.setText("运费：" + bean.getPostage());
                        } else {
                            tvYunfei.setText("包邮");
                        }
                    } else {
                        tvYunfei.setText("包邮");
                    }

                    // Both the order price and the total payment show totalAmount as received.
                    // Postage is not added to it here.
                    tvOrderPrice.setText(bean.getTotalAmount());
                    // The count is the number of entries in items, so two entries show 共2件商品
                    // whatever quantities they hold.
                    tvOrderCount.setText("共" + itemsBeens.size() + "件商品");
                    tv_total_payment.setText(bean.getTotalAmount());
                } else {
                    //错误代码
                    ToastUtil.showShort(mContext, "数据出错～");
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
     * Fetches the user's default address. When the server returns one, it is shown and its id
     * becomes addrId; otherwise the empty-address hint appears with a toast asking the user to
     * pick one. No wait indicator is shown.
     */
    private void loadDefAddrData() {
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();

        RequestGetAddrs getAddrs = new RequestGetAddrs();
        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId+"");
        getAddrs.setUser(userBean);

        getAddrs.setSign(MD5Generator.aboutAddrSign(getAddrs, time));
        getAddrs.setTime(time);
        getAddrs.setAppKey(appKey);

        HttpHelper.HttpPostJsonForMyShop("/buy/addr/getDef.do", JSONObject.toJSONString(getAddrs), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ResponseDefAddr defAddr = FastJsonUtil.JsonToBean(data, ResponseDefAddr.class);
                // A successful response with a null result takes the same branch as a refusal, and
                // addrId keeps whatever value it had before.
                if (defAddr.isSuccess() && defAddr.getResult() != null) {
                    tvEmptyAddress.setVisibility(View.GONE);
                    AddrInfoBean addrInfoBean = defAddr.getResult();
                    //默认地址
                    addrName = addrInfoBean.getName();
                    tvReceiptName.setText(addrName);
                    addrPhone = addrInfoBean.getPhone();
                    tvReceiverNumber.setText(addrPhone);
                    addr = addrInfoBean.getAddress();
                    tvReceiptAddress.setText("收货地址："+addr);
                    addrId = addrInfoBean.getId();
                } else {
                    tvEmptyAddress.setVisibility(View.VISIBLE);
                    ToastUtil.showShort(mContext, "未获取默认收货地址，请自行选择");
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Creates the order from the current addrId and, on success, opens the pay-type dialog. The
     * order id and pay amount go to fields because the dialog listener and the later charge
     * request read them from there.
     */
    private void createOrder_Sigma(){
        TDialogUtil.showWaitUI(this);
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();

        ReqCreateOrderOne createOrderOne = new ReqCreateOrderOne();
        RequestUserBean userBean  = new RequestUserBean();
        userBean.setUserId(userId+"");
        userBean.setAgentUser(agentUser);
        createOrderOne.setUser(userBean);

        ReqCreateOrderOne.GoodsBean goodsBean = new ReqCreateOrderOne.GoodsBean();
        goodsBean.setId(goodsId);
        goodsBean.setVer(version);
        createOrderOne.setGoods(goodsBean);


        ReqCreateOrderOne.StockBean stockBean = new ReqCreateOrderOne.StockBean();
        stockBean.setId(stockId);
        stockBean.setNum(count);
        createOrderOne.setStock(stockBean);


        ReqCreateOrderOne.AddrBean addrBean = new ReqCreateOrderOne.AddrBean();
        addrBean.setId(addrId);
        createOrderOne.setAddr(addrBean);

        createOrderOne.setSign(MD5Generator.aboutAddrSign(createOrderOne, time));
        createOrderOne.setTime(time);
        createOrderOne.setAppKey(appKey);

        // Signed like the preview: the sign is computed before time and appKey are set, using the
        // same timestamp that is stored afterwards.
        HttpHelper.HttpPostJsonForMyShop("/buy/order/addOne.do", JSONObject.toJSONString(createOrderOne), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ResCreateOrderOne resCreateOrder = FastJsonUtil.JsonToBean(data, ResCreateOrderOne.class);
                if (resCreateOrder.isSuccess()) {
                    ResCreateOrderOne.ResultBean resultBean = resCreateOrder.getResult();
                    orderId = resultBean.getId();
                    payAmount = resultBean.getPayAmount();

                    commentPayDialog = new CommentPayDialog(OrderQiangGouActivity.this, new CommentPayDialog.OnSelectPayTypeListener() {
                        @Override
                        public void onSelect(String PayType) {
                            // A choice does nothing while payAmount is empty. "alipay" and "wx"
                            // request a charge for that channel. Any other value is reported as a
                            // cancelled payment through showMsg("cancel", …), which leads to
                            // PAY_CANCLE and the order list opened with 1.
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
                    // On a refusal, the server's own message is shown and no pay dialog opens, so
                    // tapping pay sends a new create request.
                    ToastUtil.showShort(getApplicationContext(), resCreateOrder.getMsg());
                }
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                // A network failure only hides the wait indicator, without a message.
                TDialogUtil.dismissWaitUI();
            }
        });
    }

    /**
     * Asks the server for a payment charge for orderId on the given channel. The request is signed
     * with SignUtils and sent with the user's id and token, and a successful response body is
     * passed to Pingpp.createPayment.
     */
    private void getPayCharge_Sigma(String channel) {
        TDialogUtil.showWaitUI(mContext);
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();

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
        chargeVo.setOrderNo(orderId+"");


        // Here the sign is computed after every other field, time and app key included, has been
        // set on chargeVo, and is then stored on it.
        String sign = SignUtils.getSign_ChargeVo(chargeVo);
        chargeVo.setSign(sign);

        String json = JSONObject.toJSONString(chargeVo);

        HttpHelper.HttpPostJsonNeedUidAndToken("/user/goods/getCharge4Shop", json,  uid,token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // With no body there is nothing to parse. The error dialog is shown and both open
                // dialogs are closed before returning.
                if (data == null){
                    showMsg("请求出错", "请检查URL", "URL无法获取charge");
                    if (commentPayDialog != null){
                        commentPayDialog.dismiss();
                    }
                    TDialogUtil.dismissWaitUI();
                    return;
                }

                // A response without the "success" key is treated as false. A body that is not
                // JSON fails in parseObject.
                boolean isSuccess = Boolean.TRUE.equals(JSON.parseObject(data).get("success"));
                // Only a JSON boolean true matches Boolean.TRUE. A string value "true" also leads
                // to the failure message.
                if (isSuccess){
                    Logger.e("charge", data);
                    //在这儿使用charge
                    Pingpp.createPayment((Activity) mContext, data,"qwalletapp_YOUR_APP_ID");
                } else {
                    showMsg("请求出错", "获取支付信息失败", null);
                }

                //隐藏dialog
                if (commentPayDialog != null){
                    // The pay dialog closes whether or not a charge came back.
                    commentPayDialog.dismiss();
                }
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                // A network failure shows the same message as an empty body and closes both
                // dialogs.
                showMsg("请求出错", "请检查URL", "URL无法获取charge");
                //隐藏dialog
                if (commentPayDialog != null){
                    commentPayDialog.dismiss();
                }
                TDialogUtil.dismissWaitUI();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check and the payment check below are separate ifs, not else-if. A RESULT_OK return
        // with request code 101 carries the picked address as extras. A missing addrId extra falls
        // back to 0, which makes tvPay refuse again.
        if (resultCode == RESULT_OK && requestCode == 101) {
            tvEmptyAddress.setVisibility(View.GONE);
            addrName = data.getStringExtra("addrName");
            tvReceiptName.setText(addrName);
            addrPhone = data.getStringExtra("addrPhone");
            tvReceiverNumber.setText(addrPhone);
            addr = data.getStringExtra("addr");
            tvReceiptAddress.setText("收货地址："+addr);
            addrId = data.getIntExtra("addrId", 0);
        }

        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // pay_result becomes the title that showMsg matches on, with error_msg and
                // extra_msg as its two messages. A result code other than RESULT_OK shows nothing.
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                showMsg(result, errorMsg, extraMsg);
            }
        }
    }
    /**
     * 展示支付结果
     *
     * @param title   String 支付结果
     * @param msg1    String error_msg
     * @param msg2    String extra_msg
     */
    public void showMsg(String title, String msg1, String msg2) {
        // Four known titles are mapped to a fixed heading and text. Any other title is shown as
        // given, with msg1 as its text. For example, ("请求出错", "获取支付信息失败", null) shows exactly
        // those two strings.
        String title2 = "";
        String msg3 = "";
        if ("success".equals(title)) {
            title2 = "支付成功";
            msg3 = "您已成功支付";
        } else if ("cancel".equals(title)) {
            title2 = "支付取消";
            msg3 = "您取消了支付";
        } else if ("fail".equals(title)) {
            title2 = "支付失败";
            msg3 = "您支付失败了";
        } else if ("invalid".equals(title)) {
            title2 = "支付失败";
            msg3 = "你的手机不支持支付";
        }else{
            title2 = title;
            msg3 = msg1;
        }

        // Confirming the result dialog opens OrderManagerActivity with 2 for "success" and with 1
        // for every other title. It also posts a PayEvent with the matching status. "invalid" and
        // error titles such as "请求出错" both end in PAY_INVALID.
        CommentPayResultDialog payResultDialog = new CommentPayResultDialog(this, title2, msg3, new CommentPayResultDialog.OnClickListener() {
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

                // Posted to the default EventBus once the status is set. finish then closes this
                // screen whatever the outcome.
                EventBus.getDefault().post(payEvent);
                finish();
            }
        });
        payResultDialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_pay://去支付
                // addrId stays below 1 until an address has been loaded or picked, which also
                // covers the time while loadDefAddrData is still waiting for its response.
                if (addrId<1) {
                    ToastUtil.showShort(this, "请选择收货地址");
                } else {
                    createOrder_Sigma();
                }
                break;

            case R.id.ll_goods_receipt_info://选址信息
                ToastUtil.showShort(this, "选择收货地址");
                // Opens the address screen with the current addrId, which is 0 when none is set.
                MyAddressActivity.actionStartForResult(this, addrId);
                break;
            default:
                break;
        }

    }

    /**
     * EventBus事件:收货地址变更，重新加载默认地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(AddrChangeInfo event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the reload's callback updates
        // views as usual.
        Logger.e(TAG, "event---->" + event.getClass().getSimpleName());

        // Both an edit and a delete reload the default address through loadDefAddrData. Any other
        // change type is ignored.
        switch (event.getChangeInfo()){
            case AddrChangeInfo.Change_EDIT:
                loadDefAddrData();
                break;
            case AddrChangeInfo.Change_DEL:
                loadDefAddrData();
                break;
            default:
                break;
        }
    }


    /**
     * Builds and handles the preview request exactly as createOrderInfo_Sigma does, field for
     * field and view for view.
     */
    public void createOrderInfo() {

        long userId = mShareUtils.getUserId();
        TDialogUtil.showWaitUI(mContext);
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();

        ReqQiangGouOrder yuZhifuOrder = new ReqQiangGouOrder();

        RequestUserBean userBean  = new RequestUserBean();
        userBean.setUserId(userId+"");
        userBean.setAgentUser(agentUser);
        yuZhifuOrder.setUser(userBean);

        ReqQiangGouOrder.StockBean stockBean = new ReqQiangGouOrder.StockBean();
        stockBean.setId(stockId);
        stockBean.setNum(count);
        yuZhifuOrder.setStock(stockBean);

        ReqQiangGouOrder.GoodsBean goodsBean = new ReqQiangGouOrder.GoodsBean();
        goodsBean.setId(goodsId);
        goodsBean.setVer(version);
        yuZhifuOrder.setGoods(goodsBean);

        yuZhifuOrder.setSign(MD5Generator.aboutAddrSign(yuZhifuOrder, time));
        yuZhifuOrder.setTime(time);
        yuZhifuOrder.setAppKey(appKey);

        HttpHelper.HttpPostJsonForMyShop("/buy/order/firmOne.do", JSONObject.toJSONString(yuZhifuOrder), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ResQiangGouYuZhiFuOrderInfo qiangGouYuZhiFuOrderInfo = FastJsonUtil.JsonToBean(data, ResQiangGouYuZhiFuOrderInfo.class);
                if (qiangGouYuZhiFuOrderInfo.isSuccess()) {
                    ResYuZhiFuBean bean = qiangGouYuZhiFuOrderInfo.getResult();
                    //请求成功
                    tvStoreName.setText(bean.getAgentUserName());

                    List<ResYuZhiFuBean.ItemsBean> itemsBeens = bean.getItems();
                    YuZhiFuGoodsItemAdapter yuZhiFuGoodsItemAdapter = new YuZhiFuGoodsItemAdapter(mContext, itemsBeens);
                    mlvGoods.setAdapter(yuZhiFuGoodsItemAdapter);

                    if (bean.getPostage() != null) {
                        Double dd = Double.parseDouble(bean.getPostage());
                        if (dd != 0) {
                            tvYunfei.setText("运费：" + bean.getPostage());
                        } else {
                            tvYunfei.setText("包邮");
                        }
                    } else {
                        tvYunfei.setText("包邮");
                    }

                    tvOrderPrice.setText(bean.getTotalAmount());
                    tvOrderCount.setText("共" + itemsBeens.size() + "件商品");
                    tv_total_payment.setText(bean.getTotalAmount());
                } else {
                    //错误代码
                    ToastUtil.showShort(mContext, "数据出错～");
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
     * The create-order request here matches createOrder_Sigma, but a chosen pay type is sent to
     * getPayCharge instead of getPayCharge_Sigma.
     */
    private void createOrder(){
        TDialogUtil.showWaitUI(this);
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();

        ReqCreateOrderOne createOrderOne = new ReqCreateOrderOne();
        RequestUserBean userBean  = new RequestUserBean();
        userBean.setUserId(userId+"");
        userBean.setAgentUser(agentUser);
        createOrderOne.setUser(userBean);

        ReqCreateOrderOne.GoodsBean goodsBean = new ReqCreateOrderOne.GoodsBean();
        goodsBean.setId(goodsId);
        goodsBean.setVer(version);
        createOrderOne.setGoods(goodsBean);


        ReqCreateOrderOne.StockBean stockBean = new ReqCreateOrderOne.StockBean();
        stockBean.setId(stockId);
        stockBean.setNum(count);
        createOrderOne.setStock(stockBean);


        ReqCreateOrderOne.AddrBean addrBean = new ReqCreateOrderOne.AddrBean();
        addrBean.setId(addrId);
        createOrderOne.setAddr(addrBean);

        createOrderOne.setSign(MD5Generator.aboutAddrSign(createOrderOne, time));
        createOrderOne.setTime(time);
        createOrderOne.setAppKey(appKey);

        HttpHelper.HttpPostJsonForMyShop("/buy/order/addOne.do", JSONObject.toJSONString(createOrderOne), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ResCreateOrderOne resCreateOrder = FastJsonUtil.JsonToBean(data, ResCreateOrderOne.class);
                if (resCreateOrder.isSuccess()) {
                    ResCreateOrderOne.ResultBean resultBean = resCreateOrder.getResult();
                    orderId = resultBean.getId();
                    payAmount = resultBean.getPayAmount();

                    commentPayDialog = new CommentPayDialog(OrderQiangGouActivity.this, new CommentPayDialog.OnSelectPayTypeListener() {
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
                    ToastUtil.showShort(getApplicationContext(), resCreateOrder.getMsg());
                }
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                TDialogUtil.dismissWaitUI();
            }
        });
    }


    /**
     * Requests the charge through an envelope with method getCharge4Shop posted to /pingPP. The
     * params carry the channel, payAmount, the order number and the user's uid and token. They are
     * signed with MD5Generator before time and app key are set on them.
     */
    private void getPayCharge(String channel) {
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
        pingPPChargeBean.setOrderNo(orderId+"");
        paramsBean.setPingPPCharge(pingPPChargeBean);

        RequestRPCPayCharge.UserMetaBean userMetaBean = new RequestRPCPayCharge.UserMetaBean();
        userMetaBean.setToken(Token);
        userMetaBean.setUid(uid+"");
        paramsBean.setUser_meta(userMetaBean);


        paramsBean.setSign(MD5Generator.aboutAddrSign(paramsBean, time));
        paramsBean.setTime(time);
        paramsBean.setApp_key(appKey);
        verificationCode.setParams(paramsBean);
        verificationCode.setMethod("getCharge4Shop");

        HttpHelper.HttpPostJsonRPC( "/pingPP", JSONObject.toJSONString(verificationCode), this, new HttpCallBack() {

            @Override
            public void onSuccess(String msg, String data) {
                if (data == null){
                    showMsg("请求出错", "请检查URL", "URL无法获取charge");
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(data);
                // The charge is the result object serialised back to JSON. When result is null, no
                // payment starts, and only the wait indicator and pay dialog close.
                if (jsonObject.get("result") != null){
                    String charge = jsonObject.getJSONObject("result").toJSONString();
                    Logger.e("charge", charge);
                    //在这儿使用charge
                    Pingpp.createPayment((Activity) mContext, charge,"qwalletapp_YOUR_APP_ID");
                }
                TDialogUtil.dismissWaitUI();
                //隐藏dialog
                if (commentPayDialog != null){
                    commentPayDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String msg) {
                // A network failure shows the same message as an empty body, then hides the wait
                // indicator and the pay dialog.
                showMsg("请求出错", "请检查URL", "URL无法获取charge");
                TDialogUtil.dismissWaitUI();
                //隐藏dialog
                if (commentPayDialog != null){
                    commentPayDialog.dismiss();
                }
            }
        });
    }

}
