/*
 * Fills the five widgets of one user info row holder from its item view by id, and reset clears
 * them again. ItemViewHolder's constructor calls this through ButterKnife.inject before it
 * attaches its listeners, so the fields are set by then.
 */
package com.brilavan.superstar.widget;

import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class UserInfoFragment$UserInfoAdapter$ItemViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, UserInfoFragment.UserInfoAdapter.ItemViewHolder target, Object source) {
        target.mTvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvText = (TextView) finder.findRequiredView(source, R.id.tv_text, "field 'mTvText'");
        target.mEtText = (EditText) finder.findRequiredView(source, R.id.et_text, "field 'mEtText'");
        target.mRadioGroup = (RadioGroup) finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
        // All five views are required, so a row layout lacking any one of these ids fails when the
        // holder is created.
        target.mSpinner = (Spinner) finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'");
    }

    public static void reset(UserInfoFragment.UserInfoAdapter.ItemViewHolder target) {
        target.mTvName = null;
        target.mTvText = null;
        target.mEtText = null;
        target.mRadioGroup = null;
        target.mSpinner = null;
    }
}
