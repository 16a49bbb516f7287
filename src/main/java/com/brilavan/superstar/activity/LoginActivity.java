/*
 * Shows a login screen that closes, opens phone login, or signs in through WeChat, Sina Weibo or
 * QQ with the UMeng share SDK. A tap on a platform row records the platform and a numeric type,
 * then asks the SDK for the user's profile. umAuthListener takes the id, nickname and avatar from
 * the returned map and passes them to thirdpartyLogin. That method signs and posts the request,
 * and on a good reply stores the user id and token, posts a login event on EventBus and finishes.
 * onActivityResult forwards results to the SDK so the authorization round trip can complete.
 */
package com.brilavan.superstar.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.entity.logininfo.RequestRPCThirdPartyLoginInfo;
import com.brilavan.superstar.entity.logininfo.ResponseLoginInfo;
import com.brilavan.superstar.entity.logininfo.ThirdLoginRequest_Sigma;
import com.brilavan.superstar.event.UserInfoChange;
import com.brilavan.superstar.net.HttpCallBack;
import com.brilavan.superstar.net.HttpHelper;
import com.brilavan.superstar.net.MyComparator;
import com.brilavan.superstar.sigma.SignUtils;
import com.brilavan.superstar.sigma.jiekou.thirdLogin.ResponseThirdBean;
import com.brilavan.superstar.util.GsonUtil;
import com.brilavan.superstar.util.Logger;
import com.brilavan.superstar.util.MD5Generator;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_login_wx)
    ImageView ivLoginWx;
    @InjectView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @InjectView(R.id.iv_login_wb)
    ImageView ivLoginWb;
    @InjectView(R.id.phone_login)
    TextView phoneLogin;
    @InjectView(R.id.tv_close)
    ImageView tvClose;
    @InjectView(R.id.ll_wx)
    LinearLayout llWx;
    @InjectView(R.id.ll_xina)
    LinearLayout llXina;
    @InjectView(R.id.ll_qq)
    LinearLayout llQq;

    /**
     * Shared by both login methods and dismissed in their callbacks; each login call replaces it
     * with a new dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Set in init, and used by the platform click listener and onActivityResult, so init must run
     * before either.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * Platform type from the last platform tap (QQ 1, WeChat 2, Sina 3), read later when the
     * asynchronous authorization completes.
     */
    public int thirdOpenType = 0;
    /**
     * Profile values from the latest authorization, overwritten on each onComplete before being
     * passed to thirdpartyLogin.
     */
    public String openUserId = "";
    public String nickName = "";
    public String userAvatar = "";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object getContentId() {
        return R.layout.activity_login;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Taken before the listeners are set, because clickAuthLoginListener needs it on the first
        // tap.
        mShareAPI = UMShareAPI.get(this);

        // Close and phone login go to this class's onClick; the three platform rows share
        // clickAuthLoginListener.
        tvClose.setOnClickListener(this);
        phoneLogin.setOnClickListener(this);
        llWx.setOnClickListener(clickAuthLoginListener);
        llXina.setOnClickListener(clickAuthLoginListener);
        llQq.setOnClickListener(clickAuthLoginListener);


    }

    @Override
    public void onClick(View view) {
        // Only the two views registered with this listener are handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.phone_login:
                LoginPhoneActivity.actionStart(this);
                break;
        }
    }

    /**
     * atom 登录(暂不使用)
     *
     * @param openType  第三方的类型
     * @param openId    第三方的ID
     * @param nickName  第三方的昵称
     * @param avatar    头像
     */
    public void thirdpartyLogin_atom(final int openType, final String openId, final String nickName, final String avatar) {
        // The last argument makes the dialog non-cancelable, so it stays until a callback
        // dismisses it.
        progressDialog = ProgressDialog.show(this, "", "登录中，请稍候...", false, false);

        final String appKey = "YOUR_APP_KEY";
        final String appSecret = "YOUR_APP_SECRET";
        final String deviceToken = mShareUtils.getDeviceToken();
        // Milliseconds since the epoch; the same value goes into the signed text and the request's
        // time field, so the two must match.
        final long time = System.currentTimeMillis() ;

        // Only these values feed the joined part of the signature; appKey, time and appSecret are
        // added around them below.
        Map<String, Object> params = new HashMap<>();
        params.put("third_party_type", openType);
        params.put("third_party_id", openId);
        params.put("third_party_nickname", nickName);
        params.put("third_party_avatar", avatar);
        params.put("device_type", 1);
        params.put("device_token", deviceToken);


        //参数排序后拼接,用于获取 sign 参数
        final List<Map.Entry<String, Object>> mappingList = new ArrayList<Map.Entry<String, Object>>(params.entrySet());
        // HashMap iteration order is unspecified, so the entry handed to MyComparator is whichever
        // comes first; the sorted order, which decides the signed text, rests on MyComparator.
        Collections.sort(mappingList,new MyComparator(mappingList.get(0)));

        StringBuilder sb = new StringBuilder();
        // Only values are joined, with no keys or separators; values 2 and "abc" in that order
        // give "2abc".
        for (Map.Entry<String, Object> entry : mappingList) {
            sb.append(entry.getValue());
        }

        // The text to sign is appKey, then time, then the joined values, then appSecret; with time
        // 1000 and joined "2abc" it reads appKey + "10002abc" + appSecret, which is then hashed by
        // MD5Generator.
        String sige_qian = appKey + time + sb.toString() + appSecret;

        String sign = MD5Generator.getMD5(sige_qian);

        Logger.e(TAG, sign);

        RequestRPCThirdPartyLoginInfo verificationCode = new RequestRPCThirdPartyLoginInfo();

        RequestRPCThirdPartyLoginInfo.ParamsBean paramsBean = new RequestRPCThirdPartyLoginInfo.ParamsBean();
        paramsBean.setApp_key(appKey);
        paramsBean.setSign(sign);
        paramsBean.setTime(time);
        paramsBean.setThird_party_type(openType);
        paramsBean.setThird_party_id(openId);
        paramsBean.setThird_party_nickname(nickName);
        paramsBean.setThird_party_avatar(avatar);
        paramsBean.setDevice_type(1);
        paramsBean.setDevice_token(deviceToken);

        // The request names the remote method "login" and is sent as JSON to /userRpc.
        verificationCode.setParams(paramsBean);
        verificationCode.setMethod("login");

        HttpHelper.HttpPostJsonRPC("/userRpc", JSONObject.toJSONString(verificationCode), this, new HttpCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                Logger.e(TAG, data);
                try {
                    // A parse error or a null result or user_meta throws inside this try, so the
                    // user sees the network error toast and stays on the screen.
                    ResponseLoginInfo loginInfo = GsonUtil.GsonToBean(data, ResponseLoginInfo.class);
                    long userId = loginInfo.getResult().getUser_meta().getUser_id();
                    String userToken = loginInfo.getResult().getUser_meta().getToken();
                    mShareUtils.setUserLoginData("", userId, userToken);
                    ToastUtil.showShort(LoginActivity.this, "登录成功");
                    UserInfoChange userInfoChange = new UserInfoChange();
                    userInfoChange.setChangeInfo(UserInfoChange.Change_Login);
                    // The event reaches other subscribers and also this class's onMainEvent, which
                    // finishes the activity too.
                    EventBus.getDefault().post(userInfoChange);

                    LoginActivity.this.finish();

                } catch (Exception e) {
                    ToastUtil.showShort(getApplicationContext(),"网络访问出错！");
                }
                // Runs after both the success path and the catch, so the dialog is dismissed
                // whichever way the reply is handled.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String msg) {
                Logger.e(TAG, msg);
                ToastUtil.showShort(LoginActivity.this, msg);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * 第三方登录
     *
     * @param openType  第三方的类型
     * @param openId    第三方的ID
     * @param nickName  第三方的昵称
     * @param avatar    头像
     */
    public void thirdpartyLogin(final int openType, final String openId, final String nickName, final String avatar) {

        // Same dialog, reply handling and login event as thirdpartyLogin_atom, but signing is left
        // to SignUtils and the platform type moves into the URL path.
        progressDialog = ProgressDialog.show(this, "", "登录中，请稍候...", false, false);

        final String appKey = "YOUR_APP_KEY";
        final String deviceToken = mShareUtils.getDeviceToken();

        final long time = System.currentTimeMillis();

        ThirdLoginRequest_Sigma thirdLoginRequest_sigma = new ThirdLoginRequest_Sigma();
        thirdLoginRequest_sigma.setApp_key(appKey);
        thirdLoginRequest_sigma.setAvatar(avatar);
        thirdLoginRequest_sigma.setDevice_token(deviceToken);
        // Device type is sent as the string "1" here, while the atom request uses the integer 1.
        thirdLoginRequest_sigma.setDevice_type("1");
        thirdLoginRequest_sigma.setId(openId);
        thirdLoginRequest_sigma.setNickname(nickName);
        thirdLoginRequest_sigma.setTime(time);
        // The sign is computed from the filled request before its own sign field is set, so every
        // other field must be assigned above this line.
        String sign = SignUtils.getSignThirdLogin_Post(openType,thirdLoginRequest_sigma);
        thirdLoginRequest_sigma.setSign(sign);
        JSONObject.toJSONString(thirdLoginRequest_sigma);
        // The type becomes part of the path; a WeChat login (type 2) posts to
        // /user/thirdParty/2/n/login.
        HttpHelper.HttpPostJsonRPC(
                "/user/thirdParty/" +openType+"/n/login",
                JSONObject.toJSONString(thirdLoginRequest_sigma),
                this, new HttpCallBack() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        Logger.e(TAG, data);
                        try {
                            // This reply carries user_meta at the top level, unlike
                            // ResponseLoginInfo, which nests it under result.
                            ResponseThirdBean loginInfo = GsonUtil.GsonToBean(data, ResponseThirdBean.class);
                            long userId = loginInfo.getUser_meta().getUser_id();
                            String userToken = loginInfo.getUser_meta().getToken();
                            mShareUtils.setUserLoginData("", userId, userToken);
                            ToastUtil.showShort(LoginActivity.this, "登录成功");
                            UserInfoChange userInfoChange = new UserInfoChange();
                            userInfoChange.setChangeInfo(UserInfoChange.Change_Login);
                            EventBus.getDefault().post(userInfoChange);

                            LoginActivity.this.finish();

                        } catch (Exception e) {
                            ToastUtil.showShort(getApplicationContext(),"网络访问出错！");
                        }
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Logger.e(TAG, msg);
                        ToastUtil.showShort(LoginActivity.this, msg);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }

        );
    }

    // 三方授权登录点击
    public View.OnClickListener clickAuthLoginListener = new View.OnClickListener() {
        // Remembers the platform of the last tap; it is passed straight to getPlatformInfo below.
        SHARE_MEDIA platform = null;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_wx:
                    platform = SHARE_MEDIA.WEIXIN;
                    // Stored in the activity field because the profile arrives later in
                    // umAuthListener, and thirdpartyLogin is called with this field there.
                    thirdOpenType = 2;
                    break;
                case R.id.ll_xina:
                    platform = SHARE_MEDIA.SINA;
                    thirdOpenType = 3;
                    break;
                case R.id.ll_qq:
                    platform = SHARE_MEDIA.QQ;
                    thirdOpenType = 1;
                    break;
                default:
                    break;
            }
            // Fetches the user profile asynchronously; the outcome arrives in one of
            // umAuthListener's three callbacks.
            mShareAPI.getPlatformInfo(LoginActivity.this, platform, umAuthListener);
        }
    };

    /**
     * 三方登录回调
     */
    public UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ToastUtil.showShort(getApplicationContext(), "授权成功！");

            // Logs only the key names, not their values.
            for (String key : data.keySet()) {
                Logger.e("UM", "key= " + key);
            }

            // Sina and QQ supply the id under uid; the last branch, reached for WeChat, reads
            // openid instead.
            if (platform == SHARE_MEDIA.SINA) {
                openUserId = data.get("uid");
                nickName = data.get("screen_name");
                userAvatar = data.get("profile_image_url");

                thirdpartyLogin(thirdOpenType, openUserId,
                        nickName, userAvatar);

            } else if (platform == SHARE_MEDIA.QQ) {
                openUserId = data.get("uid");
                nickName = data.get("screen_name");
                userAvatar = data.get("profile_image_url");

                thirdpartyLogin(thirdOpenType, openUserId,
                        nickName, userAvatar);

            } else {
                // A null or empty map counts as a failed authorization and only shows a toast.
                if (data != null && data.size() > 0) {
                    // If openid comes back empty, doOauthVerify reruns authorization with this
                    // same listener, so onComplete runs again and repeats this check.
                    openUserId = data.get("openid");
                    nickName = data.get("screen_name");
                    userAvatar = data.get("profile_image_url");

                    // 微信
                    if(StringUtil.isEmpty(openUserId)){
                        //如果openid 为空，再次认证
                        mShareAPI.doOauthVerify(LoginActivity.this, platform, umAuthListener);

                    }else {
                        thirdpartyLogin(thirdOpenType, openUserId,
                                nickName, userAvatar);

                    }

                } else {
                    ToastUtil.showShort(getApplicationContext(), "授权失败！");

                }
            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Neither failure nor cancel starts a login, and no progress dialog exists at this
            // stage, so a toast is all that is needed.
            ToastUtil.showShort(getApplicationContext(), "授权失败！");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showShort(getApplicationContext(), "取消授权！");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI so it can finish an authorization that ran in another
        // screen and then call umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    //事件订阅方法,登录成功后关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(UserInfoChange event) {
        Logger.e(TAG, "event----<>" + event.getClass().getSimpleName() + "--<>" + event.getChangeInfo());
        // Delivered on the main thread because of ThreadMode.MAIN; only Change_Login finishes the
        // screen, and other change kinds are just logged.
        switch (event.getChangeInfo()) {
            case UserInfoChange.Change_Login:
                LoginActivity.this.finish()  ;
                break;

        }
    }
}
