package com.brilavan.superstar.widget;

import com.umeng.fb.model.Conversation;

class FeedBackFragment$2$1 implements Runnable {
    final FeedBackFragment$2 outer;
    final Conversation conversation;

    FeedBackFragment$2$1(FeedBackFragment$2 outer, Conversation conversation) {
        this.outer = outer;
        this.conversation = conversation;
    }

    /**
     * Syncs the conversation that already holds the new reply, with the sync started from the UI
     * thread.
     */
    public void run() {
        conversation.sync(new FeedBackFragment$2$1$1(this));
    }
}
