package com.brilavan.superstar;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric (tab indicators in the TabWidget, selected by a
 * click) instead of Robolectric's simplified TabHost, which keeps the indicators without their
 * clicks and has no current tab view.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
