/*
 * Phone and password login screen: it checks the input, queues a login request on the shared
 * Volley queue, and turns every outcome into a message for a Handler. A successful response saves
 * the user meta and starts a user-info fetch. The final result comes in as a UserInfoChangedEvent
 * on the Otto bus, which this fragment receives only while it is registered, between onResume and
 * onPause. All paths end in sendLoginResult. There the handler closes the progress dialog and, on
 * success, opens MainActivity.
 */
package com.brilavan.superstar.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.UserInfoChangedEvent;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.content.ErrorInfoCache;
import com.brilavan.superstar.net.LoginRequest;
import com.brilavan.superstar.util.Helper;
import com.brilavan.superstar.util.StringChecker;
import com.umeng.analytics.MobclickAgent;

public class PhoneLoginFragment extends Fragment {
    @InjectView(R.id.mEditPhone)
    EditText mEditPhone;
    @InjectView(R.id.mTextHint)
    TextView mTextHint;
    @InjectView(R.id.mEditPassword)
    EditText mEditPassword;
    @InjectView(R.id.mButtonLogin)
    Button mButtonLogin;
    @InjectView(R.id.mForgotPassword)
    TextView mForgotPassword;
    @InjectView(R.id.mPhoneLogon)
    TextView mPhoneLogon;
    /**
     * Set only when a request is sent, so it stays null if no login was attempted. The handler
     * cancels it for every result.
     */
    ProgressDialog progressDialog;

    /**
     * Any field that gains focus clears and hides the hint left by an earlier failed check.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                int id = view.getId();

                mTextHint.setText("");
                mTextHint.setVisibility(View.INVISIBLE);
                // Moving on to the password field validates the phone number first
                if (id == R.id.edit_password) {
                    isPhoneValid();
                }
            }
        }
    };

    public PhoneLoginFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_login, container, false);

        // Must come before the listener calls below, because the view fields are null until
        // injection fills them.
        ButterKnife.inject(this, view);
        mEditPhone.setOnFocusChangeListener(focusChangeListener);
        mEditPassword.setOnFocusChangeListener(focusChangeListener);

        return view;
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("PhoneLoginFragment");
        super.onResume();
        // Registration is paired with unregister in onPause, so results posted while the fragment
        // is paused do not reach userInfoUpdated.
        BusProvider.getBus().register(this);
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("PhoneLoginFragment");
        super.onPause();
        BusProvider.getBus().unregister(this);
    }

    @OnClick(R.id.mButtonLogin)
    void logIn() {
        // Validation shares one flag: the password is checked only when the phone passed, so at
        // most one hint shows. For example, an empty phone with a bad password shows only the
        // phone hint.
        boolean isPhoneValid = isPhoneValid();
        if (isPhoneValid) {
            String password = mEditPassword.getText().toString();
            if (!StringChecker.isValidPassword(password)) {
                if (TextUtils.isEmpty(password)) {
                    mTextHint.setText("密码不能为空");
                } else {
                    mTextHint.setText("密码设置不规范，请重新设置");
                }
                Helper.highlight(mTextHint);
                isPhoneValid = false;
            }
        }

        if (isPhoneValid) {
            String phone = mEditPhone.getText().toString();
            String password = mEditPassword.getText().toString();
            LoginRequest phoneRequest = new LoginRequest(new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    LoginRequest request = (LoginRequest) response;
                    // An error code means the server rejected the login. Its cached message is
                    // shown and -1 is reported, which closes the dialog and leaves the form in
                    // place.
                    if (request.errorCode != null) {
                        String errorMsg = ErrorInfoCache.getInstance().getErrorMessage(request.errorCode);
                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG).show();
                        sendLoginResult(-1);
                        return;
                    }

                    new StringBuilder("Login success ").append(request.userMeta.toString());
                    // No result is sent on this path. Success is reported only from
                    // userInfoUpdated, so the dialog stays up until a UserInfoChangedEvent
                    // arrives.
                    CurrentUserMeta.setCurrent(request.userMeta);
                    CurrentUserMeta.save(getContext());

                    CurrentUserInfo.fetchUserInfo(getContext(), LoginActivity.requestQueue);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A transport failure takes the same -1 path as a server rejection, but shows
                    // a fixed message instead of a cached one.
                    Toast.makeText(getContext(), "网络出错了", Toast.LENGTH_LONG).show();
                    Log.e("PhoneLogin", "Request login got error: " + error.getMessage(), error);
                    sendLoginResult(-1);
                }
            });
            phoneRequest.addParam("user_phone", phone);
            phoneRequest.addParam("user_pwd", password);

            LoginActivity.requestQueue.add(phoneRequest);

            // Shown after queuing, indeterminate (true) and not cancelable (false), so the user
            // cannot dismiss it; only the handler closes it.
            progressDialog = ProgressDialog.show(getContext(), null, "登录中", true, false);
        }
    }

    @OnClick(R.id.mForgotPassword)
    void forgotPassword() {
        // Both links open LogonActivity and differ only in the boolean passed.
        LogonActivity.start(getContext(), false);
    }

    @OnClick(R.id.mPhoneLogon)
    void phoneLogon() {
        LogonActivity.start(getContext(), true);
    }

    @com.squareup.otto.Subscribe
    public void userInfoUpdated(UserInfoChangedEvent event) {
        // A null event or one without user info counts as failure. A null event falls back to the
        // fixed network message; otherwise the event's own error text is shown.
        if (event == null || event.userInfo == null) {
            String errMsg = event == null ? "网络出错了" : event.errorMessage;
            Toast.makeText(getContext(), errMsg, Toast.LENGTH_LONG).show();
            sendLoginResult(-1);
            return;
        }

        sendLoginResult(0);
    }

    /**
     * Wraps the result as what = 1, with arg1 set to 0 for success or -1 for failure. The dialog
     * and navigation then run on the handler's thread, the thread that created the fragment.
     */
    final void sendLoginResult(int result) {
        Message message = new Message();
        message.what = 1;
        message.arg1 = result;
        handler.sendMessage(message);
    }

    /**
     * Writes and highlights the hint only on failure and returns without touching it on success.
     * logIn and the focus listener both rely on this.
     */
    final boolean isPhoneValid() {
        String phone = mEditPhone.getText().toString();
        if (!StringChecker.isValidPhone(phone)) {
            if (TextUtils.isEmpty(phone)) {
                mTextHint.setText("手机号不能为空");
            } else {
                mTextHint.setText("手机号输入不规范");
            }
            Helper.highlight(mTextHint);

            return false;
        }
        return true;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                    // Only arg1 == 0 navigates. Any other value just closes the dialog so the user
                    // can try again.
                    if (msg.arg1 == 0) {
                        Intent intent = new Intent(getContext(), MainActivity.class);
                        // With CLEAR_TOP, an existing MainActivity in the task is brought forward
                        // and the activities above it, this login screen included, are closed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("fragment", 1);
                        startActivity(intent);
                        return;
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };
}
