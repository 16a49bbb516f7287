/*
 * Binds the banner's view pager and its five indicator dots from the inflated banner layout. The
 * dots stay plain View fields because the fragment only changes their visibility and background.
 * reset clears the same six fields.
 */
package com.brilavan.superstar.widget;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.brilavan.superstar.R;

public class HomeFragment$Banner$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, HomeFragment.Banner banner, Object source) {
        banner.viewPager = ((ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"));
        // The five dots are separate required views; if any id is missing from the layout, the
        // lookup fails.
        banner.dot0 = finder.findRequiredView(source, R.id.dot_0, "field 'dot0'");
        banner.dot1 = finder.findRequiredView(source, R.id.dot_1, "field 'dot1'");
        banner.dot2 = finder.findRequiredView(source, R.id.dot_2, "field 'dot2'");
        banner.dot3 = finder.findRequiredView(source, R.id.dot_3, "field 'dot3'");
        banner.dot4 = finder.findRequiredView(source, R.id.dot_4, "field 'dot4'");
    }

    public static void reset(HomeFragment.Banner banner) {
        banner.viewPager = null;
        banner.dot0 = null;
        banner.dot1 = null;
        banner.dot2 = null;
        banner.dot3 = null;
        banner.dot4 = null;
    }
}
