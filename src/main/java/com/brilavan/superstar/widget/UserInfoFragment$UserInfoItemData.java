package com.brilavan.superstar.widget;

/**
 * One row. titleResId is the label, and it also decides how the row is edited and where
 * saveAndBack stores value.
 */
class UserInfoFragment$UserInfoItemData {
    public int titleResId;
    public String value;
    final UserInfoFragment fragment;

    public UserInfoFragment$UserInfoItemData(UserInfoFragment fragment, int titleResId, String value) {
        this.fragment = fragment;
        this.titleResId = titleResId;
        this.value = value;
    }
}
