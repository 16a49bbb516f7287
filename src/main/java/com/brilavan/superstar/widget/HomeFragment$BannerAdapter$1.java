package com.brilavan.superstar.widget;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.brilavan.superstar.R;
import com.brilavan.superstar.content.item.BannerInfo;

/**
 * Opens the intro page for the clicked banner.
 */
class HomeFragment$BannerAdapter$1
        implements View.OnClickListener {
    final HomeFragment$BannerAdapter adapter;
    final BannerInfo info;

    HomeFragment$BannerAdapter$1(HomeFragment$BannerAdapter adapter, BannerInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        new StringBuilder("banner ").append(this.info.banner_id).append(" clicked");
        IntroFragment introFragment = new IntroFragment();
        Bundle bundle = new Bundle();
        // The intro page receives the banner as JSON under the argument key "bannerInfo".
        bundle.putString("bannerInfo", this.info.toJson());
        introFragment.setArguments(bundle);

        FragmentManager fragmentManager = adapter.fragment.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(
                R.anim.right_push_in,
                R.anim.left_push_out,
                R.anim.left_push_in,
                R.anim.right_push_out);
        // This replaces the whole fragment container and adds a back stack entry so back returns
        // to the home list. State loss is allowed.
        fragmentTransaction.replace(R.id.fragment_container, introFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
