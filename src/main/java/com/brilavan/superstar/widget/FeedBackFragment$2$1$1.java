package com.brilavan.superstar.widget;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * Only the callback for a sent user reply acts. Developer replies are ignored.
 */
class FeedBackFragment$2$1$1 implements SyncListener {
    final FeedBackFragment$2$1 outer;

    FeedBackFragment$2$1$1(FeedBackFragment$2$1 o) {
        outer = o;
    }

    public void onReceiveDevReply(List<Reply> list) {}

    public void onSendUserReply(List<Reply> list) {
        // After detach getActivity is null, so no success message is shown then.
        if (outer.outer.fragment.getActivity() != null) {
            outer.outer.fragment.getActivity().runOnUiThread(new FeedBackFragment$2$1$1$1(this));
        }
    }
}
