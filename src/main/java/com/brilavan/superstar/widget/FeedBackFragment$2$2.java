package com.brilavan.superstar.widget;

import com.brilavan.superstar.util.T;

class FeedBackFragment$2$2 implements Runnable {
    final FeedBackFragment$2 outer;

    FeedBackFragment$2$2(FeedBackFragment$2 outer) {
        this.outer = outer;
    }

    /**
     * Failure step on the UI thread: dismisses the progress and shows the failure message.
     */
    public void run() {
        T.dismissProgress();
        T.show(outer.fragment.getContext(), "提交失败，请检查网络连接是否稳定");
    }
}
