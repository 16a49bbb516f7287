/*
 * Bottom-anchored payment dialog in which the user picks the Alipay or WeChat row to pay for a
 * given order through Ping++. getChargeFromServer_Sigma builds and signs a ChargeVo and posts it
 * with the user's id and token. When the response carries a true success flag, it passes the
 * response to Pingpp.createPayment. The dialog registers with EventBus in onCreate and unregisters
 * in dismiss, so any PayEvent posted while it is showing closes it on the main thread. showMsg
 * turns result keywords into a CommentPayResultDialog, and getChargeFromServer builds an
 * alternative JSON-RPC charge request.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.entity.shopcar.ChargeVo;
import com.brilavan.superstar.entity.shopcar.RequestRPCPayCharge;
import com.brilavan.superstar.event.PayEvent;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.sigma.SignUtils;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.pingplusplus.android.Pingpp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimplePayDialog extends Dialog implements View.OnClickListener{

    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @InjectView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;

    /**
     * In the Sigma path, this value is only tested for emptiness before a request is made. Only
     * getChargeFromServer actually sends it as the payment amount.
     */
    private String payAmount = null;
    private int orderId;
    private Context mContext = null;
    /**
     * This supplies the user id and token that authenticate both charge requests.
     */
    private ShareUtils mShareUtils = null;

    private static String TAG = SimplePayDialog.class.getSimpleName();
    /**
     * These channel codes are what the charge requests send as channel.
     */
    private static final String CHANNEL_WECHAT = "wx";//微信
    private static final String CHANNEL_ALIPAY = "alipay";//支付宝

    public SimplePayDialog(Context context, String payAmount, int orderId) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext=context;
        this.payAmount = payAmount;
        this.orderId = orderId;
        mShareUtils = new ShareUtils(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        ButterKnife.inject(this);
        //注册该Dialog到EventBus
        EventBus.getDefault().register(this);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager wm = ((Activity) mContext).getWindowManager();
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        int width = d.getWidth(); // 获取屏幕的宽
        wl.width = width; // 宽度设置为屏幕的宽
        dialogWindow.setAttributes(wl);

        // The listeners are attached here because the injector binds the fields only.
        ivClose.setOnClickListener(this);
        rlAliPay.setOnClickListener(this);
        rlWxPay.setOnClickListener(this);
    }

    /**
     * Any PayEvent closes the dialog on the main thread, whatever the event holds. Because dismiss
     * is overridden, this also unregisters the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(PayEvent message) {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close://关闭
                dismiss();
                break;
            case R.id.rl_ali_pay://支付宝支付
                // With a null or empty amount, the tap does nothing: no request is sent and no
                // wait UI is shown.
                if (!StringUtil.isEmpty(payAmount)) {
                    getChargeFromServer_Sigma(rlAliPay, CHANNEL_ALIPAY);
                }
                break;
            case R.id.rl_wx_pay://微信支付
                if (!StringUtil.isEmpty(payAmount)) {
                    getChargeFromServer_Sigma(rlWxPay, CHANNEL_WECHAT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Detaching the tapped row's listener blocks a second charge request while one is pending.
     * It is attached again once the request is answered, so a failed or cancelled payment can be
     * retried.
     */
    public void getChargeFromServer_Sigma(final View view, String channel) {
        view.setOnClickListener(null);
        TDialogUtil.showWaitUI((Activity) mContext);

        // The id and token travel as separate arguments to the POST helper, not inside the
        // ChargeVo body.
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();
        String device = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();

        ChargeVo chargeVo = new ChargeVo();
        chargeVo.setApp_key(device);
        chargeVo.setTime(time);
        chargeVo.setChannel(channel);
        chargeVo.setClientIp("127.0.0.1");
        chargeVo.setSubject("超级巨星");
        chargeVo.setBody("商品");
        chargeVo.setCa_url("www.baidu.com");
        chargeVo.setSc_url("www.ifeng.com");
        // The order id is sent as its decimal string, for example 1024 becomes "1024".
        chargeVo.setOrderNo("" + orderId);
        // The signature is computed before setSign, so the sign field is still unset when it is
        // signed. The order of these two steps matters.
        String sign = SignUtils.getSign_ChargeVo(chargeVo);

        chargeVo.setSign(sign);

        // Serialization happens after setSign, so the posted JSON carries the signature.
        String jsonString = com.alibaba.fastjson.JSONObject.toJSONString(chargeVo);

        HttpHelper.HttpPostJsonNeedUidAndToken("/user/goods/getCharge4Shop", jsonString, uid, token, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // A null body is handled like a failed request: the error dialog is shown, the row
                // becomes tappable again and the wait UI is closed.
                if (data == null) {
                    // 检查URL
                    showMsg("请求出错", "请检查URL", "URL无法获取charge");
                    view.setOnClickListener(SimplePayDialog.this);
                    TDialogUtil.dismissWaitUI();
                } else {
                    // Only a Boolean true under "success" counts. A missing key or a string value
                    // such as "true" goes to the error branch.
                    boolean isSuccess = Boolean.TRUE.equals(JSON.parseObject(data).get("success"));
                    if (isSuccess) {
                        Logger.e("charge", data);
                        // The whole response body is passed on as the charge for Ping++ to start
                        // the chosen channel's payment.
                        Pingpp.createPayment((Activity) mContext, data, "YOUR_QWALLET_SCHEME");
                    } else {
                        showMsg("请求出错", "获取支付信息失败", null);
                    }
                    // The row is re-armed and the wait UI closed in both the success and the error
                    // branch, so every answered request leaves the row usable.
                    view.setOnClickListener(SimplePayDialog.this);
                    TDialogUtil.dismissWaitUI();
                }
            }

            @Override
            public void onFailure(String msg) {
                showMsg("请求出错", "请检查URL", "URL无法获取charge");
                view.setOnClickListener(SimplePayDialog.this);
                TDialogUtil.dismissWaitUI();
            }
        });
    }

    /**
     * The four keywords "success", "cancel", "fail" and "invalid" replace both the title and msg1
     * with fixed texts. For example, showMsg("cancel", x, y) shows 支付取消 with 您取消了支付. Any other
     * title passes through unchanged together with msg1.
     */
    public void showMsg(String title, String msg1, String msg2) {
        String str = title;
        if ("success".equals(title)) {
            str = "支付成功";
            title = "支付成功";
            msg1 = "您已成功支付";
        } else if ("cancel".equals(title)) {
            str = "支付取消";
            title = "支付取消";
            msg1 = "您取消了支付";
        } else if ("fail".equals(title)) {
            str = "支付失败";
            title = "支付失败";
            msg1 = "您支付失败了";
        } else if ("invalid".equals(title)) {
            str = "支付失败";
            title = "支付失败";
            msg1 = "你的手机不支持支付";
        } else {
            title = str;
        }

        // A new result dialog is created on every call, so repeated errors stack separate dialogs.
        CommentPayResultDialog commentPayResultDialog = new CommentPayResultDialog(mContext, title, msg1, null);
        commentPayResultDialog.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wraps the charge in an RPC envelope with the method name getCharge4Shop and nested params.
     * Unlike the Sigma path, the uid, the token and payAmount go inside the body, and the post
     * goes to /pingPP.
     */
    public void getChargeFromServer(final View view, String channel) {
        view.setOnClickListener(null);
        TDialogUtil.showWaitUI((Activity) mContext);

        long uid = mShareUtils.getUserId();
        String Token = mShareUtils.getUserToken();
        String device = "YOUR_APP_KEY";

        long time = System.currentTimeMillis();

        RequestRPCPayCharge requestBean = new RequestRPCPayCharge();

        RequestRPCPayCharge.ParamsBean paramsBean = new RequestRPCPayCharge.ParamsBean();

        RequestRPCPayCharge.PingPPChargeBean pingPPChargeBean = new RequestRPCPayCharge.PingPPChargeBean();
        pingPPChargeBean.setChannel(channel);
        pingPPChargeBean.setClientIp("127.0.0.1");
        pingPPChargeBean.setSubject("超级巨星");
        pingPPChargeBean.setOrderNo("" + orderId);
        pingPPChargeBean.setPaymentAmount(payAmount);
        paramsBean.setPingPPCharge(pingPPChargeBean);

        RequestRPCPayCharge.UserMetaBean userMetaBean = new RequestRPCPayCharge.UserMetaBean();
        userMetaBean.setToken(Token);
        userMetaBean.setUid("" + uid);
        paramsBean.setUser_meta(userMetaBean);

        // The MD5 signature is taken over the params and the time before sign, time and app key
        // are stored on them. Those three fields are therefore not set when signing happens.
        String sign = MD5Generator.aboutAddrSign(paramsBean, time);
        paramsBean.setSign(sign);
        paramsBean.setTime(time);
        paramsBean.setApp_key(device);

        requestBean.setParams(paramsBean);
        requestBean.setMethod("getCharge4Shop");


        String jsonString = com.alibaba.fastjson.JSONObject.toJSONString(requestBean);

        HttpHelper.HttpPostJsonRPC("/pingPP", jsonString, this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                if (data == null) {
                    // 检查URL
                    showMsg("请求出错", "请检查URL", "URL无法获取charge");
                    TDialogUtil.dismissWaitUI();
                } else {
                    JSONObject jsonObject = JSON.parseObject(data);
                    // Only the "result" object is re-serialized and used as the charge. When it is
                    // absent, no payment starts, but the wait UI is still closed.
                    if (jsonObject.get("result") != null) {
                        String charge = jsonObject.getJSONObject("result").toJSONString();
                        Logger.e("charge", charge);
                        Pingpp.createPayment((Activity) mContext, charge, "YOUR_QWALLET_SCHEME");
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
