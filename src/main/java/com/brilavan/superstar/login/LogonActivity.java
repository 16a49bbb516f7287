/*
 * Runs one screen that serves both account registration and password reset, chosen by a boolean
 * extra read in onCreate. Form fields are checked in order, phone first and then password,
 * whenever a later field gains focus and before each request. The captcha button sends a captcha
 * request and starts a countdown, and the submit button sends either a register or a
 * reset-password request through a Volley queue. A Timer thread and the network callbacks report
 * back through a single Handler, whose messages update the captcha button, or close the progress
 * dialog and leave the screen on success. Timers are cancelled when the activity is destroyed.
 */
package com.brilavan.superstar.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brilavan.framework.net.BrilaVanVolley;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.content.ErrorInfoCache;
import com.brilavan.superstar.content.item.UserInfo;
import com.brilavan.superstar.net.RegisterRequest;
import com.brilavan.superstar.net.ResetPasswordRequest;
import com.brilavan.superstar.net.SendCaptchaRequest;
import com.brilavan.superstar.util.Helper;
import com.brilavan.superstar.util.StringChecker;

import java.util.Timer;
import java.util.TimerTask;

public class LogonActivity extends Activity {

    @InjectView(R.id.button_back)
    ImageButton mButtonBack;

    @InjectView(R.id.edit_phone)
    EditText mEditPhone;

    @InjectView(R.id.edit_password)
    EditText mEditPassword;

    @InjectView(R.id.edit_user)
    EditText mEditUserName;

    @InjectView(R.id.text_hint)
    TextView mTextHint;

    @InjectView(R.id.edit_captcha)
    EditText mEditCaptcha;

    @InjectView(R.id.button_captcha)
    Button mButtonCaptcha;

    @InjectView(R.id.button_login)
    Button mButtonLogin;

    @InjectView(R.id.layout_username)
    LinearLayout mLayoutUsername;

    /**
     * Shown while a register or reset request is pending, and cancelled when the handler gets
     * MSG_NEED_LOGIN; it stays null until the first submit.
     */
    ProgressDialog progressDialog;

    /**
     * Created once in onCreate; every captcha, register and reset request is added to this queue.
     */
    private RequestQueue requestQueue;
    /**
     * Both are set together by getCaptcha. They are cancelled together when the countdown reaches
     * zero, on a captcha error, and in onDestroy; a later getCaptcha call replaces them.
     */
    Timer captchaTimer;
    TimerTask captchaTimerTask;

    // Use this flag to identify if we come here used for register or for reset password
    // true for register, false for reset password
    boolean isLogon;

    /**
     * Launches this screen with isLogon stored as an extra. onCreate reads it back with false as
     * the default, so an Intent without the extra opens reset-password mode.
     */
    public static void start(Context context, boolean isLogon) {
        Intent intent = new Intent(context, LogonActivity.class);
        intent.putExtra("isLogon", isLogon);
        context.startActivity(intent);
    }

    /**
     * Start of the countdown on the captcha button. The label shows 60 at once, then the timer
     * lowers it by one each second, so it reaches 0 after 60 seconds and the button is enabled
     * again.
     */
    int captchaCountdown = 60;

    /**
     * Handler message codes: MSG_COUNTDOWN carries the seconds left in arg1, and MSG_NEED_LOGIN
     * carries 0 for success and -1 for failure.
     */
    public static final int MSG_COUNTDOWN = 1;
    public static final int MSG_NEED_LOGIN = 2;

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper. The Timer thread sends messages here instead of touching views itself, and all
     * resulting UI changes run in handleMessage.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_COUNTDOWN:
                    {
                        // Zero ends the countdown: the timer is stopped so no more ticks arrive,
                        // and the button gets its original label back. Any other value keeps the
                        // button disabled, so a second captcha request cannot start mid-countdown.
                        if (msg.arg1 == 0) {
                            if (captchaTimerTask != null) captchaTimerTask.cancel();
                            if (captchaTimer != null) captchaTimer.cancel();
                            mButtonCaptcha.setEnabled(true);
                            mButtonCaptcha.setText("获取验证码");
                        } else {
                            mButtonCaptcha.setEnabled(false);
                            mButtonCaptcha.setText("重新发送 (" + msg.arg1 + ")");
                        }
                    } break;
                case MSG_NEED_LOGIN: {

                    // The dialog is closed on both success and failure; after a failure (-1) the
                    // user stays on the form to retry.
                    if (progressDialog != null) progressDialog.cancel();

                    if (msg.arg1 == 0) {

                        if (isLogon) {
                            Intent intent = new Intent(LogonActivity.this, MainActivity.class);
                            // If MainActivity is already in the task, CLEAR_TOP finishes the
                            // activities above it, this one included, instead of stacking a new
                            // copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("fragment", 1);
                            startActivity(intent);

                        } else {
                            // In reset mode, success simply returns to the previous screen.
                            finish();
                        }
                    }

                } break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_logon);
        // Must run after setContentView so the views exist, and before anything below touches the
        // bound fields.
        ButterKnife.inject(this);

        isLogon = getIntent().getBooleanExtra("isLogon", false);
        // Reset mode needs no nickname, so the username row is hidden and the submit button
        // relabelled.
        if (!isLogon) {
            mLayoutUsername.setVisibility(View.GONE);
            mButtonLogin.setText("提交");
        }

        // The same listener serves all four fields and tells them apart by view id.
        mEditPhone.setOnFocusChangeListener(focusListener);
        mEditPassword.setOnFocusChangeListener(focusListener);
        mEditUserName.setOnFocusChangeListener(focusListener);
        mEditCaptcha.setOnFocusChangeListener(focusListener);

        requestQueue = BrilaVanVolley.createRequestQueue(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so the Timer thread no longer sends messages that would update this
        // destroyed activity's button.
        if (captchaTimerTask != null) captchaTimerTask.cancel();
        if (captchaTimer != null) captchaTimer.cancel();
        super.onDestroy();
    }

    // Action of butter knife
    @OnClick(R.id.button_back)
    void goBack(ImageButton b) {
        finish();
    }

    @OnClick(R.id.button_captcha)
    void getCaptcha() {

        // A captcha is requested only once phone and password both pass, since validateForm checks
        // both; on failure the hint already shows why.
        if (validateForm()) {

            String phoneNumber = mEditPhone.getText().toString();
            SendCaptchaRequest request = new SendCaptchaRequest(new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    boolean gotError = false;

                    SendCaptchaRequest r = (SendCaptchaRequest)response;
                    // An errorCode means the server refused: its text comes from ErrorInfoCache
                    // and the countdown is stopped below. With no errorCode the countdown keeps
                    // running whether or not success is set.
                    if (r.errorCode != null) {
                        String message = ErrorInfoCache.getInstance().getErrorMessage(r.errorCode);
                        Toast toast = Toast.makeText(LogonActivity.this, message, Toast.LENGTH_LONG);
                        toast.show();
                        gotError = true;
                    } else {
                        if (r.success) {
                            Toast toast = Toast.makeText(LogonActivity.this, "验证码已发送", Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }

                    if (gotError) {
                        if (captchaTimerTask != null) captchaTimerTask.cancel();
                        if (captchaTimer != null) captchaTimer.cancel();
                        mButtonCaptcha.setEnabled(true);
                        mButtonCaptcha.setText("获取验证码");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    boolean gotError = false;
                    // A network-level failure stops the countdown and restores the button the same
                    // way as a server error code does.
                    Toast toast = Toast.makeText(LogonActivity.this, "网络出错了", Toast.LENGTH_LONG);
                    toast.show();
                    Log.e("LogonActivity", "Request Captcha got error: " + error.getMessage(), error);
                    gotError = true;

                    if (gotError) {
                        if (captchaTimerTask != null) captchaTimerTask.cancel();
                        if (captchaTimer != null) captchaTimer.cancel();
                        mButtonCaptcha.setEnabled(true);
                        mButtonCaptcha.setText("获取验证码");
                    }
                }
            });

            request.addParam("user_phone", phoneNumber);
            // usage is 0 in register mode and 1 in reset mode.
            request.addParam("usage", isLogon ? 0 : 1);

            requestQueue.add(request);

            // The countdown starts as soon as the request is queued, without waiting for the
            // reply. This first message shows the full 60 at once and disables the button, and the
            // listeners above undo it on an error.
            Message message = new Message();
            message.what = MSG_COUNTDOWN;
            message.arg1 = captchaCountdown;
            handler.sendMessage(message);

            // The task keeps its own copy of the start value. Scheduled with a one-second delay
            // and period, its n-th run sends 60 - n, so after the 60th run the handler sees 0 and
            // cancels it.
            captchaTimerTask = new TimerTask() {

                private int secondsLeft = captchaCountdown;

                @Override
                public void run() {
                    secondsLeft--;
                    Message message = new Message();
                    message.what = MSG_COUNTDOWN;
                    message.arg1 = secondsLeft;
                    handler.sendMessage(message);
                }
            };

            captchaTimer = new Timer();
            captchaTimer.schedule(captchaTimerTask, 1000, 1000);
        }
    }

    @OnClick(R.id.button_login)
    void logIn() {

        // Submission needs a valid phone and password plus a non-empty captcha. The captcha's
        // format is not checked here, and the username is not checked in either mode.
        boolean validCaptcha = false;
        if (!validateForm()) {
            validCaptcha = false;
        } else if (TextUtils.isEmpty(mEditCaptcha.getText().toString())) {
            mTextHint.setText("验证码不能为空");
            Helper.highlight(mTextHint);
            validCaptcha = false;
        } else {
            validCaptcha = true;
        }

        if (!validCaptcha) {
            return;
        }

        if (isLogon) {

            final String phoneNumber = mEditPhone.getText().toString();
            final String password = mEditPassword.getText().toString();
            final String username = mEditUserName.getText().toString();
            String captcha = mEditCaptcha.getText().toString();

            RegisterRequest request = new RegisterRequest(new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    boolean gotError = false;

                    // An errorCode is shown as a toast and reported to the handler as failure
                    // (-1); otherwise the account is stored as the current user before success (0)
                    // is reported.
                    RegisterRequest r = (RegisterRequest)response;

                    if (r.errorCode != null) {
                        String message = ErrorInfoCache.getInstance().getErrorMessage(r.errorCode);
                        Toast toast = Toast.makeText(LogonActivity.this, message, Toast.LENGTH_LONG);
                        toast.show();
                        gotError = true;

                    } else {
                        Toast toast = Toast.makeText(LogonActivity.this, "注册成功", Toast.LENGTH_LONG);
                        toast.show();
                        new StringBuilder("Logon success: ").append(r.userMeta.toString());

                        // Both the returned userMeta and a UserInfo built here are made current
                        // and saved. user_id comes from the server response, while phone and
                        // nickname come from the form values captured before the request.
                        CurrentUserMeta.setCurrent(r.userMeta);
                        CurrentUserMeta.save(LogonActivity.this);
                        UserInfo userInfo = new UserInfo();
                        userInfo.user_id = r.userMeta.user_id;
                        userInfo.user_phone = phoneNumber;
                        userInfo.nickname = username;
                        CurrentUserInfo.setCurrentUser(userInfo);
                        CurrentUserInfo.save(LogonActivity.this);
                        CurrentUserInfo.markOutdated();

                        // The handler, not this callback, closes the dialog and opens
                        // MainActivity.
                        Message message = new Message();
                        message.what = MSG_NEED_LOGIN;
                        message.arg1 = 0;
                        handler.sendMessage(message);
                    }

                    if (gotError) {
                        Message message = new Message();
                        message.what = MSG_NEED_LOGIN;
                        message.arg1 = -1;
                        handler.sendMessage(message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    boolean gotError = false;
                    Toast toast = Toast.makeText(LogonActivity.this, "网络出错了", Toast.LENGTH_LONG);
                    toast.show();
                    Log.e("LogonActivity", "Request logon got error: " + error.getMessage(), error);
                    gotError = true;

                    if (gotError) {
                        Message message = new Message();
                        message.what = MSG_NEED_LOGIN;
                        message.arg1 = -1;
                        handler.sendMessage(message);
                    }
                }
            });

            request.addParam("user_phone", phoneNumber);
            request.addParam("user_pwd", password);
            request.addParam("nickname", username);
            // sex is sent as the fixed value 2 and pic_url as an empty string; the form has no
            // field for either.
            request.addParam("sex", 2);
            request.addParam("captcha", captcha);
            request.addParam("pic_url", "");

            requestQueue.add(request);

            // The dialog is shown after queueing. The handler processes MSG_NEED_LOGIN on the main
            // thread, which stays busy until logIn returns, so progressDialog is already set when
            // a result is handled. The user cannot cancel it.
            progressDialog = ProgressDialog.show(LogonActivity.this, null, "正在注册", true, false);

        } else {

            // Reset sends only the phone, the new password and the captcha; the username field is
            // hidden in this mode.
            final String phoneNumber = mEditPhone.getText().toString();
            final String password = mEditPassword.getText().toString();
            String captcha = mEditCaptcha.getText().toString();

            ResetPasswordRequest request = new ResetPasswordRequest(new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    boolean gotError = false;

                    ResetPasswordRequest r = (ResetPasswordRequest)response;

                    if (r.errorCode != null) {
                        String message = ErrorInfoCache.getInstance().getErrorMessage(r.errorCode);
                        Toast toast = Toast.makeText(LogonActivity.this, message, Toast.LENGTH_LONG);
                        toast.show();
                        gotError = true;

                    } else {
                        Toast toast = Toast.makeText(LogonActivity.this, "重置密码成功，请登录", Toast.LENGTH_LONG);
                        toast.show();

                        // On success the handler finishes this screen, since isLogon is false
                        // here.
                        Message message = new Message();
                        message.what = MSG_NEED_LOGIN;
                        message.arg1 = 0;
                        handler.sendMessage(message);
                    }

                    if (gotError) {
                        Message message = new Message();
                        message.what = MSG_NEED_LOGIN;
                        message.arg1 = -1;
                        handler.sendMessage(message);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    boolean gotError = false;
                    Toast toast = Toast.makeText(LogonActivity.this, "网络出错了", Toast.LENGTH_LONG);
                    toast.show();
                    Log.e("LogonActivity", "Request logon got error: " + error.getMessage(), error);
                    gotError = true;

                    if (gotError) {
                        Message message = new Message();
                        message.what = MSG_NEED_LOGIN;
                        message.arg1 = -1;
                        handler.sendMessage(message);
                    }
                }
            });

            request.addParam("user_phone", phoneNumber);
            request.addParam("user_pwd", password);
            request.addParam("captcha", captcha);

            requestQueue.add(request);

            progressDialog = ProgressDialog.show(LogonActivity.this, null, "密码重置中", true, false);
        }
    }

    // Validation

    // When a field gains focus, the fields before it are validated
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // Only gaining focus triggers checks, and the hint is cleared first so it shows only a
            // problem this check finds. Focusing the password field checks the phone, the username
            // field checks phone then password, and the captcha field checks the whole form;
            // focusing the phone field only clears the hint.
            if (hasFocus) {
                int id = v.getId();
                mTextHint.setText("");
                mTextHint.setVisibility(View.INVISIBLE);

                if (id == R.id.edit_password) {
                    validatePhone();
                } else if (id == R.id.edit_user) {
                    validatePassword();
                } else if (id == R.id.edit_captcha) {
                    validateForm();
                }
            }
        }
    };

    /**
     * Returns whether StringChecker accepts the phone; when it does not, this picks the empty or
     * malformed message and highlights the hint. Nothing is cleared when the phone is valid, so an
     * earlier hint stays until the focus listener clears it.
     */
    final boolean validatePhone() {
        String phoneNumber = mEditPhone.getText().toString();

        boolean valid = true;

        if (!StringChecker.isValidPhone(phoneNumber)) {
            valid = false;

            if (TextUtils.isEmpty(phoneNumber)) {
                mTextHint.setText("手机号不能为空");
            } else {
                mTextHint.setText("手机号输入不规范");
            }

            Helper.highlight(mTextHint);
        }

        return valid;
    }

    /**
     * Checks the phone first and returns false without looking at the password if that fails, so
     * the hint keeps the phone message. Only then is the password checked, with separate messages
     * for empty and malformed input.
     */
    final boolean validatePassword() {
        boolean valid = false;

        if (validatePhone()) {

            String password = mEditPassword.getText().toString();

            if (!StringChecker.isValidPassword(password)) {
                valid = false;

                if (TextUtils.isEmpty(password)) {
                    mTextHint.setText("密码不能为空");
                } else {
                    mTextHint.setText("密码设置不规范，请重新设置");
                }

                Helper.highlight(mTextHint);
            } else {
                valid = true;
            }
        }

        return valid;
    }

    /**
     * Valid exactly when validatePassword is, which already includes the phone check; the username
     * and captcha fields are not part of it.
     */
    final boolean validateForm() {

        boolean valid = true;

        if (!validatePassword()) {
            valid = false;

        }
        return valid;
    }

}
