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
import com.brilavan.superstar.util.StringChecker;
import com.brilavan.superstar.util.T;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Store;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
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
     * Empties the three inputs on every back-stack change.
     */
    FragmentManager.OnBackStackChangedListener backStackListener = new FeedBackFragment$1(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback, null, false);
        ButterKnife.inject(this, rootView);
        // Paired with the removal in onDestroy.
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        getFragmentManager().addOnBackStackChangedListener(backStackListener);
        return rootView;
    }

    @Override
    public void onDestroy() {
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
        // Inputs are trimmed, so whitespace-only text counts as empty.
        String qq = et_qq.getText().toString().trim();
        String email = et_email.getText().toString().trim();
        String contact = et_contact.getText().toString().trim();
        // Checks run in order: feedback text, then at least one of QQ or email, then the format of
        // each non-empty one. The first failure shows one message and stops.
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
                    // Falls back to a new UserInfo and contact map when none exist yet.
                    if (userInfo == null) {
                        userInfo = new UserInfo();
                    }
                    Map<String, String> contactMap = userInfo.getContact();
                    if (contactMap == null) {
                        contactMap = new HashMap<>();
                    }
                    // Both keys are always written, so an empty field replaces any earlier stored
                    // value with "".
                    contactMap.put("email", email);
                    contactMap.put("qq", qq);
                    userInfo.setContact(contactMap);
                    // Every submission uses these same fixed age-group and gender values.
                    userInfo.setAgeGroup(1);
                    userInfo.setGender("male");
                    // Stored before the background upload is queued.
                    Store.getInstance(getContext()).saveUserInfo(userInfo);
                    Runnable syncFeedback = new FeedBackFragment$2(this, agent, contact);
                    // The progress is shown before the work is queued. Only the success or failure
                    // callback on the UI thread dismisses it.
                    T.showProgress(getActivity(), "提交中……");
                    Helper.executor.execute(syncFeedback);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // The page name must match the one passed to onPageEnd in onPause.
        MobclickAgent.onPageStart("FeedBackFragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("FeedBackFragment");
        super.onPause();
    }
}
