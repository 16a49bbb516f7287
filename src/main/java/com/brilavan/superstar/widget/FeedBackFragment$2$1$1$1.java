package com.brilavan.superstar.widget;

import com.brilavan.superstar.util.T;

class FeedBackFragment$2$1$1$1 implements Runnable {
    final FeedBackFragment$2$1$1 outer;

    FeedBackFragment$2$1$1$1(FeedBackFragment$2$1$1 o) {
        outer = o;
    }

    /**
     * Success step on the UI thread. getFragmentManager returns null once the fragment is
     * detached, hence the check before popping.
     */
    public void run() {
        T.dismissProgress();
        T.show(outer.outer.outer.fragment.getContext(), "提交成功");
        if (outer.outer.outer.fragment.getFragmentManager() != null) {
            outer.outer.outer.fragment.getFragmentManager().popBackStack();
        }
    }
}
