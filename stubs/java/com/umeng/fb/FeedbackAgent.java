// Stand-in for the UMeng feedback SDK (not served by any registry): only the members this app calls.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Store;
import com.umeng.fb.model.UserInfo;

/**
 * Feedback. The feedback service can't be had, so feedback stays on this machine: the user's
 * contact details and replies are kept in the app's private preferences file "umeng_fb"
 * (keys "user_info" and "replies", JSON).
 */
public class FeedbackAgent {

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public UserInfo getUserInfo() {
        return Store.getInstance(context).userInfo();
    }

    /** The contact details saved with Store are the ones kept: true once there are some. */
    public boolean updateUserInfo() {
        return getUserInfo() != null;
    }

    public Conversation getDefaultConversation() {
        return new Conversation(context);
    }
}
