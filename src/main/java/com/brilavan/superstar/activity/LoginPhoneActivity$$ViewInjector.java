/*
 * Binds the login screen's seven view fields and clears them again. inject looks each view up by
 * resource id in the given source, casts it to the field's widget type and stores it on the
 * target; reset sets the same fields back to null.
 */
package com.brilavan.superstar.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class LoginPhoneActivity$$ViewInjector {

    /**
     * Every lookup is required, so the finder decides what happens when an id is missing; the
     * quoted field name is the text it can report. Each view is cast to its field's declared type,
     * including the login button as a TextView.
     */
    public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.LoginPhoneActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = ((android.widget.TextView) (view));
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = ((android.widget.ImageView) (view));
        view = finder.findRequiredView(source, R.id.et_pnone_num, "field 'etPnoneNum'");
        target.etPnoneNum = ((android.widget.EditText) (view));
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = ((android.widget.EditText) (view));
        view = finder.findRequiredView(source, R.id.tv_captcha, "field 'tvCaptcha'");
        target.tvCaptcha = ((android.widget.TextView) (view));
        view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol'");
        target.tvProtocol = ((android.widget.TextView) (view));
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
        target.btnLogin = ((android.widget.TextView) (view));
    }

    /**
     * Nulls exactly the seven fields that inject sets, so the activity stops holding its views.
     */
    public static void reset(com.brilavan.superstar.activity.LoginPhoneActivity target) {
        target.tvTitleName = null;
        target.ivBack = null;
        target.etPnoneNum = null;
        target.etCode = null;
        target.tvCaptcha = null;
        target.tvProtocol = null;
        target.btnLogin = null;
    }

}
