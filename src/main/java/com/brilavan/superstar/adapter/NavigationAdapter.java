/*
 * Supplies the pages of a star's detail pager. Position 0 is a YirenHomeGoodsFragment and any
 * other position is a YirenHomeVideoFragment. Each fragment gets the star id in its arguments
 * under the key "starId". The page count and titles both come from TITLES.
 */
package com.brilavan.superstar.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brilavan.superstar.R;
import com.brilavan.superstar.adapter.common.CacheFragmentStatePagerAdapter;
import com.brilavan.superstar.fragment.YirenHomeGoodsFragment;
import com.brilavan.superstar.fragment.YirenHomeVideoFragment;

public class NavigationAdapter extends CacheFragmentStatePagerAdapter {

    private final static String[] TITLES = {"偶像星品","偶像节目"};
    private int[] imageResId = { R.mipmap.yiren_detail_jiemu, R.mipmap.yiren_detail_xingpin };
    private String starId;

    private Context mContext;

    public NavigationAdapter(Context mContext, FragmentManager fm, String starId) {
        super(fm);
        this.mContext = mContext;
        this.starId = starId;
    }

    @Override
    protected Fragment createItem(int position) {
        Fragment f;
        // Each call makes a new fragment with its own Bundle holding starId.
        Bundle bundle = new Bundle();
        bundle.putString("starId", starId);
        if (position == 0) { //偶像星品
            f = new YirenHomeGoodsFragment();
            f.setArguments(bundle);
        }else {//偶像节目
            f = new YirenHomeVideoFragment();
            f.setArguments(bundle);
        }
        return f;
    }

    @Override
    public int getCount() {
        // The count follows TITLES, so adding a page needs both a title there and a branch in
        // createItem, since every position above 0 gets the video fragment.
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return NavigationAdapter.TITLES[position];
    }
}
