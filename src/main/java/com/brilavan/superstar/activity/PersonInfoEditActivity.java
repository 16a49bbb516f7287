/*
 * Lets the user change one profile setting, chosen by the int extra under EEXTRA_TAG: 1 nickname,
 * 2 sex, 3 age, 4 phone binding, 5 password, 6 location. init stores that number in startType,
 * shows the matching section and prefills it from the intent or from mShareUtils. startType then
 * steers the validation in setInfoData, the request sent, the result extras and which captcha
 * button the countdown drives. Saving a phone number sends a GET to /user/bindPhone and stores the
 * returned user id and token, while every other type posts to /user/updateUserInfo. Requesting a
 * captcha calls getVerificationCode and captchaSend, whose Timer feeds mHandler so that the
 * countdown updates the button on the UI thread, and onDestroy stops that timer.
 */
package com.brilavan.superstar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.logininfo.RequestRPCVerificationCode;
import com.brilavan.superstar.entity.userinfo.UserPhoneBind;
import com.brilavan.superstar.event.UserInfoChange;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.net.MyComparator;
import com.brilavan.superstar.sigma.SignUtils;
import com.brilavan.superstar.sigma.jiekou.captcha.SendCaptchaVO;
import com.brilavan.superstar.util.CommonTools;
import com.brilavan.superstar.util.FastJsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.dialog.SelectAreaDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PersonInfoEditActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Key of the int extra that selects the edit type. When the extra is absent the value is 0,
     * which matches no case in init, so no section is made visible.
     */
    public static String EEXTRA_TAG = "EDIT_INFO";

    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.btn_save)
    TextView btnSave;
    @InjectView(R.id.et_nick_name)
    EditText etNickName;
    @InjectView(R.id.rl_nick_name)
    RelativeLayout rlNickName;
    @InjectView(R.id.rb_man)
    RadioButton rbMan;
    @InjectView(R.id.rb_woman)
    RadioButton rbWoman;
    @InjectView(R.id.rg_sex)
    RadioGroup rgSex;
    @InjectView(R.id.ll_sex)
    LinearLayout llSex;
    @InjectView(R.id.et_age)
    EditText etAge;
    @InjectView(R.id.rl_age)
    RelativeLayout rlAge;
    @InjectView(R.id.et_location)
    TextView etLocation;
    @InjectView(R.id.rl_location)
    RelativeLayout rlLocation;
    @InjectView(R.id.et_pnone_num)
    EditText etPnoneNum;
    @InjectView(R.id.ev_phone_code)
    EditText evPhoneCode;
    @InjectView(R.id.phone_send)
    TextView phoneSend;
    @InjectView(R.id.ll_phone_num)
    LinearLayout llPhoneNum;
    @InjectView(R.id.et_pwd)
    EditText etPwd;
    @InjectView(R.id.et_pwd_2)
    EditText etPwd2;
    @InjectView(R.id.ev_pwd_code)
    EditText evPwdCode;
    @InjectView(R.id.pass_send)
    TextView passSend;
    @InjectView(R.id.ll_pwd)
    LinearLayout llPwd;


    /**
     * These values match the literal case labels used in the switches below. Only EDIT_PHONE_NUM
     * is compared by name, in updateCaptchaButton and setInfoData.
     */
    public static int EDIT_NICK_NAME = 1;
    public static int EDIT_SEX = 2;
    public static int EDIT_AGE = 3;
    public static int EDIT_PHONE_NUM = 4;
    public static int EDIT_PASSWORD = 5;
    public static int EDIT_LOCATION = 6;
    /**
     * Set once in init and read again by updateCaptchaButton, setInfoData and the save callbacks
     * to pick their branch.
     */
    private int startType = 0;

    /**
     * These fields hold the values of the current type. Most are read from the inputs when saving,
     * and the success callback reads them back into the result intent. For type 5, phone comes
     * from mShareUtils in init, not from an input.
     */
    private int sex;
    private String age;
    private String phone;
    private String pwd;
    private String pwd2;
    private String volideCode;
    private String nickname;
    private String location;

    /**
     * Both are created anew by each captchaSend call and cancelled either when the countdown
     * reaches 0 or in onDestroy.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Starting value of the countdown, in seconds. The first message carries this number and each
     * timer tick lowers it by one.
     */
    private int mCaptchaRetryTime = 60;
    private static final int MSG_CAPTCHA_SENT = 1;

    @Override
    public Object getContentId() {
        return R.layout.activity_edit_personal_info;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // startType is read before the switch because every later branch depends on it.
        startType = getIntent().getIntExtra(EEXTRA_TAG, 0);

        switch (startType)
        {
            case 1:
                rlNickName.setVisibility(View.VISIBLE);
                tvTitleName.setText("修改昵称");
                nickname = getIntent().getStringExtra("nickname");
                // The nickname comes from the launching intent, so a missing extra leaves the
                // field empty.
                etNickName.setText(nickname);
                break;
            case 2:
                llSex.setVisibility(View.VISIBLE);
                tvTitleName.setText("修改性别");
                // Encoding is 0 for rbWoman and 1 for rbMan, as PersonalInfoActivity shows it. The
                // default of 2, or any other value, leaves both buttons unchecked.
                sex = getIntent().getIntExtra("sex", 2);
                if(sex == 1)
                {
                    rbMan.setChecked(true);
                    rbWoman.setChecked(false);
                }
                else if(sex == 0)
                {
                    rbMan.setChecked(false);
                    rbWoman.setChecked(true);
                }
                else
                {
                    rbMan.setChecked(false);
                    rbWoman.setChecked(false);
                }
                break;
            case 3:
                rlAge.setVisibility(View.VISIBLE);
                tvTitleName.setText("修改年龄");
                // Age travels as a String extra and is put into the EditText as it is. It is
                // parsed only when saving.
                age = getIntent().getStringExtra("age");
                etAge.setText(age);
                break;
            case 4:
                llPhoneNum.setVisibility(View.VISIBLE);
                // The phone saved in mShareUtils decides the title. An empty value means no phone
                // is bound yet, so the title asks the user to bind one instead of changing it.
                phone = mShareUtils.getUserPhone();
                if(StringUtil.isEmpty(phone))
                {
                    tvTitleName.setText("绑定手机号");
                }
                else
                {
                    tvTitleName.setText("修改手机号");
                }

                break;
            case 5:
                llPwd.setVisibility(View.VISIBLE);
                // The password form has no phone input. The saved phone is kept here because
                // setInfoData sends it along with the new password.
                phone = mShareUtils.getUserPhone();
                tvTitleName.setText("修改密码");
                break;
            case 6:
                tvTitleName.setText("所在地区");
                rlLocation.setVisibility(View.VISIBLE);
                // The current location is read from mShareUtils rather than from the intent,
                // unlike nickname and age.
                location = mShareUtils.getUserILocation();
                etLocation.setText(location);
                break;
        }

        // The same onClick handles all five views by id. etLocation is clickable so that tapping
        // it opens the area dialog.
        ivBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        phoneSend.setOnClickListener(this);
        passSend.setOnClickListener(this);
        etLocation.setOnClickListener(this);

        //单选框的选中事件
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_man counts as 0. If the user never touches the
                // group, sex keeps the value from the extra, which may be 2.
                if (checkedId == R.id.rb_man)
                {
                    sex = 1;
                }
                else
                {
                    sex = 0;
                }
            }
        });
    }

    /**
     * Sends the first message at once with arg1 = 60, so the button shows the full count
     * immediately. The timer then sends 59, 58 and so on down to 0, one per second. Timer runs its
     * task on a background thread, so the count reaches the views only through mHandler.
     */
    private void captchaSend(){
        Message msg = new Message();
        msg.what = MSG_CAPTCHA_SENT;
        msg.arg1 = mCaptchaRetryTime;
        mHandler.sendMessage(msg);

        mTimerTask = new TimerTask() {
            // Each task copies the starting value when it is created, so a new countdown always
            // starts from mCaptchaRetryTime, whatever earlier tasks counted down to.
            private int expire = mCaptchaRetryTime;

            @Override
            public void run() {
                expire--;
                Message msg = new Message();
                msg.what = MSG_CAPTCHA_SENT;
                msg.arg1 = expire;
                mHandler.sendMessage(msg);
            }
        };

        mTimer = new Timer();
        // The first run is delayed by 1000 ms so the tick sending 59 does not collide with the 60
        // already sent above.
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * At 0 it stops the timer and re-enables the send button with its original label. Any other
     * value disables the button and shows the remaining seconds: 42 gives "重新发送 (42s)". Any
     * startType other than EDIT_PHONE_NUM drives passSend.
     */
    private void updateCaptchaButton(int expire){
        if (expire == 0) {
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }

            if (mTimer != null) {
                mTimer.cancel();
            }
            if (startType == EDIT_PHONE_NUM) {
                phoneSend.setEnabled(true);
                phoneSend.setText("获取验证码");
            }else{
                passSend.setEnabled(true);
                passSend.setText("获取验证码");
            }
        } else {
            if (startType == EDIT_PHONE_NUM) {
                phoneSend.setEnabled(false);
                phoneSend.setText("重新发送 (" + expire + "s)");
            }else{
                passSend.setEnabled(false);
                passSend.setText("重新发送 (" + expire + "s)");
            }
        }
    }

    /**
     * Created with no Looper argument while the activity is being constructed, so the Handler uses
     * that thread's Looper and runs handleMessage where the views can be changed.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // arg1 carries the seconds left, as set by captchaSend and its timer task.
                case MSG_CAPTCHA_SENT:
                    updateCaptchaButton(msg.arg1);
                    break;

                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                setInfoData();
                break;
            case R.id.et_location:
                // The dialog only fills etLocation. Nothing is sent until save, which reads the
                // text back from the view.
                SelectAreaDialog selectAreaDialog = new SelectAreaDialog(this, new SelectAreaDialog.SelectListener() {
                    @Override
                    public void onSelect(String content) {
                        etLocation.setText(content);
                    }
                });
                selectAreaDialog.show();
                break;
            case R.id.phone_send:
                // The number is taken from the typed input, not from mShareUtils, because this
                // form may bind a new phone. An invalid number only shows a toast and starts no
                // countdown.
                String phoneNum = etPnoneNum.getText().toString();
                if(CommonTools.isMobile(phoneNum))
                {
                    // The button is disabled before the request goes out, so a second tap cannot
                    // start a second timer while the first one runs.
                    phoneSend.setEnabled(false);
                    getVerificationCode(phoneNum);
                    // getVerificationCode is asynchronous, so the countdown starts whether or not
                    // the request later succeeds.
                    captchaSend();
                }
                else
                {
                    ToastUtil.showShort(getApplicationContext(), "请输入正确的手机号码");
                }
                break;
            case R.id.pass_send:
                // The password flow sends the code to the phone already saved in mShareUtils. With
                // no valid saved phone it asks the user to bind one first.
                String phoneNum2 = mShareUtils.getUserPhone();
                if(CommonTools.isMobile(phoneNum2))
                {
                    passSend.setEnabled(false);
                    getVerificationCode(phoneNum2);
                    captchaSend();
                }
                else
                {
                    ToastUtil.showShort(getApplicationContext(), "请先绑定手机号码");
                }
                break;
        }

    }

    /**
     * 各项信息绑定
     */
    public void setInfoData()
    {
        long uid = mShareUtils.getUserId();
        String token = mShareUtils.getUserToken();

        Map<String ,Object> params = new HashMap<String,Object>();
        switch (startType)
        {
            case 1:
                nickname = etNickName.getText().toString();
                if(StringUtil.isEmpty(nickname))
                {
                    ToastUtil.showShort(this, "请输入您的昵称");
                    return;
                }
                params.put("nickname", nickname);
                break;
            case 2:
                // Sent as a string. If the radio group was never touched, this is the value from
                // the intent extra, which may be 2.
                params.put("sex", "" + sex);
                break;
            case 3:
                age = etAge.getText().toString();
                // A non-numeric or empty input makes parseInt throw, and ageValue falls back to 0,
                // which the range check then rejects. For example, "abc" and "0" are rejected,
                // "100" is accepted and "101" is rejected.
                int ageValue;
                try {
                    ageValue = Integer.parseInt(age);
                } catch (NumberFormatException e) {
                    ageValue = 0;
                }
                if(StringUtil.isEmpty(age) || ageValue > 100 || ageValue <= 0)
                {
                    ToastUtil.showShort(this, "请输入正确的年龄");
                    return;
                }
                params.put("age", age);
                break;
            case 4:
                phone = etPnoneNum.getText().toString();
                volideCode = evPhoneCode.getText().toString();
                // The captcha must be exactly 4 characters, and its content is not checked here.
                if(!CommonTools.isMobile(phone) || volideCode.length() != 4)
                {
                    ToastUtil.showShort(getApplicationContext(), "请输入正确的手机号码和验证码");
                    return;
                }
                params.put("phone", phone);
                params.put("captcha", volideCode);
                break;
            case 5:
                pwd = etPwd.getText().toString();
                pwd2 = etPwd2.getText().toString();
                volideCode = evPwdCode.getText().toString();
                // All three checks must pass. For example, "12345" fails on length, "123456" with
                // a confirmation of "123457" fails on equality, and a 3-character code fails on
                // the captcha length.
                if(pwd.length() < 6 || !pwd.equals(pwd2) || volideCode.length() != 4)
                {
                    ToastUtil.showShort(getApplicationContext(), "请输入正确的密码和验证码，密码长度不少于6位");
                    return;
                }
                // phone here is the saved number loaded in init, since this form has no phone
                // input.
                params.put("phone", phone);
                params.put("pwd", pwd);
                params.put("captcha", volideCode);
                break;
            case 6:
                location = etLocation.getText().toString().trim();
                if(StringUtil.isEmpty(location))
                {
                    ToastUtil.showShort(this, "请输入您的所在地");
                    return;
                }
                params.put("location", location);
                break;
        }

        TDialogUtil.showWaitUI(this);
        String url = "/user/updateUserInfo";
        if(startType == EDIT_PHONE_NUM)
        {
            url = "/user/bindPhone";
            // Phone binding uses the GET helper. The response data is parsed into UserPhoneBind,
            // and only status "ok" counts as success.
            HttpHelper.HttpGetNeedUidAndToken(url, params, uid, token, this, new HttpCallBack(){

                @Override
                public void onSuccess(String msg, String data) {
                    UserPhoneBind userPhoneBind = FastJsonUtil.JsonToBean(data, UserPhoneBind.class);

                    if("ok".equals(userPhoneBind.getStatus()))
                    {
                        // The server returns a user id and a token, and both replace the stored
                        // ones, so later requests use the new pair.
                        int uid = userPhoneBind.getData().getUser_id();
                        String token = userPhoneBind.getData().getToken();
                        mShareUtils.setUserId(uid);
                        mShareUtils.setUserToken(token);
                        mShareUtils.setPhone(phone);
                        ToastUtil.showShort(getApplicationContext(), "修改成功！");
                        // The UserInfoChange event tells other EventBus subscribers that the
                        // profile changed, in addition to the result returned to the caller.
                        UserInfoChange userInfoChange = new UserInfoChange();
                        userInfoChange.setChangeInfo(UserInfoChange.Change_INFO);
                        EventBus.getDefault().post(userInfoChange);
                        Intent intent = new Intent();
                        intent.putExtra("phone", phone);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    else
                    {
                        ToastUtil.showShort(getApplicationContext(), "修改失败！");
                    }
                    TDialogUtil.dismissWaitUI();
                }

                @Override
                public void onFailure(String msg) {
                    TDialogUtil.dismissWaitUI();
                    ToastUtil.showShort(mContext, "网络异常，请稍后重试～～");
                }
            });
        }
        else
        {
            HttpHelper.HttpPostNeedUidAndToken(url, params, uid, token, this, new HttpCallBack(){

                @Override
                public void onSuccess(String msg, String data) {
                    // Success is read from the boolean "success" in the response data. On failure
                    // the server's "msg" is shown instead.
                    if(JSONObject.parseObject(data).getBoolean("success"))
                    {
                        Intent intent = new Intent();
                        // Each type returns its value under its own key, and sex is returned as an
                        // int. Case 4 never reaches this callback because it takes the bindPhone
                        // branch.
                        switch (startType)
                        {
                            case 1:
                                intent.putExtra("nick_name", etNickName.getText().toString());
                                setResult(RESULT_OK, intent);
                                break;
                            case 2:
                                intent.putExtra("sex", sex);
                                setResult(RESULT_OK, intent);
                                break;
                            case 3:
                                intent.putExtra("age", age);
                                setResult(RESULT_OK, intent);
                                break;
                            case 5:
                                intent.putExtra("password", pwd);
                                setResult(RESULT_OK, intent);
                                break;
                            case 6:
                                intent.putExtra("location", location);
                                setResult(RESULT_OK, intent);
                                break;
                        }
                        ToastUtil.showShort(getApplicationContext(), "修改成功！");
                        finish();
                    }
                    else
                    {
                        ToastUtil.showShort(getApplicationContext(), JSONObject.parseObject(data).getString("msg"));
                    }
                    TDialogUtil.dismissWaitUI();
                }

                @Override
                public void onFailure(String msg) {
                    TDialogUtil.dismissWaitUI();
                    ToastUtil.showShort(mContext, "网络异常，请稍后重试～～");
                }
            });
        }


    }

    /**
     * 获取手机验证码
     * @param phoneNum 手机号码
     */
    private void getVerificationCode_atom(final String phoneNum)
    {
        TDialogUtil.showWaitUI(this);

        String app_key = "YOUR_APP_KEY";
        final String app_secret = "YOUR_APP_SECRET";
        // 获取当前时间毫秒数
        final long time = System.currentTimeMillis();
        final Map<String,Object> params = new HashMap<>();
        params.put("user_phone", phoneNum);
        params.put("usage", 1);

        // 对保存到Map中的参数进行排序
        List<Map.Entry<String,Object>> mappingList = new ArrayList<>(params.entrySet());
        // The list is built from the two entries put just above, so get(0) always has an element
        // to pass to the comparator.
        Collections.sort(mappingList, new MyComparator(mappingList.get(0)));

        // 按排序后的顺序拼接参数值
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> mapping : mappingList) {

            sb.append(mapping.getValue());
        }

        // Only the values are joined, without keys, so the result depends on the order set by the
        // sort.
        final String sige_qian = app_key + time + sb.toString() + app_secret;
        final String sign = MD5Generator.getMD5(sige_qian);
        Logger.e(TAG, sign);

        RequestRPCVerificationCode verificationCode = new RequestRPCVerificationCode();
        RequestRPCVerificationCode.ParamsBean paramsBean = new RequestRPCVerificationCode.ParamsBean();
        paramsBean.setApp_key(app_key);
        paramsBean.setSign(sign);
        paramsBean.setTime(time);
        paramsBean.setUsage(1);
        paramsBean.setUser_phone(phoneNum);
        paramsBean.setApp_key(app_key);
        verificationCode.setParams(paramsBean);
        verificationCode.setMethod("sendCaptcha");

        HttpHelper.HttpPostJsonRPC("/userRpc", JSONObject.toJSONString(verificationCode), this, new HttpCallBack(){

            @Override
            public void onSuccess(String msg, String data) {
                ToastUtil.showShort(PersonInfoEditActivity.this, "请求短信验证码成功");
                TDialogUtil.dismissWaitUI();
            }

            @Override
            public void onFailure(String msg) {
                TDialogUtil.dismissWaitUI();
            }
        });

    }

    /**
     * 获取手机验证码
     * @param phoneNum 手机号码
     */
    private void getVerificationCode(String phoneNum)
    {
        // Fills a SendCaptchaVO and asks SignUtils for a sign over the filled object. It stores
        // the sign last, so the sign is computed from the other fields only. It then posts the
        // object as JSON to /user/sendCaptcha and reports the outcome in a toast, without a wait
        // dialog.
        String app_key = "YOUR_APP_KEY";
        // 获取当前时间毫秒数
        long time = System.currentTimeMillis();
        SendCaptchaVO sendCaptchaVO = new SendCaptchaVO();
        sendCaptchaVO.setApp_key(app_key);
        sendCaptchaVO.setTime(time);
        sendCaptchaVO.setPhone(phoneNum);
        sendCaptchaVO.setUsage(1);
        // 获取签值
        String sign = SignUtils.getSign_getCaptcha(sendCaptchaVO);
        sendCaptchaVO.setSign(sign);

        HttpHelper.HttpPostJsonRPC("/user/sendCaptcha", JSONObject.toJSONString(sendCaptchaVO), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                ToastUtil.showShort(PersonInfoEditActivity.this, "请求短信验证码成功");
            }
            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(PersonInfoEditActivity.this, "发送验证码失败："+msg);
            }
        });

    }

    /**
     * Cancels the countdown so the timer thread stops sending messages to mHandler once the
     * activity is gone. Nulling the fields lets the later null checks skip them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
