package com.brilavan.superstar.widget;

import com.brilavan.superstar.util.Network;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

/**
 * Runs on Helper.executor, off the UI thread, and may block in the retry loop.
 */
class FeedBackFragment$2 implements Runnable {
    final FeedBackFragment fragment;
    final FeedbackAgent agent;
    final String content;
    private static final int MAX_ATTEMPTS = 5;

    FeedBackFragment$2(FeedBackFragment fragment, FeedbackAgent agent, String content) {
        this.fragment = fragment;
        this.agent = agent;
        this.content = content;
    }

    public void run() {
        // Retry uploading the user info every 2 seconds while a network is available, up to MAX_ATTEMPTS times
        int attempts = 0;
        while (!agent.updateUserInfo() && Network.getNetworkType(fragment.getContext()) != -1
                && ++attempts < MAX_ATTEMPTS) {
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The outcome comes from a new updateUserInfo call, not from the loop's last result.
        if (agent.updateUserInfo()) {
            final Conversation defaultConversation = agent.getDefaultConversation();
            // The reply is added on this worker thread before the sync is posted.
            defaultConversation.addUserReply(content);
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new FeedBackFragment$2$1(this, defaultConversation));
            }
        } else if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new FeedBackFragment$2$2(this));
        }
    }
}
