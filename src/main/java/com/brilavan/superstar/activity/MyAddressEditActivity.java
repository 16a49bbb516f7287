/*
 * Adds, edits or deletes one shipping address. The mode comes from the addrJson extra: empty means
 * add; otherwise the JSON is parsed into AddrInfoBean, whose fields prefill the form. The stored
 * address is split at its first space into area and street. Saving runs checkInfo, which fills the
 * receipt fields and the combined tempStr that addReceiptInfo or editReceiptInfo then send, while
 * delAddr sends the bean's id. Each successful request posts an AddrChangeInfo on the default
 * EventBus and closes the screen.
 */
package com.brilavan.superstar.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.RequestUserBean;
import com.brilavan.superstar.entity.useraddr.AddrInfoBean;
import com.brilavan.superstar.entity.useraddr.RequestAddAddr;
import com.brilavan.superstar.entity.useraddr.RequestDelAddr;
import com.brilavan.superstar.entity.useraddr.RequestEditAddr;
import com.brilavan.superstar.event.AddrChangeInfo;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.CommonTools;
import com.brilavan.superstar.util.GsonUtil;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.dialog.SelectAreaDialog;

import org.greenrobot.eventbus.EventBus;

public class MyAddressEditActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_save)
    TextView tvSave;
    @InjectView(R.id.et_receipt_name)
    EditText etReceiptName;
    @InjectView(R.id.et_receipt_number)
    EditText etReceiptNumber;
    @InjectView(R.id.tv_city)
    TextView tvCity;
    @InjectView(R.id.et_receipt_address)
    EditText etReceiptAddress;
    @InjectView(R.id.cb_set_default)
    CheckBox cbSetDefault;
    @InjectView(R.id.tv_del)
    TextView tvDel;

    /**
     * Filled only by checkInfo and read by the add and edit requests, so checkInfo must return
     * true before either request is built.
     */
    private String receiptName;
    private String receiptPhone;
    private String receiptArea;
    private String receiptAddr;
    /**
     * Area and street joined by one space, the same form init splits on. For example, area "X" and
     * street "Y" become "X Y".
     */
    private String tempStr;
    /**
     * 收货人信息
     */
    private String addrJson;
    /**
     * Parsed from addrJson in edit mode. It stays null in add mode, where the delete button is
     * hidden.
     */
    private AddrInfoBean addrInfoBean;
    /**
     * Server id of the address being edited, sent with edit requests. It stays 0 until init copies
     * it from the parsed bean.
     */
    private int addrId;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyAddressEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * A non-empty addrJson opens the screen in edit mode.
     */
    public static void actionStart(Context context, String addrJson) {
        Intent intent = new Intent(context, MyAddressEditActivity.class);
        intent.putExtra("addrJson", addrJson);
        context.startActivity(intent);
    }

    @Override
    public Object getContentId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        addrJson = getIntent().getStringExtra("addrJson");
        // The same emptiness test picks add or edit again on save, so the two checks must stay
        // alike.
        if (StringUtil.isEmpty(addrJson)) {
            tvTitleName.setText("添加新地址");
            tvDel.setVisibility(View.GONE);
        } else {
            tvTitleName.setText("编辑地址");
            tvDel.setVisibility(View.VISIBLE);
            // If parsing yields null, the title still reads as edit and the delete button shows,
            // but the form stays empty and addrId stays 0.
            addrInfoBean = GsonUtil.GsonToBean(addrJson, AddrInfoBean.class);
            if (addrInfoBean != null) {
                etReceiptName.setText(addrInfoBean.getName());
                etReceiptNumber.setText(addrInfoBean.getPhone());
                String str = addrInfoBean.getAddress();
                // Splits at the first space: "A B C" gives area "A" and street " B C", whose
                // leading space checkInfo later trims. An index of 0 (leading space) or -1 (no
                // space) puts the whole text in the street field and clears the area.
                int index = str.indexOf(" ");
                if (index > 0) {
                    tvCity.setText(str.substring(0, index));
                    etReceiptAddress.setText(str.substring(index));
                } else {
                    tvCity.setText("");
                    etReceiptAddress.setText(str);
                }
                addrId = addrInfoBean.getId();
            }
        }

        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        tvCity.setOnClickListener(this);
    }

    /**
     * Checks the fields in form order and stops at the first failure with a toast. Each value is
     * stored as it is read, so earlier fields are updated even when the method returns false.
     */
    public boolean checkInfo() {
        receiptName = etReceiptName.getText().toString().trim();
        if (StringUtil.isEmpty(receiptName)) {
            ToastUtil.showShort(getApplicationContext(), "请正确填写用户名");
            return false;
        }

        receiptPhone = etReceiptNumber.getText().toString().trim();
        // The number is accepted when either the mobile check or the phone check passes.
        if (!CommonTools.isMobile(receiptPhone) && !CommonTools.isPhone(receiptPhone)) {
            ToastUtil.showShort(getApplicationContext(), "请正确填写用户电话或手机号");
            return false;
        }

        receiptArea = tvCity.getText().toString().trim();
        if (StringUtil.isEmpty(receiptArea)) {
            ToastUtil.showShort(getApplicationContext(), "请选择所在地区");
            return false;
        }

        receiptAddr = etReceiptAddress.getText().toString().trim();
        // The trimmed street needs at least 6 characters; for example, a 5-character street fails.
        if (StringUtil.isEmpty(receiptAddr) || receiptAddr.length() < 6) {
            ToastUtil.showShort(getApplicationContext(), "请正确填写收货地址");
            return false;
        }

        tempStr = receiptArea + " " + receiptAddr;

        return true;
    }

    /**
     * Reads the values stored by checkInfo, so it runs only after a successful check.
     */
    public void addReceiptInfo() {
        TDialogUtil.showWaitUI(MyAddressEditActivity.this);
        final long userId = mShareUtils.getUserId();
        final String appKey = "YOUR_APP_KEY";
        final long time = System.currentTimeMillis();

        RequestAddAddr addAddrEntity = new RequestAddAddr();

        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId + "");
        addAddrEntity.setUser(userBean);

        RequestAddAddr.AddrAddBean addrBean = new RequestAddAddr.AddrAddBean();
        addrBean.setName(receiptName);
        addrBean.setAddress(tempStr);
        addrBean.setPhone(receiptPhone);
        // The postcode is always sent as this fixed value, not taken from the form.
        addrBean.setPostcode("100000");
        addAddrEntity.setAddr(addrBean);

        // Signed before time and appKey are set, using the same time value that is stored next, as
        // the other address requests do.
        addAddrEntity.setSign(MD5Generator.aboutAddrSign(addAddrEntity, time));
        addAddrEntity.setTime(time);
        addAddrEntity.setAppKey(appKey);

        HttpHelper.HttpPostJsonForMyShop("/buy/addr/add.do", JSONObject.toJSONString(addAddrEntity), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                TDialogUtil.dismissWaitUI();
                ToastUtil.showShort(mContext, "保存成功");
                AddrChangeInfo addrChangeInfo = new AddrChangeInfo();
                addrChangeInfo.setChangeInfo(AddrChangeInfo.Change_ADD);
                // The event is posted before finish so that the list screen's subscriber reloads
                // the list.
                EventBus.getDefault().post(addrChangeInfo);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                TDialogUtil.dismissWaitUI();
                ToastUtil.showShort(mContext, "网络异常，请稍后重试～～");
            }
        });
    }

    public void editReceiptInfo() {
        TDialogUtil.showWaitUI(MyAddressEditActivity.this);
        final long userId = mShareUtils.getUserId();
        final String appKey = "YOUR_APP_KEY";
        final long time = System.currentTimeMillis();

        RequestEditAddr editAddr = new RequestEditAddr();

        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId + "");
        editAddr.setUser(userBean);

        RequestEditAddr.AddrEditBean addrBean = new RequestEditAddr.AddrEditBean();
        addrBean.setName(receiptName);
        addrBean.setAddress(tempStr);
        addrBean.setPhone(receiptPhone);
        addrBean.setPostcode("100000");
        // Tells the server which address to replace; it is 0 if the bean was not parsed in init.
        addrBean.setId(addrId);
        editAddr.setAddr(addrBean);

        editAddr.setSign(MD5Generator.aboutAddrSign(editAddr, time));
        editAddr.setTime(time);
        editAddr.setAppKey(appKey);

        HttpHelper.HttpPostJsonForMyShop("/buy/addr/edit.do", JSONObject.toJSONString(editAddr), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                TDialogUtil.dismissWaitUI();
                ToastUtil.showShort(mContext, "编辑成功");
                AddrChangeInfo addrChangeInfo = new AddrChangeInfo();
                addrChangeInfo.setChangeInfo(AddrChangeInfo.Change_EDIT);
                EventBus.getDefault().post(addrChangeInfo);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                TDialogUtil.dismissWaitUI();
                ToastUtil.showShort(mContext, "网络异常，请稍后重试～～");
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // The selected area is written straight into tvCity, which checkInfo later reads
                // as the area.
                SelectAreaDialog selectAreaDialog = new SelectAreaDialog(MyAddressEditActivity.this, new SelectAreaDialog.SelectListener() {
                    @Override
                    public void onSelect(String content) {
                        tvCity.setText(content);
                    }
                });
                selectAreaDialog.show();
                break;
            case R.id.tv_del:
                // The delete button is shown only when addrJson was non-empty, and the id comes
                // from the bean parsed in init.
                delAddr(addrInfoBean.getId());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Invalid input stops here, after the toast from checkInfo. Otherwise the mode
                // chosen in init picks add or edit.
                if (checkInfo()) {
                    if (StringUtil.isEmpty(addrJson)) {
                        addReceiptInfo();
                    } else {
                        editReceiptInfo();
                    }
                }
                break;
        }
    }

    /**
     * 删除收货地址
     */
    public void delAddr(int delAddrId) {
        // Builds a delete request carrying only the user and the address id, signed in the same
        // order as the other requests.
        TDialogUtil.showWaitUI(MyAddressEditActivity.this);
        final long userId = mShareUtils.getUserId();
        final String appKey = "YOUR_APP_KEY";
        final long time = System.currentTimeMillis();

        RequestDelAddr getAddrs = new RequestDelAddr();

        RequestUserBean userBean = new RequestUserBean();
        userBean.setUserId(userId + "");
        getAddrs.setUser(userBean);

        RequestDelAddr.AddrDelBean addrBean = new RequestDelAddr.AddrDelBean();
        addrBean.setId(delAddrId);
        getAddrs.setAddr(addrBean);

        getAddrs.setSign(MD5Generator.aboutAddrSign(getAddrs, time));
        getAddrs.setTime(time);
        getAddrs.setAppKey(appKey);

        HttpHelper.HttpPostJsonForMyShop("/buy/addr/del.do", JSONObject.toJSONString(getAddrs), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtil.showShort(mContext, "删除成功");
                AddrChangeInfo addrChangeInfo = new AddrChangeInfo();
                addrChangeInfo.setChangeInfo(AddrChangeInfo.Change_DEL);
                EventBus.getDefault().post(addrChangeInfo);
                // Unlike add and edit, the wait dialog is dismissed after the event is posted. In
                // both orders it closes before finish.
                TDialogUtil.dismissWaitUI();
                finish();
            }

            @Override
            public void onFailure(String msg) {
                TDialogUtil.dismissWaitUI();
                ToastUtil.showShort(mContext, "网络异常，请稍后重试～～");
            }
        });
    }

}
