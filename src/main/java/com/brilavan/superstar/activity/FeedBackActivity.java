/*
 * Collects feedback text and a phone number, checks them, then posts them with the user's nickname
 * to the feedback endpoint while a wait indicator is shown. Success shows a toast and closes the
 * screen; failure shows a network-error toast and leaves the form open for another try.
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
import com.brilavan.superstar.entity.ReqPostFankui;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.CommonTools;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;

public class FeedBackActivity extends BaseActivity {

    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_save)
    TextView tvSave;
    @InjectView(R.id.et_contact)
    EditText etContact;
    @InjectView(R.id.et_qq)
    EditText etQq;
    private String content;
    private String phone;

    @Override
    public Object getContentId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitleName.setText("反馈");
        // The title bar's save button is relabelled as the submit action.
        tvSave.setText("提交");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // etContact supplies the feedback content and etQq the phone number.
                content = etContact.getText().toString().trim();
                phone = etQq.getText().toString().trim();
                // Empty text is checked first; the phone is checked only after the content passes,
                // and submission starts only when both pass.
                if (StringUtil.isEmpty(content)) {
                    ToastUtil.showShort(mContext, "内容不能为空～～～");
                    return;
                }
                if(!CommonTools.isMobile(phone)){
                    ToastUtil.showShort(mContext, "请输入正确的手机号～～～");
                    return;
                }
                loadShouHuStart(content, phone);
            }
        });
    }

    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, FeedBackActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 提交反馈接口
     *
     * @param msg
     */
    public void loadShouHuStart(String msg, String phoneNumber) {
        // The wait UI shown here is dismissed in both callbacks, so every response path hides it.
        TDialogUtil.showWaitUI(this);
        ReqPostFankui req = new ReqPostFankui();
        ReqPostFankui.UserMsgVO userMsgVO = new ReqPostFankui.UserMsgVO();
        userMsgVO.setContent(msg);
        userMsgVO.setPhone(phoneNumber);
        String userNickName = mShareUtils.getUserNickName();
        // Without a stored nickname, the literal "未知" is sent, so the user field is never empty.
        if(StringUtil.isEmpty(userNickName)){
            userNickName = "未知";
        }
        userMsgVO.setUser(userNickName);
        req.setUserMsgVO(userMsgVO);
        // Only the transport outcome is used: any successful response counts as accepted, and the
        // data is not read.
        HttpHelper.HttpPostJson("/admin/feedBack", JSONObject.toJSONString(req), this, new HttpCallBack() {
            @Override
            public void onFailure(String msg) {
                TDialogUtil.dismissWaitUI();
                // The screen stays open with its input intact so the user can resend.
                ToastUtil.showShort(mContext, "网络异常～请稍后重试");

            }

            @Override
            public void onSuccess(String msg, String data) {
                ToastUtil.showShort(mContext, "反馈成功，等到审核～～");
                TDialogUtil.dismissWaitUI();
                FeedBackActivity.this.finish();
            }
        });
    }
}
