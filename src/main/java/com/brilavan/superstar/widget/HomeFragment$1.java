package com.brilavan.superstar.widget;

import java.util.TimerTask;

/**
 * Timer tick. It runs on the Timer's thread, so it only posts message 1 and never touches views.
 */
class HomeFragment$1
        extends TimerTask {
    final HomeFragment fragment;

    HomeFragment$1(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(1);
    }
}
