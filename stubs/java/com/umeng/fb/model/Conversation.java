// Stand-in for the UMeng feedback SDK (not served by any registry): only the members this app calls.
package com.umeng.fb.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's feedback conversation. sync() stores the new replies with the others in "umeng_fb"
 * (key "replies") and reports them as sent; no developer ever replies here.
 */
public class Conversation {

    private final Store store;
    private final List<Reply> unsent = new ArrayList<>();

    public Conversation(Context context) {
        store = Store.getInstance(context);
    }

    public void addUserReply(String content) {
        unsent.add(new Reply(content, System.currentTimeMillis()));
    }

    public void sync(SyncListener listener) {
        List<Reply> sent = new ArrayList<>(unsent);
        synchronized (Store.class) {
            List<Reply> all = new Gson().fromJson(store.prefs.getString("replies", "[]"), new TypeToken<List<Reply>>() {
            }.getType());
            all.addAll(sent);
            store.prefs.edit().putString("replies", new Gson().toJson(all)).commit();
        }
        unsent.clear();
        listener.onReceiveDevReply(new ArrayList<Reply>());
        listener.onSendUserReply(sent);
    }
}
