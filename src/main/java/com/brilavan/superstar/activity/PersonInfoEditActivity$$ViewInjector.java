/*
 * Binds the views of PersonInfoEditActivity's layout to its package-private fields, and clears
 * them again. inject looks up each id in source through the ButterKnife finder, casts the view to
 * the field's declared widget type and stores it in target. reset sets the same fields back to
 * null. The activity dereferences these fields in init and onClick, so inject has to run before
 * either of them.
 */
package com.brilavan.superstar.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class PersonInfoEditActivity$$ViewInjector
{
    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes the call
     * fail on that id instead of leaving a null field. A view whose class does not match the cast
     * throws ClassCastException. Fields are assigned one at a time, so a failure partway through
     * leaves the earlier fields already set.
     */
    public static void inject(final ButterKnife.Finder finder, final PersonInfoEditActivity target, Object source)
    {
        View view;
        // The third argument only names the field for the error message raised when the id is
        // missing from source.
        view = finder.findRequiredView(source, R.id.tv_title_name, "field \'tvTitleName\'");
        target.tvTitleName = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_back, "field \'ivBack\'");
        target.ivBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.btn_save, "field \'btnSave\'");
        target.btnSave = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_nick_name, "field \'etNickName\'");
        target.etNickName = (EditText) view;
        view = finder.findRequiredView(source, R.id.rl_nick_name, "field \'rlNickName\'");
        target.rlNickName = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rb_man, "field \'rbMan\'");
        target.rbMan = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_woman, "field \'rbWoman\'");
        target.rbWoman = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rg_sex, "field \'rgSex\'");
        target.rgSex = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.ll_sex, "field \'llSex\'");
        target.llSex = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.et_age, "field \'etAge\'");
        target.etAge = (EditText) view;
        view = finder.findRequiredView(source, R.id.rl_age, "field \'rlAge\'");
        target.rlAge = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.et_location, "field \'etLocation\'");
        // et_location is bound as a plain TextView to match the field type. The activity uses it
        // as a clickable label whose text comes from a selection dialog, not as an input.
        target.etLocation = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_location, "field \'rlLocation\'");
        target.rlLocation = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.et_pnone_num, "field \'etPnoneNum\'");
        target.etPnoneNum = (EditText) view;
        view = finder.findRequiredView(source, R.id.ev_phone_code, "field \'evPhoneCode\'");
        target.evPhoneCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.phone_send, "field \'phoneSend\'");
        target.phoneSend = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_phone_num, "field \'llPhoneNum\'");
        target.llPhoneNum = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.et_pwd, "field \'etPwd\'");
        target.etPwd = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_pwd_2, "field \'etPwd2\'");
        target.etPwd2 = (EditText) view;
        view = finder.findRequiredView(source, R.id.ev_pwd_code, "field \'evPwdCode\'");
        target.evPwdCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.pass_send, "field \'passSend\'");
        target.passSend = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_pwd, "field \'llPwd\'");
        target.llPwd = (LinearLayout) view;
    }

    /**
     * Nulls each field that inject set, in the same order, so the target no longer holds
     * references to the views. Unlike inject, it needs no finder or source.
     */
    public static void reset(PersonInfoEditActivity target)
    {
        target.tvTitleName = null;
        target.ivBack = null;
        target.btnSave = null;
        target.etNickName = null;
        target.rlNickName = null;
        target.rbMan = null;
        target.rbWoman = null;
        target.rgSex = null;
        target.llSex = null;
        target.etAge = null;
        target.rlAge = null;
        target.etLocation = null;
        target.rlLocation = null;
        target.etPnoneNum = null;
        target.evPhoneCode = null;
        target.phoneSend = null;
        target.llPhoneNum = null;
        target.etPwd = null;
        target.etPwd2 = null;
        target.evPwdCode = null;
        target.passSend = null;
        target.llPwd = null;
    }
}
