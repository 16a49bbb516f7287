/*
 * Shows two tabs, followed artists and the artist wall, as pages of a ViewPager kept in step with
 * a RadioGroup. Tapping a radio button moves the pager, and selecting a page by swiping checks the
 * matching button, so indexes 0 and 1 pair with rb_follow and rb_artist_wall.
 */
package com.brilavan.superstar.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseFragment;
import com.brilavan.superstar.widget.BaseOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseFragment {

    @InjectView(R.id.rg_tab_bar)
    RadioGroup rgTabBar;
    @InjectView(R.id.rb_follow)
    RadioButton rbFollow;
    @InjectView(R.id.rb_artist_wall)
    RadioButton rbArtistWall;
    @InjectView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Created only when null, so if init runs again it reuses the same child fragments.
     */
    private SubArtistFragment mSubArtistFragment;
    private SubArtistWallFragment mSubArtistWallFragment;

    public static FollowFragment newInstance() {
        FollowFragment fragment = new FollowFragment();
        return fragment;
    }

    @Override
    public void initView() {
        init();
    }

    @Override
    public int getContentId() {
        return R.layout.fragment_follow;
    }

    private void init() {
        List<Fragment> fragments = new ArrayList<>(2);
        if (mSubArtistFragment == null) {
            mSubArtistFragment = new SubArtistFragment();
        }
        if (mSubArtistWallFragment == null) {
            mSubArtistWallFragment = new SubArtistWallFragment();
        }
        // This order sets the page indexes: 0 is followed artists, 1 is the artist wall.
        fragments.add(mSubArtistFragment);
        fragments.add(mSubArtistWallFragment);

        // Uses the child fragment manager, so the pages are managed inside this fragment and not
        // by the activity.
        FamousPageAdapter adapter = new FamousPageAdapter(fragments, getChildFragmentManager());
        viewPager.addOnPageChangeListener(new BaseOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    rgTabBar.check(R.id.rb_follow);
                } else if (position == 1) {
                    rgTabBar.check(R.id.rb_artist_wall);
                }
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @OnClick({R.id.rb_follow, R.id.rb_artist_wall})
    public void onClick(RadioButton rb) {
        // Any other id matches no case and leaves the pager unchanged.
        switch (rb.getId()) {
            case R.id.rb_follow:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rb_artist_wall:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Returns pages straight from the given list; FragmentPagerAdapter keeps pages it has created
     * in the manager, so it calls getItem only for a page not yet added.
     */
    private class FamousPageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        FamousPageAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
