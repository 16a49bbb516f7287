/*
 * Shows the app's version on an about screen and closes that screen by popping the fragment back
 * stack. It also reports page start and end to the analytics agent as the fragment resumes and
 * pauses.
 */
package com.brilavan.superstar.widget;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brilavan.superstar.R;
import com.brilavan.superstar.util.Helper;
import com.umeng.analytics.MobclickAgent;

public class AboutMeFragment extends Fragment {

    @InjectView(R.id.tv_version_name)
    TextView tv_version_name;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_aboutme, null, false);
        // Must run before the setText below, because tv_version_name stays null until injection.
        ButterKnife.inject(this, view);
        try {
            // If the version lookup throws NameNotFoundException, the label keeps its layout text
            // and the view is still returned.
            tv_version_name.setText("版本号：\t" + Helper.getVersionName(getContext()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }

    @OnClick(R.id.ib_back)
    public void back() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page name, so each visible span is
        // reported once.
        MobclickAgent.onPageStart("AboutMeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AboutMeFragment");
    }
}
