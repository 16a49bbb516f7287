/*
 * Collects a feedback message plus a QQ number, an email, or both, and submits them through the
 * Umeng feedback SDK. commit validates the form on the main thread, saves the contact details as
 * the SDK user info and hands a SubmitTask to Helper.executor. That task retries the user-info
 * upload in the background, adds the message to the default conversation, then posts back to the
 * UI thread to sync it. Each later stage is a small Runnable or listener holding the one before
 * it, reaching the fragment through the chain of outer fields. Separately, a back-stack listener
 * empties the form on every back-stack change.
 */
package com.brilavan.superstar.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brilavan.superstar.R;
import com.brilavan.superstar.util.Helper;
import com.brilavan.superstar.util.Network;
import com.brilavan.superstar.util.StringChecker;
import com.brilavan.superstar.util.T;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.Store;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈
 */
public class FeedBackFragment extends Fragment {
    @InjectView(R.id.contact)
    EditText et_contact;
    @InjectView(R.id.qq)
    EditText et_qq;
    @InjectView(R.id.email)
    EditText et_email;
    /**
     * Kept for the fragment's whole life so the very same instance can be removed in onCreateView
     * and onDestroy.
     */
    FragmentManager.OnBackStackChangedListener backStackListener = new ClearFormListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback, null, false);
        ButterKnife.inject(this, rootView);
        // Removing before adding leaves a single registration even when onCreateView runs again,
        // so the form is not cleared several times per change.
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        getFragmentManager().addOnBackStackChangedListener(backStackListener);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView so the manager stops calling into this
        // fragment.
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        super.onDestroy();
    }

    @OnClick(R.id.back)
    public void back() {
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.commit)
    public void commit() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(et_contact.getWindowToken(), 0);
        String qq = et_qq.getText().toString().trim();
        String email = et_email.getText().toString().trim();
        String contact = et_contact.getText().toString().trim();
        // Checks run in order: the message is required, then at least one of QQ or email, then the
        // format of whichever is filled. With QQ empty and an email given, only isEmail runs.
        if (TextUtils.isEmpty(contact)) {
            T.show(getContext(), "请输入您的意见");
        } else {
            if (TextUtils.isEmpty(qq) && TextUtils.isEmpty(email)) {
                T.show(getContext(), " QQ/邮箱不能为空");
            } else {
                if (!TextUtils.isEmpty(qq) && !StringChecker.isQQ(qq)) {
                    T.show(getContext(), "请输入正确的qq号");
                } else if (!TextUtils.isEmpty(email) && !StringChecker.isEmail(email)) {
                    T.show(getContext(), "请输入正确的邮箱地址");
                } else {
                    FeedbackAgent agent = new FeedbackAgent(getContext());
                    UserInfo userInfo = agent.getUserInfo();
                    // The SDK can return no user info, and no contact map, so fresh ones are
                    // built.
                    if (userInfo == null) {
                        userInfo = new UserInfo();
                    }
                    Map<String, String> contactMap = userInfo.getContact();
                    if (contactMap == null) {
                        contactMap = new HashMap<>();
                    }
                    // Both keys are written every time, so a field left blank replaces whatever
                    // value was stored before.
                    contactMap.put("email", email);
                    contactMap.put("qq", qq);
                    userInfo.setContact(contactMap);
                    userInfo.setAgeGroup(1);
                    userInfo.setGender("male");
                    // Saved before SubmitTask starts, so its updateUserInfo calls come after these
                    // values are stored.
                    Store.getInstance(getContext()).saveUserInfo(userInfo);
                    Runnable syncFeedback = new SubmitTask(this, agent, contact);
                    // Only SubmitSucceededStep and SubmitFailedStep dismiss this dialog.
                    T.showProgress(getActivity(), "提交中……");
                    // Runs off the main thread, since SubmitTask can sleep for seconds between
                    // retries.
                    Helper.executor.execute(syncFeedback);
                }
            }
        }
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("FeedBackFragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("FeedBackFragment");
        super.onPause();
    }

    /**
     * Empties all three fields on any back-stack change, whether this fragment is being shown or
     * left, including the pop after a successful submit.
     */
    static class ClearFormListener implements FragmentManager.OnBackStackChangedListener {
        final FeedBackFragment fragment;

        ClearFormListener(FeedBackFragment fragment) {
            this.fragment = fragment;
        }

        public void onBackStackChanged() {
            fragment.et_contact.setText("");
            fragment.et_email.setText("");
            fragment.et_qq.setText("");
        }
    }

    /**
     * Background step: gets the user info accepted, adds the message to the default conversation,
     * then hands the sync to the UI thread.
     */
    static class SubmitTask implements Runnable {
        final FeedBackFragment fragment;
        final FeedbackAgent agent;
        final String content;
        private static final int MAX_ATTEMPTS = 5;

        SubmitTask(FeedBackFragment fragment, FeedbackAgent agent, String content) {
            this.fragment = fragment;
            this.agent = agent;
            this.content = content;
        }

        public void run() {
            // Retry uploading the user info every 2 seconds while a network is available, up to MAX_ATTEMPTS times
            int attempts = 0;
            // Trace: each failed call with a network present raises attempts, and a sleep follows
            // while attempts is 1 to 4. When ++attempts reaches 5 the loop exits, so
            // updateUserInfo runs at most 5 times here, with 4 sleeps totalling 8 s. If
            // getNetworkType returns -1, the loop ends at once.
            while (!agent.updateUserInfo() && Network.getNetworkType(fragment.getContext()) != -1
                    && ++attempts < MAX_ATTEMPTS) {
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The outcome comes from one further updateUserInfo call, not from the loop's last
            // result.
            if (agent.updateUserInfo()) {
                final Conversation defaultConversation = agent.getDefaultConversation();
                defaultConversation.addUserReply(content);
                // A detached fragment has no activity, so the UI step is skipped.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new SubmitSyncStep(this, defaultConversation));
                }
            } else if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new SubmitFailedStep(this));
            }
        }
    }

    /**
     * Runs on the UI thread and starts the conversation sync; the result arrives in
     * SubmitSyncListener.
     */
    static class SubmitSyncStep implements Runnable {
        final SubmitTask outer;
        final Conversation conversation;

        SubmitSyncStep(SubmitTask outer, Conversation conversation) {
            this.outer = outer;
            this.conversation = conversation;
        }

        public void run() {
            conversation.sync(new SubmitSyncListener(this));
        }
    }

    static class SubmitSyncListener implements SyncListener {
        final SubmitSyncStep outer;

        SubmitSyncListener(SubmitSyncStep o) {
            outer = o;
        }

        public void onReceiveDevReply(List<Reply> list) {}

        /**
         * Success is reported once the user reply has been sent, and the final UI work is posted
         * to the main thread.
         */
        public void onSendUserReply(List<Reply> list) {
            if (outer.outer.fragment.getActivity() != null) {
                outer.outer.fragment.getActivity().runOnUiThread(new SubmitSucceededStep(this));
            }
        }
    }

    /**
     * Dismisses the dialog, shows a success toast and pops the back stack, which in turn makes
     * ClearFormListener empty the form. getFragmentManager is null once the fragment is detached.
     */
    static class SubmitSucceededStep implements Runnable {
        final SubmitSyncListener outer;

        SubmitSucceededStep(SubmitSyncListener o) {
            outer = o;
        }

        public void run() {
            T.dismissProgress();
            T.show(outer.outer.outer.fragment.getContext(), "提交成功");
            if (outer.outer.outer.fragment.getFragmentManager() != null) {
                outer.outer.outer.fragment.getFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Posted when the final updateUserInfo call in SubmitTask fails; it closes the dialog and asks
     * the user to check the connection.
     */
    static class SubmitFailedStep implements Runnable {
        final SubmitTask outer;

        SubmitFailedStep(SubmitTask outer) {
            this.outer = outer;
        }

        public void run() {
            T.dismissProgress();
            T.show(outer.fragment.getContext(), "提交失败，请检查网络连接是否稳定");
        }
    }
}
