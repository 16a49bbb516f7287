/*
 * Collects an after-sale request for one order, whose id arrives as an intent extra, from a
 * reason, contact name and phone typed by the user. Submit validates these, builds a signed
 * RequestApplyAfterService and posts it as JSON. On success it announces the change on the default
 * EventBus and closes; otherwise it shows the server's message. Tapping the customer-service
 * number opens a dialog that hands the number to the dialer.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.orderinfo.RequestApplyAfterService;
import com.brilavan.superstar.event.OrderChangeInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.CommonTools;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.dialog.MyDialog;

import org.greenrobot.eventbus.EventBus;

public class ApplyAfterSaleActivity extends BaseActivity{
    @InjectView(R.id.tv_title_name)     TextView tvTitleName;
    @InjectView(R.id.iv_back)   ImageView ivBack;
    @InjectView(R.id.ev_reason) EditText evReason;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.et_name) EditText etName;
    @InjectView(R.id.tv_tel)    TextView tvTel;
    @InjectView(R.id.tv_submit) TextView tvSubmit;
    @InjectView(R.id.activity_applu)
    LinearLayout activityApplu;
    /**
     * The order being serviced; 0 means the launching intent carried no id.
     */
    private int orderId;
    private String reason;
    private String phone;
    private String name;
    private int userId;
    /**
     * Holds the most recent dialog so its own confirm listener can dismiss it.
     */
    private MyDialog dialog;


    /**
     * Callers must pass a non-zero order id, since init treats 0 as missing.
     */
    public static void actionStart(Context context, int orderId) {
        Intent intent = new Intent(context, ApplyAfterSaleActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
    @Override
    public Object getContentId() {
        return R.layout.activity_apply_after_sale;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitleName.setText("申请售后");
        // getIntExtra returns the default 0 when "orderId" is absent, and the check below treats
        // that as an error and closes the screen.
        orderId = getIntent().getIntExtra("orderId", 0);
        if (orderId == 0) {
            ToastUtil.showShort(getApplicationContext(), "发生异常");
            finish();
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, showing the number currently in tvTel.
                dialog = new MyDialog(ApplyAfterSaleActivity.this, tvTel.getText().toString(), "客服电话:", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvTel.getText().toString()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are trimmed first, so entries made only of whitespace count as empty.
                reason = evReason.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                name = etName.getText().toString().trim();
                // Checks run in the order reason, name, phone; the first failure shows its toast
                // and stops, so applyDate runs only when all three pass.
                if (StringUtil.isEmpty(reason)) {
                    ToastUtil.showShort(getApplicationContext(), "您还为输入原因");
                    return;
                }else if(StringUtil.isEmpty(name)){
                    ToastUtil.showShort(getApplicationContext(), "请输入正确的姓名");
                    return;
                }else if(!CommonTools.isMobile(phone)){
                    ToastUtil.showShort(getApplicationContext(), "请输入正确的手机号");
                    return;
                }
                applyDate();
            }
        });
    }

    private void applyDate() {
        // The user id is read from shared storage and sent as a string, e.g. 42 becomes "42".
        long userId = mShareUtils.getUserId();
        String appKey = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();
        RequestApplyAfterService req =  new RequestApplyAfterService();
        RequestUserBean user = new RequestUserBean();
        user.setUserId(userId + "");
        req.setUser(user);
        RequestApplyAfterService.OrderBean order = new RequestApplyAfterService.OrderBean();
        order.setId(orderId);
        req.setOrder(order);
        RequestApplyAfterService.ApplyBean apply = new RequestApplyAfterService.ApplyBean();
        apply.setContacts(name);
        apply.setPhone(phone);
        apply.setMemo(reason);
        req.setApply(apply);
        // The signature is computed after user, order and apply are set but before sign, time and
        // appKey are assigned; the same time value goes into the signature and into the request,
        // so the two match.
        String sing = MD5Generator.aboutAddrSign(req,time);
        req.setSign(sing);
        req.setTime(time);
        req.setAppKey(appKey);
        HttpHelper.HttpPostJsonForMyShop("/buy/order/applyAfterService.do", JSONObject.toJSONString(req), this, new HttpCallBack() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // The response data is parsed for a boolean "success" flag, and true means the
                // request was accepted.
                Boolean isSuccess = JSONObject.parseObject(data).getBoolean("success");
                if(isSuccess){
                    ToastUtil.showShort(getApplicationContext(),"申请成功");
                    OrderChangeInfo orderChangeInfo = new OrderChangeInfo();
                    orderChangeInfo.setChangeInfo(OrderChangeInfo.Change_APPLY_SERVICE);
                    // Subscribers to OrderChangeInfo receive Change_APPLY_SERVICE before this
                    // screen closes.
                    EventBus.getDefault().post(orderChangeInfo);
                    finish();
                }else {
                    String msg1 = JSONObject.parseObject(data).getString("msg");
                    // The server's "msg" is shown as is; if it is absent, the concatenation shows
                    // "null".
                    ToastUtil.showShort(getApplicationContext(),"" + msg1);
                }
            }
        });
    }
}
