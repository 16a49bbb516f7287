/*
 * Signs a user in through QQ, WeChat or Weibo using the Umeng social SDK, then exchanges that
 * third-party identity for an app account through the app's own server. A button click disables
 * all three buttons and starts the platform's OAuth step. Its completion fetches the profile, and
 * login() posts the id, nickname and avatar. On success requestUserInfo() loads the full profile,
 * saves it and opens MainActivity. The failure, cancel and error branches re-enable the buttons.
 * The social service is a static shared by every instance and is replaced each time a view is
 * created.
 */
package com.brilavan.superstar.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.content.ErrorInfoCache;
import com.brilavan.superstar.net.GetUserInfoRequest;
import com.brilavan.superstar.net.LoginRequest;
import com.brilavan.superstar.util.T;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;
import java.util.Set;

public class ThirdPartyLoginFragment extends Fragment {

    /**
     * The three button fields are bound by ButterKnife.inject in onCreateView and stay null until
     * then, so enableLoginButtons and click must not run before the view exists.
     */
    @InjectView(R.id.button_weibo) Button mButtonWeibo;
    @InjectView(R.id.button_wechat) Button mButtonWechat;
    @InjectView(R.id.button_qq) Button mButtonQQ;

    /**
     * Set to true only when the WeChat button is pressed. From then on every onResume schedules a
     * delayed re-enable of the buttons.
     */
    boolean resetOnResume = false;
    /**
     * Static, so all instances share the last service obtained in onCreateView.
     */
    static UMSocialService socialService;
    /**
     * Captured once when the view is created. The WeChat and QQ flows use this stored value, while
     * the Weibo flow calls getContext() at the moment of use.
     */
    Context context;
    UMWXHandler wxHandler;
    UMQQSsoHandler qqHandler;

    public ThirdPartyLoginFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(
                R.layout.fragment_third_party_login, container, false);

        ButterKnife.inject(this, view);
        context = getContext();

        // The platform handlers below are registered with the SDK here, before any click can reach
        // doOauthVerify.
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

        // 添加微信平台
        wxHandler = new UMWXHandler(getActivity(), "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxHandler.addToSocialSDK();

        // 添加新浪
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());

        // 添加QQ
        qqHandler = new UMQQSsoHandler(getActivity(), "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqHandler.addToSocialSDK();

        // Runs after ButterKnife.inject so the button fields are bound. It starts every new view
        // with all three buttons clickable.
        enableLoginButtons();
        return view;
    }

    @Override
    public void onResume() {
        // Paired with onPageEnd in onPause under the same page name, so analytics can measure the
        // time spent on this screen.
        MobclickAgent.onPageStart("ThirdPartyLoginFragment");

        T.dismiss();

        // Once the WeChat flow has been started, returning to this screen makes the buttons
        // clickable again 3000 ms later. This still happens if no auth listener callback
        // re-enables them.
        if (resetOnResume) {
            getView().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            enableLoginButtons();
                        }
                    }, 3000);
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("ThirdPartyLoginFragment");

        super.onPause();
    }

    /**
     * Undoes the three setClickable(false) calls at the start of click.
     */
    final void enableLoginButtons() {
        mButtonQQ.setClickable(true);
        mButtonWechat.setClickable(true);
        mButtonWeibo.setClickable(true);
    }

    // Logs in with a third-party account; type 1 is QQ, 2 WeChat, 3 Weibo
    private void login(String thirdPartyId, String nickname, String avatar, int thirdPartyType) {
        // The response and error listeners below call T.dismiss(), or hand off to requestUserInfo,
        // which does.
        T.showLoading(getActivity(), "请稍等……");
        LoginRequest request = new LoginRequest(
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        LoginRequest result = (LoginRequest) response;
                        // A non-null errorCode means the server answered but rejected the login.
                        // The code is turned into a readable message through ErrorInfoCache, and
                        // the buttons are re-enabled so the user can retry.
                        if (result.errorCode != null) {
                            T.dismiss();
                            String message = ErrorInfoCache.getInstance().getErrorMessage(result.errorCode);
                            T.showToast(getContext(), message);
                            enableLoginButtons();
                        } else {
                            new StringBuilder("Login success ").append(result.userMeta.toString());
                            // The response can arrive after the fragment has been detached, when
                            // getContext() is null. In that case nothing is saved and the chain
                            // stops without moving to MainActivity.
                            if (getContext() != null) {
                                CurrentUserMeta.setCurrent(result.userMeta);
                                CurrentUserMeta.save(getContext());
                                // The second request is sent only after the user meta has been
                                // stored.
                                requestUserInfo();
                            } else {
                                T.dismiss();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        T.dismiss();
                        T.showToast(getContext(), "网络出错了");
                        Log.e("ThirdPartyLoginFragment", "Request login got error: " + error.getMessage(), error);
                        enableLoginButtons();
                    }
                });
        // The thirdPartyType codes match the callers in click: 1 for QQ, 2 for WeChat, 3 for
        // Weibo.
        request.addParam("third_party_type", thirdPartyType);
        request.addParam("third_party_id", thirdPartyId);
        request.addParam("third_party_nickname", nickname);
        request.addParam("third_party_avatar", avatar);
        // Uses the static queue held by LoginActivity, so this fragment must be hosted after that
        // queue exists.
        LoginActivity.requestQueue.add(request);
    }

    /**
     * Called only from login's success branch, right after CurrentUserMeta.setCurrent and save. It
     * reads CurrentUserMeta.userMeta to build its parameters, so calling it at any other time
     * could send stale or missing meta.
     */
    private void requestUserInfo() {
        GetUserInfoRequest request = new GetUserInfoRequest(
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        GetUserInfoRequest result = (GetUserInfoRequest) response;
                        T.dismiss();
                        if (result.errorCode != null) {
                            String message = ErrorInfoCache.getInstance().getErrorMessage(result.errorCode);
                            T.showToast(getContext(), message);
                            enableLoginButtons();
                        } else {
                            new StringBuilder("GetUserInfo success ").append(result.userInfo.toString());
                            // As in login, a detached fragment skips saving and navigation. The
                            // dismissal just above has already run in either case.
                            if (getContext() != null) {
                                CurrentUserInfo.setCurrentUser(result.userInfo);
                                CurrentUserInfo.save(getContext());
                                Intent intent = new Intent(getContext(), MainActivity.class);
                                // If MainActivity is already in the task, the activities above it,
                                // this login screen among them, are cleared rather than stacked.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The extra "fragment" = 1 is read by MainActivity, presumably to
                                // choose which fragment it opens.
                                intent.putExtra("fragment", 1);
                                startActivity(intent);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        T.dismiss();
                        T.showToast(getContext(), "网络出错了");
                        Log.e("ThirdPartyLoginFragment", "Request login got error: " + error.getMessage(), error);
                        enableLoginButtons();
                    }
                });
        // The meta is sent both as a JSON element and through its user_id, which is boxed to a
        // Long parameter.
        request.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
        request.addParam("user_id", Long.valueOf(CurrentUserMeta.userMeta.user_id));
        LoginActivity.requestQueue.add(request);
    }

    /**
     * ButterKnife routes all three button ids to this one handler, and view.getId() picks the
     * platform.
     */
    @OnClick({R.id.button_weibo, R.id.button_wechat, R.id.button_qq})
    public void click(View view) {
        // All buttons are disabled before any flow starts, so a second tap cannot launch a
        // parallel login. The failure and cancel branches below restore them through
        // enableLoginButtons.
        mButtonQQ.setClickable(false);
        mButtonWechat.setClickable(false);
        mButtonWeibo.setClickable(false);

        switch (view.getId()) {
            case R.id.button_weibo:
                resetOnResume = false;
                T.showLoading(getActivity(), "请稍后……");
                socialService.doOauthVerify(getContext(), SHARE_MEDIA.SINA, new SocializeListeners.UMAuthListener() {
                    @Override
                    public void onError(SocializeException e, SHARE_MEDIA platform) {
                        T.dismiss();
                        enableLoginButtons();
                        T.showToast(getContext(), "登录失败，请重试");
                    }

                    @Override
                    public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
                        // Weibo authorization counts as successful only if the returned bundle
                        // carries a non-empty "uid". Otherwise the user sees an authorization
                        // failure and can retry.
                        if (bundle != null && !TextUtils.isEmpty(bundle.getString("uid"))) {
                            T.showLoading(getActivity(), "登陆中，请稍等…");
                            socialService.getPlatformInfo(getContext(), SHARE_MEDIA.SINA, new SocializeListeners.UMDataListener() {
                                @Override
                                public void onStart() {
                                    T.dismiss();
                                }

                                @Override
                                public void onComplete(int status, Map<String, Object> info) {
                                    T.dismiss();
                                    // Only status 200 with a non-null map is treated as a usable
                                    // profile. Any other status falls through to the retry path.
                                    if(status == 200 && info != null) {
                                        String nick_name = (String) info.get("screen_name");
                                        // The id is read with toString() rather than a cast, so a
                                        // non-String uid value is still accepted.
                                        String uid = info.get("uid").toString();
                                        String profile_image = (String) info.get("profile_image_url");
                                        login(uid, nick_name, profile_image, 3);
                                    }
                                    else {
                                        enableLoginButtons();
                                        T.showToast(getActivity(), "登录失败，请重试");
                                    }
                                }
                            });
                        } else {
                            T.dismiss();
                            enableLoginButtons();
                            T.showToast(getContext(), "授权失败");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        enableLoginButtons();
                        T.dismiss();
                    }

                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }
                });
                break;
            case R.id.button_wechat:
                // The flag is set even when the client turns out to be missing. The immediate
                // re-enable below already covers that case.
                resetOnResume = true;

                // Without the WeChat app installed, no authorization is attempted. The buttons are
                // re-enabled at once.
                if (!wxHandler.isClientInstalled()) {
                    T.showToast(getContext(), "您未安装微信客户端");
                    enableLoginButtons();
                }
                else {
                    T.showLoading(getActivity(), "请稍等……");
                    socialService.doOauthVerify(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onError(SocializeException e, SHARE_MEDIA platform) {
                            T.dismiss();
                            T.showToast(getContext(), "授权错误");
                            enableLoginButtons();
                        }

                        @Override
                        public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
                            // Unlike the Weibo branch, the auth bundle is not checked here. The
                            // WeChat identity comes entirely from the platform info map below.
                            T.showLoading(getActivity(), "登陆中，请稍等…");
                            socialService.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMDataListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onComplete(int status, Map<String, Object> info) {
                                    if(status == 200 && info != null){
                                        StringBuilder sb = new StringBuilder();
                                        Set<String> keys = info.keySet();
                                        for (String key : keys) {
                                            sb.append(key + "=" + info.get(key).toString() + "\r\n");
                                        }
                                        String nick_name = (String) info.get("nickname");
                                        // The WeChat openid becomes third_party_id, with type 2.
                                        String wechat_open_id = (String) info.get("openid");
                                        String profile_image = (String) info.get("headimgurl");
                                        login(wechat_open_id, nick_name, profile_image, 2);
                                    }
                                    else {
                                        enableLoginButtons();
                                        T.showToast(getActivity(), "登录失败，请重试");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            T.dismiss();
                            enableLoginButtons();
                        }
                    });
                }
                break;
            case R.id.button_qq:
                resetOnResume = false;

                T.showLoading(getActivity(), "请稍等……");
                socialService.doOauthVerify(context, SHARE_MEDIA.QQ, new SocializeListeners.UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
                        T.showLoading(getActivity(), "登陆中，请稍等…");
                        // For QQ the id comes from the authorization bundle's "openid", not from
                        // the profile map. It is captured as final so the inner listener can pass
                        // it to login.
                        final String openId = (String) bundle.get("openid");
                        socialService.getPlatformInfo(getContext(), SHARE_MEDIA.QQ, new SocializeListeners.UMDataListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(int status, Map<String, Object> info) {
                                // Only the nickname and avatar are taken from the QQ profile. They
                                // are sent under type 1 together with the openid captured above.
                                if(status == 200 && info != null){
                                    String nick_name = (String) info.get("screen_name");
                                    String profile_image = (String) info.get("profile_image_url");
                                    login(openId, nick_name, profile_image, 1);
                                }
                                else {
                                    T.dismiss();
                                    T.showToast(getActivity(), "登录失败，请重试");
                                    enableLoginButtons();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(SocializeException e, SHARE_MEDIA platform) {
                        // The toast is shown before the dismissal here, the reverse of the other
                        // error branches. Both end with the buttons re-enabled.
                        T.showToast(getContext(), "授权错误");
                        T.dismiss();
                        enableLoginButtons();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        T.dismiss();
                        enableLoginButtons();
                    }
                });
                break;
        }
    }
}
