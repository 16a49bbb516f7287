// Stand-in for the UMeng feedback SDK (not served by any registry): only the members this app calls.
package com.umeng.fb.model;

/** One message of a feedback conversation. */
public class Reply {

    public final String content;
    public final long created_at;

    Reply(String content, long createdAt) {
        this.content = content;
        this.created_at = createdAt;
    }
}
