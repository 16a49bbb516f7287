/*
 * A dialog that lists five report reasons and a cancel option for one video. Tapping a reason
 * posts that reason's text as a report for the video id given to the constructor. Each tap on a
 * view is routed through the single onClick. A successful post closes the dialog, while a failure
 * leaves it open for another try.
 */
package com.brilavan.superstar.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.entity.videoinfo.ReqPostJuBao;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.util.ShareUtils;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;

public class VideoReportDialog extends Dialog  implements View.OnClickListener{
    private static String TAG = VideoReportDialog.class.getSimpleName();
    private Context mContext;
    private ShareUtils mShareUtils;
    @InjectView(R.id.tv_01)
    TextView tv01;
    @InjectView(R.id.tv_02)
    TextView tv02;
    @InjectView(R.id.tv_03)
    TextView tv03;
    @InjectView(R.id.tv_04)
    TextView tv04;
    @InjectView(R.id.tv_05)
    TextView tv05;
    @InjectView(R.id.tv_cancle)
    TextView tvCancle;

    private String videoId;

    /**
     * videoId is stored as given and sent with every report from this dialog.
     */
    public VideoReportDialog(Context mContext, String videoId) {
        super(mContext, R.style.no_border_dialog);
        this.mContext = mContext;
        this.videoId=videoId;
        mShareUtils = new ShareUtils(mContext);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_report);
        ButterKnife.inject(this);
        tv01.setOnClickListener(this);
        tv02.setOnClickListener(this);
        tv03.setOnClickListener(this);
        tv04.setOnClickListener(this);
        tv05.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each of the five reason views sends its own trimmed label text as the report content, so
        // changing a label in the layout changes what is reported.
        switch (v.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_01:
                loadShouHuStart(tv01.getText().toString().trim());
                break;
            case R.id.tv_02:
                loadShouHuStart(tv02.getText().toString().trim());
                break;
            case R.id.tv_03:
                loadShouHuStart(tv03.getText().toString().trim());
                break;
            case R.id.tv_04:
                loadShouHuStart(tv04.getText().toString().trim());
                break;
            case R.id.tv_05:
                loadShouHuStart(tv05.getText().toString().trim());
                break;
        }
    }

    /**
     * Shows a wait indicator, which needs mContext to be an Activity, and then fills the report
     * from the stored phone and nickname. It posts the report as JSON and hides the indicator in
     * both callbacks. Only success dismisses the dialog.
     */
    public void loadShouHuStart(String content) {
        TDialogUtil.showWaitUI((Activity) mContext);

        ReqPostJuBao postJuBao = new ReqPostJuBao();
        ReqPostJuBao.UserMsgVO userMsgVO = new ReqPostJuBao.UserMsgVO();
        userMsgVO.setContent(content);
        String phone = mShareUtils.getUserPhone();
        // When no phone is stored, a fixed number is sent instead, so the phone field is never
        // empty.
        if (StringUtil.isEmpty(phone)) {
            phone = "13333333333";
        }
        userMsgVO.setPhone(phone);
        String name = mShareUtils.getUserNickName();
        // An empty nickname is replaced with a fixed string in the same way.
        if (StringUtil.isEmpty(name)) {
            name = "未知";
        }
        userMsgVO.setUser(name);
        userMsgVO.setVideoItemId(videoId);
        postJuBao.setUserMsgVO(userMsgVO);
        HttpHelper.HttpPostJson("/admin/report", JSONObject.toJSONString(postJuBao), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtil.showShort(mContext, "举报成功，等到审核～～");
                TDialogUtil.dismissWaitUI();
                dismiss();
            }

            @Override
            public void onFailure(String msg) {
                TDialogUtil.dismissWaitUI();
                ToastUtil.showShort(mContext, "网络异常～请稍后重试");
            }
        });

    }


}
