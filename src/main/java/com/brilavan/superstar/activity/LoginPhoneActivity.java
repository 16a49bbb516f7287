/*
 * Runs phone-number login: the user asks for an SMS code, waits out a countdown, then sends the
 * phone number and code as a signed JSON request. onClick checks the input and either calls
 * getVerificationCode with captchaSend, or calls phoneLogin. captchaSend starts a background Timer
 * whose ticks go through mHandler to updateCaptchaButton, which stops the timer at zero; onDestroy
 * stops it early. A successful login stores the user id and token through mShareUtils, posts a
 * login UserInfoChange on EventBus and closes the screen. The _atom variants build their own MD5
 * signature over sorted parameter values and wrap the request in an RPC envelope.
 */
package com.brilavan.superstar.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.logininfo.RequestRPCLoginInfo;
import com.brilavan.superstar.entity.logininfo.RequestRPCVerificationCode;
import com.brilavan.superstar.entity.logininfo.ResponseLoginInfo;
import com.brilavan.superstar.event.UserInfoChange;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.net.MyComparator;
import com.brilavan.superstar.sigma.SignUtils;
import com.brilavan.superstar.sigma.jiekou.captcha.AccountLoginVo;
import com.brilavan.superstar.sigma.jiekou.captcha.CaptchaLoginBean;
import com.brilavan.superstar.sigma.jiekou.captcha.SendCaptchaVO;
import com.brilavan.superstar.util.CommonTools;
import com.brilavan.superstar.util.GsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LoginPhoneActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.et_pnone_num)
    EditText etPnoneNum;
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.tv_captcha)
    TextView tvCaptcha;
    @InjectView(R.id.tv_protocol)
    TextView tvProtocol;
    @InjectView(R.id.btn_login)
    TextView btnLogin;
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;

    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Start value of the resend countdown in seconds; each timer tick takes one off, and the
     * button unlocks once the count reaches zero.
     */
    private int mCaptchaRetryTime = 60;
    private static final int MSG_CAPTCHA_SENT = 1;
    private static final int MSG_HIDE_PROGRESSDIALOG = 2;
    /**
     * Built while the activity is constructed, so it takes that thread's Looper; this lets Timer
     * ticks from a background thread change the captcha TextView safely.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only countdown messages are handled here, with arg1 holding the seconds left; any
            // other code goes to the base Handler.
            switch (msg.what) {
                case MSG_CAPTCHA_SENT:
                    updateCaptchaButton(msg.arg1);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };
    private ProgressDialog progressDialog;
    private String yanZhengCode;
    private String phoneNum;

    @Override
    public Object getContentId() {
        return R.layout.activity_phone_login;
    }

    /**
     * Reads the injected views, so they must already be bound; the back, login, protocol and
     * captcha views all send their clicks to onClick.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        tvTitleName.setText("登录");
        ivBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvProtocol.setOnClickListener(this);
        tvCaptcha.setOnClickListener(this);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Disabling the captcha view first blocks double taps from starting two requests and
            // two timers; the countdown starts whether or not the send succeeds, and only a count
            // of zero enables the view again.
            case R.id.tv_captcha:
                phoneNum = etPnoneNum.getText().toString();
                if (CommonTools.isMobile(phoneNum)) {
                    tvCaptcha.setEnabled(false);
                    getVerificationCode(phoneNum);
                    captchaSend();
                } else {
                    ToastUtil.showShort(getApplicationContext(), "请输入正确的手机号码");
                }
                break;
            case R.id.tv_protocol:
                ProtocolActivity.actionStart(this);
                break;
            // A code is accepted only if it is non-empty and at least four characters long: "123"
            // gets the error toast, "1234" is sent.
            case R.id.btn_login:
                phoneNum = etPnoneNum.getText().toString();
                yanZhengCode = etCode.getText().toString();
                if (CommonTools.isMobile(phoneNum)) {
                    if (!StringUtil.isEmpty(yanZhengCode) && yanZhengCode.length() > 3) {
                        phoneLogin(phoneNum, yanZhengCode);
                    } else {
                        ToastUtil.showShort(getApplicationContext(), "请输入正确密码或验证码");
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), "请输入正确的手机号码");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the phone number with usage 1 to the captcha endpoint; the result is only reported in
     * a toast and never changes the countdown.
     */
    private void getVerificationCode(String phoneNum) {
        String app_key = "YOUR_APP_KEY";
        long time = System.currentTimeMillis();

        SendCaptchaVO sendCaptchaVO = new SendCaptchaVO();
        sendCaptchaVO.setApp_key(app_key);
        sendCaptchaVO.setTime(time);
        sendCaptchaVO.setPhone(phoneNum);
        sendCaptchaVO.setUsage(1);

        // The signature is worked out while the sign field is still unset, so it covers only the
        // key, time, phone and usage; it must be set before serialising, or the request goes out
        // unsigned.
        String sign = SignUtils.getSign_getCaptcha(sendCaptchaVO);
        sendCaptchaVO.setSign(sign);

        HttpHelper.HttpPostJsonRPC("/user/sendCaptcha", JSONObject.toJSONString(sendCaptchaVO), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtil.showShort(LoginPhoneActivity.this, "请求短信验证码成功");
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(LoginPhoneActivity.this, "发送验证码失败：" + msg);
            }
        });
    }

    /**
     * Shows a cancelable progress dialog, signs an account-login request and posts it; each
     * callback path dismisses the dialog.
     */
    public void phoneLogin(final String phoneNum, String yanZhengCode) {
        progressDialog = ProgressDialog.show(this, "", "登录中，请稍候...", false, true);
        String appKey = "YOUR_APP_KEY";
        // The device token from shared storage goes into the signed body along with device type
        // "1", and the SMS code is sent in the password field.
        String deviceToken = mShareUtils.getDeviceToken();
        long time = System.currentTimeMillis();

        AccountLoginVo accountLoginVo = new AccountLoginVo();
        accountLoginVo.setPhone(phoneNum);
        accountLoginVo.setApp_key(appKey);
        accountLoginVo.setDevice_token(deviceToken);
        accountLoginVo.setDevice_type("1");
        accountLoginVo.setPwd(yanZhengCode);
        accountLoginVo.setTime(time);
        String sign = SignUtils.getSign_accountLoginVo(accountLoginVo);
        accountLoginVo.setSign(sign);

        HttpHelper.HttpPostJsonRPC("/user/account/n/login", JSONObject.toJSONString(accountLoginVo), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    // Any exception from parsing or from a missing user_meta lands in the catch,
                    // so a malformed success reply shows the wrong-credentials toast and keeps the
                    // screen open.
                    CaptchaLoginBean captchaLoginBean = GsonUtil.GsonToBean(data, CaptchaLoginBean.class);
                    String userPhone = phoneNum;
                    long userId = captchaLoginBean.getUser_meta().getUser_id();
                    String userToken = captchaLoginBean.getUser_meta().getToken();
                    // The phone from the outer parameter is stored with the returned id and token,
                    // so those three values stay together.
                    mShareUtils.setUserLoginData(userPhone, userId, userToken);
                    ToastUtil.showShort(LoginPhoneActivity.this, "登录成功");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    UserInfoChange userInfoChange = new UserInfoChange();
                    userInfoChange.setChangeInfo(UserInfoChange.Change_Login);
                    // Posting before finish lets subscribers learn about the login while this
                    // screen is closing.
                    EventBus.getDefault().post(userInfoChange);
                    finish();
                } catch (Exception e) {
                    ToastUtil.showShort(getApplicationContext(), "账号或密码错误！");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Logger.e(TAG, msg);
                ToastUtil.showShort(LoginPhoneActivity.this, msg);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * The first message, sent at once, shows 60; the task then fires every 1000 ms after a 1000 ms
     * delay, so the display goes 59, 58 and so on, and reaches 0 about 60 seconds later.
     */
    private void captchaSend() {
        Message msg = new Message();
        msg.what = MSG_CAPTCHA_SENT;
        msg.arg1 = mCaptchaRetryTime;
        mHandler.sendMessage(msg);
        mTimerTask = new TimerTask() {
            // Each task keeps its own copy of the start value, so changing mCaptchaRetryTime later
            // has no effect on a countdown already running.
            private int expire = mCaptchaRetryTime;

            @Override
            public void run() {
                --expire;
                Message msg = new Message();
                msg.what = MSG_CAPTCHA_SENT;
                msg.arg1 = expire;
                mHandler.sendMessage(msg);
            }
        };
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Runs on the handler's thread. At zero it cancels the task and the timer, so no more ticks
     * are queued, and restores the button; any other value keeps the button disabled and shows the
     * seconds left.
     */
    private void updateCaptchaButton(int expire) {
        if (expire == 0) {
            if (mTimerTask != null)
                mTimerTask.cancel();
            if (mTimer != null)
                mTimer.cancel();
            tvCaptcha.setEnabled(true);
            tvCaptcha.setText("获取验证码");
        } else {
            tvCaptcha.setEnabled(false);
            tvCaptcha.setText("重新发送 (" + expire + "s)");
        }
    }

    /**
     * The timer is cancelled before the queue is cleared, so no new tick can arrive after
     * removeCallbacksAndMessages, and no pending message can update a view of the destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (mTimerTask != null)
            mTimerTask.cancel();
        if (mTimer != null)
            mTimer.cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Signs and sends a captcha request as a JSON-RPC call with method "sendCaptcha", posted to
     * the same endpoint as getVerificationCode.
     */
    private void getVerificationCode_atom(String phoneNum) {
        String appKey = "YOUR_APP_KEY";
        String app_secret = "YOUR_APP_SECRET";
        long time = System.currentTimeMillis();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_phone", phoneNum);
        params.put("usage", 1);

        // Entries are ordered by MyComparator, which takes the first entry of the unsorted list;
        // the map is never empty, so get(0) always succeeds.
        List<Map.Entry<String, Object>> mappingList = new ArrayList<Map.Entry<String, Object>>(params.entrySet());
        Collections.sort(mappingList, new MyComparator(mappingList.get(0)));

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> mapping : mappingList) {
            sb.append(mapping.getValue());
        }
        // The string to sign is key, time, joined values and secret in that order: with key K,
        // time 1000, values V and secret S, the MD5 is taken of "K1000VS".
        String sige_qian = appKey + time + sb.toString() + app_secret;
        String sign = MD5Generator.getMD5(sige_qian);
        Logger.e(TAG, sign);

        RequestRPCVerificationCode verificationCode = new RequestRPCVerificationCode();
        RequestRPCVerificationCode.ParamsBean paramsBean = new RequestRPCVerificationCode.ParamsBean();
        paramsBean.setApp_key(appKey);
        paramsBean.setSign(sign);
        paramsBean.setTime(time);
        paramsBean.setUsage(1);
        paramsBean.setUser_phone(phoneNum);
        paramsBean.setApp_key(appKey);
        verificationCode.setParams(paramsBean);
        verificationCode.setMethod("sendCaptcha");

        HttpHelper.HttpPostJsonRPC("/user/sendCaptcha", JSONObject.toJSONString(verificationCode), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtil.showShort(LoginPhoneActivity.this, "请求短信验证码成功");
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Runs the same login as phoneLogin, but signs the request itself and posts it as an RPC call
     * with method "login" to /userRpc.
     */
    public void phoneLogin_atom(final String phoneNum, String yanZhengCode) {
        progressDialog = ProgressDialog.show(this, "", "登录中，请稍候...", false, true);
        String appKey = "YOUR_APP_KEY";
        String app_secret = "YOUR_APP_SECRET";
        String deviceToken = mShareUtils.getDeviceToken();
        long time = System.currentTimeMillis();

        // The device type goes into the signature as the integer 1, and the ParamsBean gets the
        // same value, so what is signed matches what is sent.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("user_phone", phoneNum);
        params.put("user_pwd", yanZhengCode);
        params.put("device_type", 1);
        params.put("device_token", deviceToken);//帐号密码登录设备的token

        List<Map.Entry<String, Object>> mappingList = new ArrayList<Map.Entry<String, Object>>(params.entrySet());
        Collections.sort(mappingList, new MyComparator(mappingList.get(0)));

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> mapping : mappingList) {
            sb.append(mapping.getValue());
        }
        // Uses the same key, time, values and secret order as the captcha request; any change to
        // the order of values changes the MD5.
        String sige_qian = appKey + time + sb.toString() + app_secret;
        String sign = MD5Generator.getMD5(sige_qian);
        Logger.e(TAG, sign);

        RequestRPCLoginInfo verificationCode = new RequestRPCLoginInfo();
        RequestRPCLoginInfo.ParamsBean paramsBean = new RequestRPCLoginInfo.ParamsBean();
        paramsBean.setApp_key(appKey);
        paramsBean.setSign(sign);
        paramsBean.setTime(time);
        paramsBean.setUser_phone(phoneNum);
        paramsBean.setUser_pwd(yanZhengCode);
        paramsBean.setDevice_type(1);
        paramsBean.setDevice_token(deviceToken);
        verificationCode.setParams(paramsBean);
        verificationCode.setMethod("login");

        HttpHelper.HttpPostJsonRPC("/userRpc", JSONObject.toJSONString(verificationCode), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    // In this reply the user meta sits under a result wrapper; a missing level
                    // throws and ends up in the catch, like a rejected login.
                    ResponseLoginInfo loginInfo = GsonUtil.GsonToBean(data, ResponseLoginInfo.class);
                    String userPhone = phoneNum;
                    long userId = loginInfo.getResult().getUser_meta().getUser_id();
                    String userToken = loginInfo.getResult().getUser_meta().getToken();
                    mShareUtils.setUserLoginData(userPhone, userId, userToken);
                    ToastUtil.showShort(LoginPhoneActivity.this, "登录成功");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    UserInfoChange userInfoChange = new UserInfoChange();
                    userInfoChange.setChangeInfo(UserInfoChange.Change_Login);
                    EventBus.getDefault().post(userInfoChange);
                    finish();
                } catch (Exception e) {
                    ToastUtil.showShort(getApplicationContext(), "账号或密码错误！");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Logger.e(TAG, msg);
                ToastUtil.showShort(LoginPhoneActivity.this, msg);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
