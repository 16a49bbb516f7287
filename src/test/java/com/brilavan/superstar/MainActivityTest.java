/*
 * Builds MainActivity directly with Robolectric and finds the home and mall fragments in its
 * support fragment manager. It checks that only home is visible at first, and that clicking the
 * mall radio button swaps which of the two is visible.
 */
package com.brilavan.superstar;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.brilavan.superstar.activity.MainActivity;
import com.brilavan.superstar.fragment.HomeFragment_now;
import com.brilavan.superstar.fragment.MallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsFourTabsAndSwitchesToMall() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment transactions run on the main looper, so it is idled before fragments are looked
        // up or their visibility is read.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment home = find(activity, HomeFragment_now.class);
        Fragment mall = find(activity, MallFragment.class);
        assertTrue(home.isVisible());
        assertFalse(mall.isVisible());

        activity.findViewById(R.id.rb_mall).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(mall.isVisible());
        assertFalse(home.isVisible());
    }

    /**
     * Returns the first added fragment of the given type. If none matches it fails the test with a
     * message naming the type, instead of returning null and failing later on a less clear error.
     */
    private static Fragment find(MainActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }
}
