/*
 * Lets the user submit an activation code, guarded by a check code shown on screen. commit
 * requires both inputs to be filled and the typed check code to match verifyCode. It then clears
 * the inputs, draws a new code, shows progress and asks MineInfoCache to use the code. The outcome
 * arrives as an ActivationCodeInfoEvent on the bus while the fragment is between onStart and
 * onStop. On success, doResult flags the activity's intent, marks the user info outdated and
 * leaves through goBack.
 */
package com.brilavan.superstar.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.ActivationCodeInfoEvent;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.MineInfoCache;
import com.brilavan.superstar.util.Helper;
import com.brilavan.superstar.util.StringChecker;
import com.brilavan.superstar.util.T;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

public class UseActiveCodeFragment extends Fragment {

    @InjectView(R.id.et_input_acode)
    EditText et_input_acode;
    @InjectView(R.id.et_input_vcode)
    EditText et_input_vcode;
    @InjectView(R.id.iv_vcode)
    TextView iv_vcode;
    @InjectView(R.id.tv_click_replace)
    TextView tv_click_replace;
    @InjectView(R.id.ib_valide_commit)
    ImageButton ib_valide_commit;
    @InjectView(R.id.tv_reminder)
    TextView tv_reminder;

    // 当前显示的验证码
    private String verifyCode = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_use_active_code, container, false);
        ButterKnife.inject(this, view);
        // verifyCode and the displayed text are always set together, here and in replaceImage, so
        // commit compares against what the user currently sees.
        verifyCode = StringChecker.randomCode();
        iv_vcode.setText(verifyCode);
        MobclickAgent.onPageStart("UseActiveCodeFragment");
        tv_reminder.setText(R.string.active_code_reminder);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            MobclickAgent.onPageEnd("UseActiveCodeFragment");
        } else {
            MobclickAgent.onPageStart("UseActiveCodeFragment");
        }
    }

    @OnClick(R.id.ib_exit)
    public void goBack(ImageButton view) {
        MobclickAgent.onPageEnd("UseActiveCodeFragment");
        getFragmentManager().popBackStack();
        // Besides popping, hides this fragment with custom animations in a separate transaction;
        // commitAllowingStateLoss lets that commit run even after state has been saved.
        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_pop_exit).hide(this).commitAllowingStateLoss();
    }

    @OnClick(R.id.ib_valide_commit)
    public void commit(View view) {
        // Checks run in order: empty activation code, then empty check code, then mismatch.
        // String.equals is exact, so case and surrounding spaces both count.
        if (TextUtils.isEmpty(et_input_acode.getText().toString())) {
            T.show(getContext(), "请先输入激活码");
        } else if (TextUtils.isEmpty(et_input_vcode.getText().toString())) {
            T.show(getContext(), "验证码不能为空");
        } else if (!et_input_vcode.getText().toString().equals(verifyCode)) {
            T.show(getContext(), "验证码错误，请重新输入");
        } else {
            Helper.hideSoftInput(view, getContext());
            // Drawing a new code after a pass means the same check code cannot be submitted a
            // second time.
            replaceImage(null);
            // use_type falls back to 0 when the host activity's intent does not carry it.
            int type = getActivity().getIntent().getIntExtra("use_type", 0);
            // The code is read before the field is cleared on the next line; with those steps
            // reversed, an empty string would be sent.
            String input = et_input_acode.getText().toString();
            et_input_acode.setText("");
            et_input_vcode.setText("");
            // The progress shown here is hidden at the start of doResult, whatever the event
            // holds.
            T.showProgress(getActivity());
            MineInfoCache.getInstance().useActivationCode(getContext(), MainActivity.requestQueue, type, input);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BusProvider.getBus().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void doResult(ActivationCodeInfoEvent event) {
        T.hideProgress();
        // A null or failed event only hides progress, and the user stays on this screen with both
        // inputs already cleared.
        if (event != null && event.ok) {
            T.show(getContext(), "提交成功");
            getActivity().getIntent().putExtra("update", true);
            CurrentUserInfo.markOutdated();
            // goBack never reads its argument, so passing null is accepted.
            goBack(null);
        }
    }

    @OnClick(R.id.tv_click_replace)
    public void replaceImage(View view) {
        verifyCode = StringChecker.randomCode();
        iv_vcode.setText(verifyCode);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
