/*
 * Shows and submits a purchase described by an OrderInfo from the intent, with order_type 1 for
 * VIP, 0 for tickets and 2 for a gift. onCreate fills the form and, for tickets and gifts, starts
 * price lookups whose results arrive as bus events while the activity is started.
 * buyTicketsInfoUpdate and buyGiftPriceEvent store the unit price, sale_id and discount in
 * orderInfo, and quantity edits recompute the totals through fetchDiscount and refreshPrices. The
 * pay tap sends orderInfo in a charge request and hands the charge to a separate payment activity.
 * onActivityResult reports that activity's outcome in a dialog and then closes.
 */
package com.brilavan.superstar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.BuyTicketsInfoChangeEvent;
import com.brilavan.superstar.bus.GiftPriceEvent;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.content.ErrorInfoCache;
import com.brilavan.superstar.content.TiketsInfoCache;
import com.brilavan.superstar.content.item.BuyTicketsInfo;
import com.brilavan.superstar.content.item.OrderInfo;
import com.brilavan.superstar.net.GetGiftPriceRequest;
import com.brilavan.superstar.net.GetPayChargeRequest;
import com.brilavan.superstar.util.Helper;
import com.brilavan.superstar.util.T;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.Comparator;

public class PayActivity extends AppCompatActivity {

    @InjectView(R.id.tv_account)
    TextView tv_account;

    @InjectView(R.id.tv_prop_name)
    TextView tv_prop_name;

    @InjectView(R.id.et_prop_num)
    EditText et_prop_num;

    @InjectView(R.id.tv_total_fee)
    TextView tv_total_fee;

    @InjectView(R.id.tv_vip_discount)
    TextView tv_vip_discount;

    @InjectView(R.id.tv_amount_payable)
    TextView tv_amount_payable;

    @InjectView(R.id.rb_zhifubao)
    RadioButton rb_zhifubao;

    @InjectView(R.id.rb_weixin_pay)
    RadioButton rb_weixin_pay;

    @InjectView(R.id.rb_baidu_pay)
    RadioButton rb_baidu_pay;

    @InjectView(R.id.tv_pay)
    TextView tv_pay;

    @InjectView(R.id.ll_prop_mius)
    LinearLayout ll_prop_mius;

    @InjectView(R.id.ll_prop_add)
    LinearLayout ll_prop_add;

    /**
     * Mutated in place throughout: the quantity watchers and the +/- rows write buy_count, the
     * event handlers write sale_id, amount_price and discount, and the pay tap overwrites
     * amount_price with the payable total.
     */
    OrderInfo orderInfo;

    /**
     * Set only by the VIP branch of onCreate and by refreshPrices, and zero until one of them
     * runs.
     */
    private double payableAmount; //需要支付现金的实际数量

    /**
     * Set on the pay tap and cleared in onResume. While it is true, click ignores every tap,
     * including the back button.
     */
    boolean payInProgress = false;
    /**
     * Smallest gift quantity allowed, taken from the gift price event. It stays 0 until that event
     * arrives, so until then the gift watcher accepts any count of zero or more.
     */
    int minBuyCount = 0;

    /**
     * Latest ticket tier data. fetchDiscount does nothing while this is null, so ticket prices are
     * not computed until buyTicketsInfoUpdate stores an event.
     */
    BuyTicketsInfoChangeEvent buyTicketsInfoEvent;

    @Override
    @TargetApi(value = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.inject(this);

        // The intent extra takes priority. The saved copy is read only when the extra is absent,
        // and the activity closes if neither supplies one.
        orderInfo = getIntent().getParcelableExtra("paykey");
        if (savedInstanceState != null && orderInfo == null) {
            orderInfo = savedInstanceState.getParcelable("info");
        }

        // Caps the quantity at 9999 before any field shows it.
        if (orderInfo != null && orderInfo.buy_count > 9999) {
            orderInfo.buy_count = 9999;
        }

        payInProgress = false;

        if (orderInfo == null) {
            finish();
            return;
        }

        // An order_type other than 0, 1 or 2 matches no case, and the form keeps its layout
        // defaults.
        switch (orderInfo.order_type) {
            case 1://buy vip
                et_prop_num.setText(""+orderInfo.buy_count);
                tv_prop_name.setText("超级巨星VIP");
                tv_prop_name.setBackgroundDrawable(null);
                ll_prop_mius.setVisibility(View.INVISIBLE);
                ll_prop_add.setVisibility(View.INVISIBLE);
                tv_account.setText(CurrentUserInfo.currentUser.user_id + "");

                // The VIP price ignores buy_count. discount is on a 10 scale, so amount_price 30
                // with discount 9 gives 30 × 9 / 10 = 27 payable, and 3 is shown as the discount.
                payableAmount = Double.valueOf(orderInfo.amount_price) * orderInfo.discount/10.0;

                String PriceString = Helper.formatPrice(payableAmount);
                tv_amount_payable.setText("￥" + PriceString);

                String vipDiscountString = Helper.formatPrice(Double.valueOf(orderInfo.amount_price) - payableAmount);
                tv_vip_discount.setText("￥" + vipDiscountString);

                tv_pay.setText("立即付款￥" + PriceString);

                tv_total_fee.setText("￥" + Helper.formatPrice(Double.valueOf(orderInfo.amount_price)));

                et_prop_num.setEnabled(false);
                break;
            case 0://buy tickets
                // The field is disabled, so the quantity changes only through the +/- rows. Their
                // setText calls still run the watcher added below.
                et_prop_num.setEnabled(false);
                et_prop_num.setText(""+orderInfo.buy_count);
                tv_prop_name.setText("");
                tv_prop_name.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_ticket_corner));
                ll_prop_mius.setVisibility(View.VISIBLE);
                ll_prop_add.setVisibility(View.VISIBLE);
                tv_account.setText(CurrentUserInfo.currentUser.user_id + "");

                T.show(PayActivity.this, "正在获取中……");
                // Tier data is expected back through buyTicketsInfoUpdate. Until it arrives,
                // fetchDiscount returns at once.
                TiketsInfoCache.getInstance().
                        requestAsync(MainActivity.requestQueue, PayActivity.this);

                // Added after the initial setText, so only later changes to the text run it.
                et_prop_num.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Pay stays disabled until refreshPrices re-enables it once the new
                        // quantity has been priced.
                        tv_pay.setEnabled(false);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Empty or non-positive text is replaced with 1. That setText re-enters
                        // this watcher with the new text, which then stores buy_count 1.
                        if (TextUtils.isEmpty(s)) {
                            et_prop_num.setText("1");
                        } else {
                            int num = Integer.valueOf(s.toString());
                            if (num <= 0) {
                                et_prop_num.setText("1");
                                num = 1;
                            }
                            orderInfo.buy_count = num;
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        fetchDiscount();
                    }
                });


                break;
            case 2://buy gift
                et_prop_num.setBackgroundResource(R.drawable.text_box_bg);
                // Starts at 0 so that buyGiftPriceEvent can tell no quantity was chosen and
                // replace it with the server's buyNum.
                et_prop_num.setText("0");
                tv_prop_name.setText("绿头牌");
                tv_prop_name.setBackgroundDrawable(null);
                ll_prop_mius.setVisibility(View.VISIBLE);
                ll_prop_add.setVisibility(View.VISIBLE);
                tv_account.setText(CurrentUserInfo.currentUser.user_id + "");

                T.show(PayActivity.this, "正在获取中……");
                // Both outcomes post a GiftPriceEvent. On failure the price is empty, which
                // buyGiftPriceEvent treats as an error and closes the activity.
                Response.Listener<GetGiftPriceRequest> listener = new Response.Listener<GetGiftPriceRequest>() {
                    @Override
                    public void onResponse(GetGiftPriceRequest response) {
                        if (response.errorCode != null) {
                            new StringBuilder("getGiftPriceForNet failed: ").append(response.errorCode);
                            String errStr = ErrorInfoCache.getInstance().getErrorMessage(response.errorCode);
                            Toast.makeText(getApplicationContext(),
                                    errStr, Toast.LENGTH_LONG).show();
                            GiftPriceEvent event = new GiftPriceEvent(0, "", "", 0, "");
                            BusProvider.getBus().post(event);
                            return;
                        }
                        GiftPriceEvent event = new GiftPriceEvent(response.saleId,
                                response.giftTitle, response.price, response.buyNum, response.discount);
                        BusProvider.getBus().post(event);
                    }
                };

                // A network failure posts the same empty event, so it also ends in
                // buyGiftPriceEvent closing the activity.
                Response.ErrorListener errorListener = new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        T.showError(getApplicationContext(), "网络出错了");
                        Log.e("", "getGiftPriceForNet got error: " + error.getMessage(), error);
                        GiftPriceEvent event = new GiftPriceEvent(0,
                                "", "", 0, "");
                        BusProvider.getBus().post(event);
                    }
                };

                GetGiftPriceRequest giftPriceRequest = new GetGiftPriceRequest(listener, errorListener);
                giftPriceRequest.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
                MainActivity.requestQueue.add(giftPriceRequest);

                // Moves the cursor to the end of the current text so typing appends to it.
                et_prop_num.setSelection(et_prop_num.getText().toString().length());
                et_prop_num.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        tv_pay.setEnabled(false);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Empty text, or text below minBuyCount, is replaced by minBuyCount. For
                        // example, with minBuyCount 5, typing 3 shows 5 and stores buy_count 5.
                        if (TextUtils.isEmpty(s)) {
                            et_prop_num.setText(String.valueOf(minBuyCount));
                        } else {
                            int num = Integer.valueOf(s.toString());
                            if (num < minBuyCount) {
                                et_prop_num.setText(String.valueOf(minBuyCount));
                                num = minBuyCount;
                            }
                            orderInfo.buy_count = num;
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Reprices directly, with no tier lookup: the gift's unit price and
                        // discount do not depend on the quantity.
                        refreshPrices();
                    }
                });
                break;
        }

    }

    @Override
    public void onStart() {
        // The activity is registered only between onStart and onStop, so price events posted while
        // it is stopped are not delivered to it.
        BusProvider.getBus().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        BusProvider.getBus().unregister(this);
        super.onStop();
    }


    @Override
    protected void onResume() {
        super.onResume();
        payInProgress = false; //清空这个标志位，否则返回后无法再次操作

        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("PayActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("PayActivity");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves orderInfo with the quantity and prices chosen so far. onCreate reads it back only
        // when the intent has no extra.
        if (outState != null)
            outState.putParcelable("info", orderInfo);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate and onStart, so the saved copy replaces whatever onCreate took from
        // the intent.
        if (savedInstanceState != null)
            orderInfo = savedInstanceState.getParcelable("info");
    }

    @OnClick({R.id.imageView_left_button, R.id.ll_prop_mius, R.id.ll_prop_add, R.id.tv_pay,
            R.id.ll_zhifubao, R.id.ll_weixin_pay, R.id.ll_baidu_pay})
    public synchronized void click(View v) {
        if (payInProgress) {
            return;
        }
        switch (v.getId()) {
            case R.id.imageView_left_button:
                finish();
                break;
            case R.id.ll_prop_mius:
                // Reads the quantity from the field rather than from orderInfo. In gift orders the
                // minus row stops at minBuyCount, and in any order it stops at 1.
                int num = Integer.valueOf(et_prop_num.getText().toString());
                if ((orderInfo.order_type == 2 && num == minBuyCount) || num <= 1) {
                    return;
                }
                // setText also runs the active watcher, which stores buy_count and reprices. The
                // switch below then prices the new quantity again.
                num--;
                et_prop_num.setText(String.valueOf(num));
                orderInfo.buy_count = num;
                switch (orderInfo.order_type) {
                    case 2://buy gift
                        refreshPrices();
                        break;
                    case 0://buy tickets
                        fetchDiscount();
                        break;
                }

                break;
            case R.id.ll_prop_add:
                // There is no upper bound here; the 9999 cap applies only to the value read in
                // onCreate.
                num = Integer.valueOf(et_prop_num.getText().toString());
                num++;
                orderInfo.buy_count = num;
                et_prop_num.setText(String.valueOf(num));
                switch (orderInfo.order_type) {
                    case 2://buy gift
                        refreshPrices();
                        break;
                    case 0://buy tickets
                        fetchDiscount();
                        break;
                }
                break;
            // The radio buttons are set by hand, so after a row tap exactly its own button is
            // checked.
            case R.id.ll_zhifubao:
                rb_zhifubao.setChecked(true);
                rb_weixin_pay.setChecked(false);
                rb_baidu_pay.setChecked(false);
                break;
            case R.id.ll_weixin_pay:
                rb_weixin_pay.setChecked(true);
                rb_zhifubao.setChecked(false);
                rb_baidu_pay.setChecked(false);
                break;
            case R.id.ll_baidu_pay:
                rb_baidu_pay.setChecked(true);
                rb_zhifubao.setChecked(false);
                rb_weixin_pay.setChecked(false);
                break;
            case R.id.tv_pay:
                // Disabling the button and setting payInProgress both block repeat taps while the
                // charge request is in flight.
                tv_pay.setEnabled(false);
                T.show(PayActivity.this, "请稍后……");
                payInProgress = true;
                // pay_type is 1, 2 or 3 according to the checked radio button. If none is checked,
                // it falls to 3.
                if (rb_zhifubao.isChecked()) {
                    orderInfo.pay_type = 1;
                } else if (rb_weixin_pay.isChecked()) {
                    orderInfo.pay_type = 2;
                } else {
                    orderInfo.pay_type = 3;
                }
                Helper.hideKeyboard(et_prop_num, PayActivity.this);
                // From here on, amount_price holds the formatted payable total instead of the unit
                // price, and that total is what the charge request sends.
                orderInfo.amount_price = Helper.formatPrice(payableAmount);

                Response.Listener<GetPayChargeRequest> listener = new Response.Listener<GetPayChargeRequest>() {
                    @Override
                    public void onResponse(GetPayChargeRequest chargeRequest) {
                        // A server error re-enables the button but then closes the activity
                        // anyway.
                        if (chargeRequest.errorCode != null) {
                            tv_pay.setEnabled(true);
                            String errStr = ErrorInfoCache.getInstance().getErrorMessage(chargeRequest.errorCode);
                            Toast.makeText(getApplication(),
                                    errStr, Toast.LENGTH_LONG).show();
                            T.cancel();
                            finish();
                            return;
                        }

                        // The charge is passed to the payment activity as JSON text under the
                        // extra key that activity reads. Request code 10 is matched in
                        // onActivityResult.
                        Gson gson = new Gson();
                        String charge =  gson.toJson(chargeRequest.charge);
                        Intent intent = new Intent();
                        String packageName = getPackageName();
                        ComponentName componentName= new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
                        intent.setComponent(componentName);
                        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
                        startActivityForResult(intent, 10);

                    }
                };

                Response.ErrorListener errorListener = new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure also closes the activity.
                        T.showError(getApplicationContext(), "网络出错了");
                        T.cancel();
                        finish();
                    }
                };

                GetPayChargeRequest getPayChargeRequest = new GetPayChargeRequest(listener, errorListener);
                getPayChargeRequest.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
                getPayChargeRequest.addParam("order_info", orderInfo.toJsonElement());

                MainActivity.requestQueue.add(getPayChargeRequest);
                break;
        }
    }

    /**
     * Picks the discount tier for orderInfo.buy_count on a worker thread and applies it on the UI
     * thread. The tickets must already be sorted ascending by buy_count, as buyTicketsInfoUpdate
     * leaves them. VIP users take vip_discount and all others take user_discount.
     */
    public final synchronized void fetchDiscount() {
        if (buyTicketsInfoEvent == null) {
            return;
        }
        T.show(PayActivity.this, "请稍后……");
        Helper.executor.execute(new Runnable() {
            @Override
            public void run() {

                double discount = 0.0;
                int sale_id = 0;

                // Example with tier counts 1, 5, 10, 20 (middle index 2, count 10): a quantity of
                // 10 takes index 2. A quantity of 7 scans the lower half and stops at index 1,
                // since 5 <= 7 < 10. A quantity of 25 scans indices 1 and 2 with no match and
                // falls back to the last tier. A quantity of 0 falls back to the first.
                if (buyTicketsInfoEvent.request.vip) {
                    int size = buyTicketsInfoEvent.request.tickets.size();
                    // With a single tier, that tier applies whatever the quantity.
                    if (size == 1) {
                        discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(0).vip_discount);

                        sale_id = buyTicketsInfoEvent.request.tickets.get(0).sale_id;
                    } else if (size <= 0) {
                        T.showError(getApplicationContext(), "购买道具出错");
                        finish();
                        return;
                    } else if (orderInfo.buy_count == buyTicketsInfoEvent.request.tickets.get(size / 2).buy_count) {
                        discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(size / 2).vip_discount);

                        sale_id = buyTicketsInfoEvent.request.tickets.get(size / 2).sale_id;
                    } else if (orderInfo.buy_count < buyTicketsInfoEvent.request.tickets.get(size / 2).buy_count) {
                        // The lower-half scan checks indices below the middle for an exact count
                        // or for the half-open range from count(i) up to count(i+1). A quantity
                        // below the smallest tier falls back to index 0.
                        boolean flag = false;

                        for (int i = 0; i < size / 2; i++) {
                            if (orderInfo.buy_count == buyTicketsInfoEvent.request.tickets.get(i).buy_count) {
                                discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(i).vip_discount);

                                sale_id = buyTicketsInfoEvent.request.tickets.get(i).sale_id;

                                flag = true;
                                break;
                            }
                            if (orderInfo.buy_count >= buyTicketsInfoEvent.request.tickets.get(i).buy_count
                                    && orderInfo.buy_count < buyTicketsInfoEvent.request.tickets.get(i + 1).buy_count) {
                                discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(i).vip_discount);

                                sale_id = buyTicketsInfoEvent.request.tickets.get(i).sale_id;
                                flag = true;
                                break;
                            }
                        }

                        if (!flag) {
                            discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(0).vip_discount);
                            sale_id = buyTicketsInfoEvent.request.tickets.get(0).sale_id;
                        }
                    } else {
                        boolean flag = false;
                        // The upper-half scan starts one below the middle and stops before the
                        // last index, so i + 1 stays in range. A quantity at or above the last
                        // count falls back to the last tier.
                        for (int i = size / 2 - 1; i < size - 1; i++) {
                            if (orderInfo.buy_count == buyTicketsInfoEvent.request.tickets.get(i).buy_count) {
                                discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(i).vip_discount);

                                sale_id = buyTicketsInfoEvent.request.tickets.get(i).sale_id;

                                flag = true;
                                break;
                            }
                            if (orderInfo.buy_count >= buyTicketsInfoEvent.request.tickets.get(i).buy_count
                                    && orderInfo.buy_count < buyTicketsInfoEvent.request.tickets.get(i + 1).buy_count) {
                                discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(i).vip_discount);

                                sale_id = buyTicketsInfoEvent.request.tickets.get(i).sale_id;
                                flag = true;
                                break;
                            }
                        }

                        if (!flag) {
                            discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(size - 1).vip_discount);
                            sale_id = buyTicketsInfoEvent.request.tickets.get(size - 1).sale_id;
                        }
                    }
                } else {
                    // Same search as the VIP branch, but reading user_discount.
                    int size = buyTicketsInfoEvent.request.tickets.size();
                    if (size == 1) {
                        discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(0).user_discount);
                        sale_id = buyTicketsInfoEvent.request.tickets.get(0).sale_id;
                    } else if (size <= 0) {
                        T.showError(getApplicationContext(), "购买道具出错");
                        finish();
                        return;
                    } else if (orderInfo.buy_count == buyTicketsInfoEvent.request.tickets.get(size / 2).buy_count) {
                        discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(size / 2).user_discount);
                        sale_id = buyTicketsInfoEvent.request.tickets.get(size / 2).sale_id;
                    } else if (orderInfo.buy_count < buyTicketsInfoEvent.request.tickets.get(size / 2).buy_count) {
                        boolean flag = false;
                        for (int i = 0; i < size / 2; i++) {
                            if (orderInfo.buy_count == buyTicketsInfoEvent.request.tickets.get(i).buy_count) {
                                discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(i).user_discount);
                                sale_id = buyTicketsInfoEvent.request.tickets.get(i).sale_id;
                                flag = true;
                                break;
                            }
                            if (orderInfo.buy_count >= buyTicketsInfoEvent.request.tickets.get(i).buy_count
                                    && orderInfo.buy_count < buyTicketsInfoEvent.request.tickets.get(i + 1).buy_count) {
                                discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(i).user_discount);
                                sale_id = buyTicketsInfoEvent.request.tickets.get(i).sale_id;
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(0).user_discount);
                            sale_id = buyTicketsInfoEvent.request.tickets.get(0).sale_id;
                        }
                    } else {
                        boolean flag = false;
                        for (int i = size / 2 - 1; i < size - 1; i++) {
                            if (orderInfo.buy_count == buyTicketsInfoEvent.request.tickets.get(i).buy_count) {
                                discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(i).user_discount);
                                sale_id = buyTicketsInfoEvent.request.tickets.get(i).sale_id;
                                flag = true;
                                break;
                            }
                            if (orderInfo.buy_count >= buyTicketsInfoEvent.request.tickets.get(i).buy_count
                                    && orderInfo.buy_count < buyTicketsInfoEvent.request.tickets.get(i + 1).buy_count) {
                                discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(i).user_discount);
                                sale_id = buyTicketsInfoEvent.request.tickets.get(i).sale_id;
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            discount = Double.valueOf(buyTicketsInfoEvent.request.tickets.get(size - 1).user_discount);
                            sale_id = buyTicketsInfoEvent.request.tickets.get(size - 1).sale_id;
                        }
                    }
                }

                final double finalDiscount = discount;
                final int finalSaleId = sale_id;

                // orderInfo and the views are written only on the UI thread, and refreshPrices
                // then re-enables pay.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        orderInfo.discount = finalDiscount;
                        orderInfo.sale_id = finalSaleId;
                        refreshPrices();
                        T.cancel();
                    }
                });
            }
        });
    }

    //需要在主线程中执行 runOnUiThread
    final void refreshPrices() {
        // Payable total is unit price × quantity × discount / 10. For example, amount_price 20,
        // buy_count 3 and discount 8 give 48 payable, with 60 shown as the total fee and 12 as the
        // discount.
        payableAmount = Double.valueOf(orderInfo.amount_price) * orderInfo.buy_count * orderInfo.discount/10.0;

        String PriceString = Helper.formatPrice(payableAmount);
        tv_amount_payable.setText("￥" + PriceString);

        Double doublePrice = Double.valueOf(orderInfo.amount_price) * orderInfo.buy_count;
        String vipDiscountString = Helper.formatPrice(doublePrice - payableAmount);
        tv_vip_discount.setText("￥" + vipDiscountString);

        tv_pay.setText("立即付款￥" + PriceString);

        tv_total_fee.setText("￥" + Helper.formatPrice(Double.valueOf(doublePrice)));

        // Undoes the disable that the quantity watchers apply before each text change.
        tv_pay.setEnabled(true);
    }

    @Subscribe
    public void buyGiftPriceEvent(GiftPriceEvent event) {
        T.cancel();
        if (event == null || TextUtils.isEmpty(event.price)) {
            T.showError(PayActivity.this, "网络不给力啦");
            finish();
            return;
        }

        orderInfo.sale_id = event.saleId;
        orderInfo.amount_price = event.price;

        // Non-VIP users pay the full price: a discount of 10 on the 10 scale leaves the amount
        // unchanged.
        if (CurrentUserInfo.currentUser.is_vip)
            orderInfo.discount = Double.valueOf(event.discount);
        else
            orderInfo.discount = 10.0;

        // Only the unchosen initial quantity of 0 is replaced by the server's buyNum.
        if (orderInfo.buy_count == 0) {
            orderInfo.buy_count = event.buyNum;
        }
        minBuyCount = event.buyNum;
        // setText runs the gift watcher, which clamps to the new minBuyCount and reprices before
        // the explicit call below.
        et_prop_num.setText(String.valueOf(orderInfo.buy_count));

        refreshPrices();
    }

    @Subscribe
    public void buyTicketsInfoUpdate(BuyTicketsInfoChangeEvent event) {
        buyTicketsInfoEvent = event;
        if (event == null || event.request == null || TextUtils.isEmpty(event.request.price)) {
            T.cancel();
            finish();
            return;
        }

        Collections.sort(event.request.tickets, new Comparator<BuyTicketsInfo>() {
            @Override
            public int compare(BuyTicketsInfo lhs, BuyTicketsInfo rhs) {
                if (lhs.buy_count > rhs.buy_count) {
                    return 1;
                } else if (lhs.buy_count == rhs.buy_count) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        orderInfo.sale_id = event.request.tickets.get(0).sale_id;
        orderInfo.amount_price = event.request.price;
        fetchDiscount();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {

            T.cancel();
            tv_pay.setEnabled(true);

            if (resultCode == Activity.RESULT_OK) {
                // Only a RESULT_OK return is reported. Any other result code just re-enables pay
                // and leaves the activity open.
                final String result = data.getExtras().getString("pay_result");
                /** 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 */

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                if (result == null) {
                    builder.setMessage("支付失败，未知错误");
                } else if (result.equalsIgnoreCase("success")) {
                    builder.setMessage("支付成功");
                    // CurrentUserInfo.markOutdated is called only on a successful payment.
                    CurrentUserInfo.markOutdated();
                } else if (result.equalsIgnoreCase("fail")) {
                    builder.setMessage("支付失败");
                } else if (result.equalsIgnoreCase("cancel")) {
                    builder.setMessage("你取消支付");
                } else {
                    builder.setMessage("支付失败，未知错误");
                }
                builder.setNegativeButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Only a success sets result code 10 for the caller. Every outcome closes
                        // the activity once the dialog is confirmed.
                        if ("success".equalsIgnoreCase(result)) {
                            setResult(10);
                        }

                        finish();
                    }
                });
                builder.show();

                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                new StringBuilder().append(result).append(":").append(errorMsg).append(":").append(extraMsg);
            }
        }
    }

}
