// Stand-in for the UMeng feedback SDK (not served by any registry): only the members this app calls.
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

/** Result of Conversation.sync: the replies from the developers and the user's replies sent. */
public interface SyncListener {
    void onReceiveDevReply(List<Reply> replies);

    void onSendUserReply(List<Reply> replies);
}
