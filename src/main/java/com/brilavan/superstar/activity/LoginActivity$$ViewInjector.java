/*
 * Binds the eight view fields of LoginActivity: inject looks up each view by its id in the given
 * source and casts it into the matching field, and reset clears those same fields to null. Field
 * names and types here must stay in step with the @InjectView declarations and the layout.
 */
package com.brilavan.superstar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class LoginActivity$$ViewInjector {
    /**
     * Each lookup passes a field description for the finder's error message, so a missing id fails
     * here rather than at first use; a layout view of another type throws ClassCastException at
     * its cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.brilavan.superstar.activity.LoginActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_login_wx, "field 'ivLoginWx'");
        target.ivLoginWx = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq'");
        target.ivLoginQq = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_login_wb, "field 'ivLoginWb'");
        target.ivLoginWb = (ImageView) view;
        view = finder.findRequiredView(source, R.id.phone_login, "field 'phoneLogin'");
        target.phoneLogin = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose'");
        target.tvClose = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_wx, "field 'llWx'");
        target.llWx = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_xina, "field 'llXina'");
        target.llXina = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_qq, "field 'llQq'");
        target.llQq = (LinearLayout) view;
    }

    /**
     * Drops every reference that inject set, so the activity stops holding its views.
     */
    public static void reset(com.brilavan.superstar.activity.LoginActivity target) {
        target.ivLoginWx = null;
        target.ivLoginQq = null;
        target.ivLoginWb = null;
        target.phoneLogin = null;
        target.tvClose = null;
        target.llWx = null;
        target.llXina = null;
        target.llQq = null;
    }
}
