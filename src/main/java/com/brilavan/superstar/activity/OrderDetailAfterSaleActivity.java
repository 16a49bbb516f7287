/*
 * Shows one after-sale record that arrives as a JSON string and lets the user confirm it.
 * actionStart puts the JSON in the Intent, and init parses it with GsonUtil into a
 * ResRecordsBeanAfterService. dataBindView then fills the address, store, goods list, postage,
 * totals, order number, time, phone and reason from that bean. When the record has log entries,
 * tv1 calls submintOk, which posts a signed confirmation, and on success broadcasts an
 * OrderChangeInfo event and closes the screen.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.order.OrderGoodsItemAdapter;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.orderinfo.RequestOrderOkAfterSale;
import com.brilavan.superstar.entity.orderinfo.ResGoodsItemsBean;
import com.brilavan.superstar.entity.orderinfo.ResRecordsBeanAfterService;
import com.brilavan.superstar.event.OrderChangeInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.DateFormatUtil;
import com.brilavan.superstar.util.GsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.widget.view.MyListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailAfterSaleActivity extends BaseActivity implements View.OnClickListener {

  @InjectView(R.id.tv_title_name) TextView tvTitleName;
  @InjectView(R.id.iv_back) ImageView ivBack;
  @InjectView(R.id.tv_shouhuo) TextView tvShouhuo;
  @InjectView(R.id.tv_receipt_name) TextView tvReceiptName;
  @InjectView(R.id.tv_receiver_number) TextView tvReceiverNumber;
  @InjectView(R.id.tv_receipt_address) TextView tvReceiptAddress;
  @InjectView(R.id.iv_shop) ImageView ivShop;
  @InjectView(R.id.tv_store_name) TextView tvStoreName;
  @InjectView(R.id.tv_kefu) TextView tvKefu;
  @InjectView(R.id.mlv_goods) MyListView mlvGoods;
  @InjectView(R.id.tv_yunfei) TextView tvYunfei;
  @InjectView(R.id.tv_total_price) TextView tvTotalPrice;
  @InjectView(R.id.tv_no_temp) TextView tvNoTemp;
  @InjectView(R.id.tv_no) TextView tvNo;
  @InjectView(R.id.tv_time_temp) TextView tvTimeTemp;
  @InjectView(R.id.tv_time) TextView tvTime;
  @InjectView(R.id.tv_sh) TextView tvSh;
  @InjectView(R.id.tv_phone_en) TextView tvPhoneEn;
  @InjectView(R.id.tv_reason_en) TextView tvReasonEn;
  @InjectView(R.id.tv_reason) TextView tvReason;
  @InjectView(R.id.tv_phone) TextView tvPhone;
  @InjectView(R.id.rl_shouhou) RelativeLayout rlShouhou;
  @InjectView(R.id.text) TextView text;
  @InjectView(R.id.tv_total) TextView tvTotal;
  @InjectView(R.id.tv_1) TextView tv1;
  /**
   * Holds the raw JSON extra; it is only read in init, where it is parsed once into the bean that
   * drives every displayed value.
   */
  private String json;

  public static void actionStart(Context context, String json) {
    Intent intent = new Intent(context, OrderDetailAfterSaleActivity.class);
    intent.putExtra("json", json);
    context.startActivity(intent);
  }

  @Override protected Object getContentId() {
    return R.layout.activity_order_detail_after_sale;
  }

  @Override protected void init(Bundle savedInstanceState) {
    json = getIntent().getStringExtra("json");
    ResRecordsBeanAfterService data =
        GsonUtil.GsonToBean(json, ResRecordsBeanAfterService.class);
    tvTitleName.setText("售后");
    ivBack.setOnClickListener(this);
    dataBindView(data);
  }

  //生成售后信息，绑定视图
  public void dataBindView(final ResRecordsBeanAfterService data) {
    // The order and its recipient address are dereferenced without checks, so the JSON must
    // contain both.
    ResRecordsBeanAfterService.OrderBean order = data.getOrder();
    tvReceiptName.setText(order.getRecipientAddress().getName());
    tvReceiverNumber.setText(order.getRecipientAddress().getPhone());
    tvReceiptAddress.setText("收货地址："+order.getRecipientAddress().getAddress());
    tvStoreName.setText(order.getAgentUserName());

    // The goods items go straight to OrderGoodsItemAdapter, which renders them inside the
    // MyListView.
    List<ResGoodsItemsBean> items = order.getItems();
    OrderGoodsItemAdapter goodsItemAdapter = new OrderGoodsItemAdapter(mContext, items);
    mlvGoods.setAdapter(goodsItemAdapter);
    // A null postage, or one that parses to zero, shows free shipping ("0.00" gives 包邮). Any other
    // value shows ¥ followed by the original string, so "8.50" becomes "¥8.50". A non-numeric
    // string makes parseDouble throw NumberFormatException.
    String postage = order.getPostage();
    if (postage == null) {
      tvYunfei.setText("包邮");
    } else {
      // The Double is unboxed for the comparison, so both 0.0 and -0.0 count as zero.
      Double d = Double.parseDouble(postage);
      if (d != 0) {
        tvYunfei.setText("¥" + order.getPostage());
      } else {
        tvYunfei.setText("包邮");
      }
    }
    // The same total amount is written to two views.
    tvTotalPrice.setText("¥" + order.getTotalAmount());
    tvTotal.setText("¥" + order.getTotalAmount());
    tvNo.setText("" + order.getId());
    // Long.valueOf needs the order time to hold a whole number, which DateFormatUtil.toLongTime
    // then formats.
    tvTime.setText(DateFormatUtil.toLongTime(Long.valueOf(order.getOrderTime())));

    tvPhone.setText(data.getPhone());
    tvReason.setText(data.getMemo());
    // The presence of any log entry decides the state. With logs, tv1 shows "待确认" on pink and gets
    // the confirm handler; with none, it shows grey "待商家处理" and gets no click handler. getLogs
    // must not return null.
    if (data.getLogs().size() > 0) {
      tv1.setText("待确认");
      tv1.setBackgroundColor(getResources().getColor(R.color.fen_hong));
      tv1.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Sends the order id and the after-sale record's own id, read from the final data
          // captured by this listener.
          submintOk(data.getOrder().getId(),data.getId());
        }
      });
    } else {
      tv1.setBackgroundColor(getResources().getColor(R.color.light_grey4));
      tv1.setText("待商家处理");
    }
  }

  //提交确认
  public void submintOk(long orderId,long serverId) {
    // The wait dialog is dismissed in both callbacks.
    TDialogUtil.showWaitUI(mContext);
    // Builds the request from the user id, the order id and the service id, mirroring the
    // structure used by the apply screen.
    long uid = mShareUtils.getUserId();
    String key = "YOUR_APP_KEY";
    long time = System.currentTimeMillis();

    RequestOrderOkAfterSale requestOrderOkAfterSale=new RequestOrderOkAfterSale();
    RequestOrderOkAfterSale.OkAfterUserBean okAfterUserBean=new RequestOrderOkAfterSale.OkAfterUserBean();
    okAfterUserBean.setUserId(""+uid);
    requestOrderOkAfterSale.setUser(okAfterUserBean);
    RequestOrderOkAfterSale.OkAfterOrderBean okAfterOrderBean=new RequestOrderOkAfterSale.OkAfterOrderBean();
    okAfterOrderBean.setId(orderId);
    requestOrderOkAfterSale.setOrder(okAfterOrderBean);
    RequestOrderOkAfterSale.OkAfterServerBean okAfterServerBean=new RequestOrderOkAfterSale.OkAfterServerBean();
    okAfterServerBean.setId(serverId);
    requestOrderOkAfterSale.setService(okAfterServerBean);
    // The signature is computed before time and appKey are set, with the same time value passed in
    // and then stored. Keep this order so the signed content matches the sent body.
    requestOrderOkAfterSale.setSign(MD5Generator.aboutAddrSign(requestOrderOkAfterSale, time));
    requestOrderOkAfterSale.setTime(time);
    requestOrderOkAfterSale.setAppKey(key);

    HttpHelper.HttpPostJsonForMyShop("/buy/order/afterServiceConfirm.do",
        JSONObject.toJSONString(requestOrderOkAfterSale), this, new HttpCallBack() {
          @Override public void onSuccess(String requestUrl, String response) {
            // The response body is never read: any reply that reaches onSuccess posts the change
            // event and finishes the screen.
            try {
              OrderChangeInfo orderChangeInfo = new OrderChangeInfo();
              orderChangeInfo.setChangeInfo(OrderChangeInfo.Change_Goods_OK_AFTERSALE);
              EventBus.getDefault().post(orderChangeInfo);
              finish();
            } catch (Exception e) {
              Logger.e("OrderDetailAfterSaleActivity", e.getMessage());
            }
            TDialogUtil.dismissWaitUI();
          }

          @Override public void onFailure(String requestUrl) {
            TDialogUtil.dismissWaitUI();
          }
        });
  }

  /**
   * Handles only the back button; tv1 has its own listener, set in dataBindView.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;
    }
  }
}
