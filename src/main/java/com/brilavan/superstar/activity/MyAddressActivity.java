/*
 * Shows the signed-in user's shipping addresses in a vertical list, with an empty-state view and
 * an add button. init wires the views and an empty adapter, then fetches the list once.
 * loadMyAddrList posts a signed JSON request and, on success, either fills the adapter or shows
 * the empty view. Both the add button and the empty-state text open MyAddressEditActivity in add
 * mode. Each AddrChangeInfo event received by onMainEvent triggers a fresh fetch on the main
 * thread.
 */
package com.brilavan.superstar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.MyAddrListAdapter;
import com.brilavan.superstar.adapter.common.DividerItemDecoration;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.useraddr.AddrInfoBean;
import com.brilavan.superstar.entity.useraddr.RequestGetAddrs;
import com.brilavan.superstar.entity.useraddr.ResponseGetAddrList;
import com.brilavan.superstar.event.AddrChangeInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.GsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.PixelUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyAddressActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.iv_right_click)
    ImageView ivRightClick;
    @InjectView(R.id.list_address)
    RecyclerView listAddress;
    @InjectView(R.id.tv_no_date)
    TextView tvNoDate;
    @InjectView(R.id.empty_view)
    RelativeLayout emptyView;
    @InjectView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * Empty list handed to the adapter in init. Results from the server reach the adapter through
     * setDataList and clear, not through this field.
     */
    private List<AddrInfoBean> result;
    private MyAddrListAdapter myAddrListAdapter;

    /**
     * Id read from the launching intent and passed to the adapter. It is -1 when no id was passed,
     * as happens after actionStart.
     */
    private int addrId;

    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, MyAddressActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stores the id under the extra key addrId, which init reads back. The caller can match the
     * reply by request code 101.
     */
    public static void actionStartForResult(Activity context, int addrId) {
        Intent intent = new Intent(context, MyAddressActivity.class);
        intent.putExtra("addrId", addrId);
        context.startActivityForResult(intent, 101);
    }


    @Override
    public Object getContentId() {
        return R.layout.activity_my_address;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        tvTitleName.setText("我的地址");

        addrId = getIntent().getIntExtra("addrId", -1);

        ivNoData.setImageResource(R.mipmap.z_adress_nor);
        tvNoDate.setText("没有地址信息");

        ivRightClick.setImageResource(R.mipmap.jia_icon);

        result = new ArrayList<AddrInfoBean>();
        myAddrListAdapter = new MyAddrListAdapter(this, result, addrId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listAddress.setLayoutManager(linearLayoutManager);
        listAddress.setAdapter(myAddrListAdapter);
        // Gives each row 8dp of bottom spacing, converted to pixels for the device density. Only
        // the item offsets are overridden.
        listAddress.addItemDecoration(new DividerItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = PixelUtil.dip2px(mContext, 8.0F);
            }
        });

        ivBack.setOnClickListener(this);
        ivRightClick.setOnClickListener(this);
        // Tapping the empty-state text also opens the editor, so a user with no addresses can add
        // one from there.
        tvNoDate.setOnClickListener(this);

        loadData();
    }


    /**
     * Entry point for the first fetch. It only delegates to loadMyAddrList.
     */
    private void loadData() {
        loadMyAddrList();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Both add entry points start the editor without an addrJson extra, so the editor
            // opens in add mode.
            case R.id.tv_no_date:
                startActivity(new Intent(MyAddressActivity.this, MyAddressEditActivity.class));
                break;
            case R.id.iv_right_click:
                startActivity(new Intent(MyAddressActivity.this, MyAddressEditActivity.class));
                break;
        }
    }

    /**
     * 获取收货地址列表
     */
    public void loadMyAddrList() {
        // The wait dialog shown here is dismissed in both the success and failure callbacks.
        TDialogUtil.showWaitUI(MyAddressActivity.this);
        final long userId = mShareUtils.getUserId();
        final String appKey = "YOUR_APP_KEY";
        final long time = System.currentTimeMillis();

        RequestGetAddrs getAddrs = new RequestGetAddrs();

        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId + "");
        getAddrs.setUser(userBean);

        // The signature is computed while the request holds only the user, with time passed
        // separately. The same time value is then stored on the request, so the sent time and the
        // signed time match.
        getAddrs.setSign(MD5Generator.aboutAddrSign(getAddrs, time));
        getAddrs.setTime(time);
        getAddrs.setAppKey(appKey);

        // The request is serialized with fastjson. The data string in the callback is parsed with
        // Gson into ResponseGetAddrList.
        HttpHelper.HttpPostJsonForMyShop("/buy/addr/list.do", JSONObject.toJSONString(getAddrs), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ResponseGetAddrList AddrListEntity = GsonUtil.GsonToBean(data, ResponseGetAddrList.class);
                // A null response, a null list and an empty list all show the empty view and
                // empty the list.
                if (AddrListEntity != null && AddrListEntity.getResult() != null && AddrListEntity.getResult().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    // A non-empty result replaces the adapter's rows in full.
                    myAddrListAdapter.setDataList(AddrListEntity.getResult());
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    myAddrListAdapter.clear();
                }
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                TDialogUtil.dismissWaitUI();
                // On failure the empty view is shown, but the adapter keeps whatever rows it
                // already had, so both can be visible at once.
                emptyView.setVisibility(View.VISIBLE);
                ToastUtil.showShort(mContext, " 网络异常");
            }
        });
    }


    /**
     * Runs on the main thread, so both the network call and the view updates start from the UI
     * thread. The add, edit and delete codes, plus the literal code 400, each reload the whole
     * list; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(AddrChangeInfo event) {
        Logger.e(TAG, "event---->" + event.getClass().getSimpleName());
        switch (event.getChangeInfo()) {
            case AddrChangeInfo.Change_ADD:
                loadMyAddrList();
                break;
            case AddrChangeInfo.Change_EDIT:
                loadMyAddrList();
                break;
            case AddrChangeInfo.Change_DEL:
                loadMyAddrList();
                break;
            case 400:
                loadMyAddrList();
                break;
        }
    }
}
