/*
 * Assigns the view with id rcl_home_list to HomeTuiJianFragment's rclHomeList field using
 * ButterKnife's findRequiredView, which requires that view to be present, and reset clears the
 * field to null.
 */
package com.brilavan.superstar.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.R;

public class HomeTuiJianFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, HomeTuiJianFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rcl_home_list, "field 'rclHomeList'");
        target.rclHomeList = (LRecyclerView) view;
    }

    public static void reset(HomeTuiJianFragment target) {
        target.rclHomeList = null;
    }
}
