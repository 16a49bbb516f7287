/*
 * Lets the user request after-sale service for a single order. actionStart puts the order id in
 * the Intent, and init reads it back and wires the back and submit buttons. The submit handler
 * checks the phone and reason fields, then applyDate builds a signed JSON request and posts it. On
 * a reply whose success flag is true, it shows a toast, posts an OrderChangeInfo event on the
 * default EventBus and finishes; otherwise it toasts the server's msg.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class OrderApplyAfterSaleActivity extends BaseActivity {

  @InjectView(R.id.tv_title_name) TextView tvTitleName;
  @InjectView(R.id.iv_back) ImageView ivBack;
  @InjectView(R.id.et_phone) EditText etPhone;
  @InjectView(R.id.et_reason) EditText etReason;
  @InjectView(R.id.tv_submit) TextView tvSubmit;
  /**
   * orderId comes from the Intent in init. phone and reason are refreshed on every submit click
   * and read by applyDate, which takes no arguments.
   */
  private int orderId;
  private String phone;
  private String reason;

  public static void actionStart(Context context, int orderId) {
    Intent intent = new Intent(context, OrderApplyAfterSaleActivity.class);
    intent.putExtra("orderId", orderId);
    context.startActivity(intent);
  }

  @Override protected Object getContentId() {
    return R.layout.activity_order_apply_after_sale;
  }

  @Override protected void init(Bundle savedInstanceState) {
    tvTitleName.setText("售后");
    // Defaults to 0 when the activity was started without an orderId extra, and that 0 is what
    // applyDate then sends.
    orderId = getIntent().getIntExtra("orderId", 0);
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    tvSubmit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The text is captured before validation, so applyDate sends exactly the values that
        // passed the checks.
        phone = etPhone.getText().toString();
        reason = etReason.getText().toString();
        // Phone is checked first, so when both fields are empty only the phone message is shown.
        if (StringUtil.isEmpty(phone)) {
          ToastUtil.showShort(getApplicationContext(), "电话不能为空～");
        } else if (StringUtil.isEmpty(reason)) {
          ToastUtil.showShort(getApplicationContext(), "售后原因不能为空～");
        } else {
          applyDate();
        }
      }
    });
  }

  /**
   * Builds the nested request from the user id in shared preferences, the order id and an apply
   * block. The apply block carries the fixed contacts value "--", the typed phone and the reason
   * as memo.
   */
  private void applyDate() {
    long uid = mShareUtils.getUserId();
    String key = "YOUR_APP_KEY";
    long time = System.currentTimeMillis();

    RequestApplyAfterService requestApplyAfterService = new RequestApplyAfterService();
    RequestUserBean requestUserBean = new RequestUserBean();
    requestUserBean.setUserId("" + uid);
    requestApplyAfterService.setUser(requestUserBean);
    RequestApplyAfterService.OrderBean orderBean = new RequestApplyAfterService.OrderBean();
    orderBean.setId(orderId);
    requestApplyAfterService.setOrder(orderBean);
    RequestApplyAfterService.ApplyBean applyBean = new RequestApplyAfterService.ApplyBean();
    applyBean.setContacts("--");
    applyBean.setPhone(phone);
    applyBean.setMemo(reason);
    requestApplyAfterService.setApply(applyBean);
    // The signature is computed while time and appKey are still unset, with the same time value
    // passed in and then stored. Keep this order and the single time value so the signed content
    // and the sent body match.
    requestApplyAfterService.setSign(MD5Generator.aboutAddrSign(requestApplyAfterService, time));
    requestApplyAfterService.setTime(time);
    requestApplyAfterService.setAppKey(key);

    HttpHelper.HttpPostJsonForMyShop("/buy/order/applyAfterService.do",
        JSONObject.toJSONString(requestApplyAfterService), this, new HttpCallBack() {
          @Override public void onSuccess(String requestUrl, String response) {
            // Only a true success flag leads to the event and finish; any other reply stays on the
            // screen with the message below.
            boolean result = JSONObject.parseObject(response).getBoolean("success");
            if (result) {
              ToastUtil.showShort(getApplicationContext(), "申请成功");
              OrderChangeInfo orderChangeInfo = new OrderChangeInfo();
              orderChangeInfo.setChangeInfo(OrderChangeInfo.Change_APPLY_SERVICE);
              EventBus.getDefault().post(orderChangeInfo);
              finish();
            } else {
              // The response is parsed again here to read msg, which is shown as the toast text.
              String msg = JSONObject.parseObject(response).getString("msg");
              ToastUtil.showShort(getApplicationContext(), "" + msg);
            }
          }

          @Override public void onFailure(String requestUrl) {

          }
        });
  }
}
