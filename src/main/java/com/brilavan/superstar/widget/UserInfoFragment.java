package com.brilavan.superstar.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.net.UpdateUserInfoRequest;
import com.brilavan.superstar.service.LocationService;
import com.brilavan.superstar.util.Helper;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;

import org.apache.commons.lang3.StringUtils;

/**
 * Profile edit screen. Rows are held in itemList and shown by the adapter beneath one header row
 * that holds the avatar.
 */
public class UserInfoFragment extends Fragment {
    @InjectView(R.id.title_bar_layout)
    RelativeLayout mTitleBarLayout;
    @InjectView(R.id.title_bar)
    TextView mTitleBar;
    @InjectView(R.id.ib_back)
    ImageButton mIbBack;
    @InjectView(R.id.ib_done)
    ImageButton mIbDone;
    @InjectView(R.id.user_info_list_view)
    RecyclerView mRecyclerView;

    UserInfoFragment$UserInfoAdapter adapter;
    /**
     * The adapter is given this same list, so edits made in the row views land here and
     * saveAndBack reads them back from it.
     */
    private LinkedList<UserInfoFragment$UserInfoItemData> itemList;

    ProgressDialog progressDialog;    // 进度提示 框

    /**
     * 获取位置 服务
     */
    LocationService.Server server;
    Intent serviceIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_info_fragment, parent, false);
        ButterKnife.inject(this, view);

        itemList = new LinkedList<UserInfoFragment$UserInfoItemData>();
        adapter = new UserInfoFragment$UserInfoAdapter(this, itemList, getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        // nick name
        UserInfoFragment$UserInfoItemData item;
        // Row order matters. Location must stay the last row added, because the location callbacks
        // write to adapter position getItemCount() - 1.
        item = new UserInfoFragment$UserInfoItemData(this, R.string.user_info_nickname, CurrentUserInfo.currentUser.nickname);
        adapter.addItem(item);
        // user id
        item = new UserInfoFragment$UserInfoItemData(this, R.string.user_info_id, String.valueOf(CurrentUserInfo.currentUser.user_id));
        adapter.addItem(item);
        // user sex
        item = new UserInfoFragment$UserInfoItemData(this, R.string.user_info_sex, String.valueOf(CurrentUserInfo.currentUser.sex));
        adapter.addItem(item);
        // age
        item = new UserInfoFragment$UserInfoItemData(this, R.string.user_info_age, CurrentUserInfo.currentUser.age);
        adapter.addItem(item);
        // star sign
        item = new UserInfoFragment$UserInfoItemData(this, R.string.user_info_star_sign, CurrentUserInfo.currentUser.horoscope);
        adapter.addItem(item);
        // sign
        item = new UserInfoFragment$UserInfoItemData(this, R.string.user_info_sign, CurrentUserInfo.currentUser.sign);
        adapter.addItem(item);

        // location
        if (TextUtils.isEmpty(CurrentUserInfo.currentUser.location)) {
            // This placeholder text is matched literally in saveAndBack, so both strings must stay
            // identical. It is replaced by the lookup result, or cleared on error.
            item = new UserInfoFragment$UserInfoItemData(this, R.string.user_info_location, "正在获取中……");
            adapter.addItem(item);

            Intent intent = new Intent(getActivity(), LocationService.class);
            intent.setPackage(getActivity().getPackageName());
            // Binding begins the location lookup. The connection callback then registers
            // locationCallback and starts the service.
            getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            item = new UserInfoFragment$UserInfoItemData(this, R.string.user_info_location, CurrentUserInfo.currentUser.location);
            adapter.addItem(item);
        }

        return view;
    }

    @OnClick(R.id.ib_back)
    void goBack() {
        try {
            // popBackStack throws IllegalStateException once the fragment state is saved. The
            // exception is swallowed so that a late tap or save result does nothing.
            getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            // ignore
        }
    }

    @OnClick(R.id.ib_done)
    void saveAndBack() {
        // Row values are copied into CurrentUserInfo.currentUser. Nickname is the first row, so an
        // empty nickname returns before any field is written.
        for (int i = 0; i < itemList.size(); ++i) {
            UserInfoFragment$UserInfoItemData item = itemList.get(i);
            switch (item.titleResId) {
                case R.string.user_info_nickname:
                    if (StringUtils.isEmpty(item.value)) {
                        Toast.makeText(getActivity(), "昵称不能为空", Toast.LENGTH_LONG).show();
                        return;
                    }
                    CurrentUserInfo.currentUser.nickname = item.value;
                    break;
                case R.string.user_info_age:
                    CurrentUserInfo.currentUser.age = item.value;
                    break;
                case R.string.user_info_sex:
                    // "0" becomes 0, and any other value becomes 1, matching the radio listener's
                    // "0"/"1".
                    if (item.value.equals("0")) {
                        CurrentUserInfo.currentUser.sex = 0;
                    } else {
                        CurrentUserInfo.currentUser.sex = 1;
                    }
                    break;
                case R.string.user_info_star_sign:
                    CurrentUserInfo.currentUser.horoscope = item.value;
                    break;
                case R.string.user_info_sign:
                    CurrentUserInfo.currentUser.sign = item.value;
                    break;
                case R.string.user_info_location:
                    // The placeholder is never saved. An unfinished lookup stores an empty
                    // location.
                    if (item.value.equals("正在获取中……")) {
                        item.value = "";
                    }
                    CurrentUserInfo.currentUser.location = item.value;
                    break;
                default:
                    break;
            }
        }

        // The dialog cannot be cancelled and is closed only by a handler message with what 1. With
        // a new avatar, the file upload runs first and its success callback calls uploadUserInfo.
        if (TextUtils.isEmpty(avatarPath)) {
            progressDialog = ProgressDialog.show(getContext(), null, "更新中", true, false);
            uploadUserInfo();
        } else {
            progressDialog = ProgressDialog.show(getContext(), null, "更新中", true, false);
            Helper.uploadFile(getActivity(), avatarPath, new UserInfoFragment$4(this));
        }
    }

    /**
     * Sends the global meta and user objects, so edited fields must already be copied into them.
     * The outcome arrives through the listener and error listener, which post to handler.
     */
    void uploadUserInfo() {
        UpdateUserInfoRequest request = new UpdateUserInfoRequest(new UserInfoFragment$5(this),
                new UserInfoFragment$6(this));

        request.addParam("user_meta", CurrentUserMeta.userMeta.toJsonElement());
        request.addParam("user_info", CurrentUserInfo.currentUser.toJsonElement());
        MainActivity.requestQueue.add(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserInfoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserInfoFragment");
    }

    /**
     * Set when onStop unbinds an unfinished location lookup, so onStart binds again.
     */
    boolean rebindLocation = false;

    @Override
    public void onStart() {
        super.onStart();
        if (rebindLocation) {
            rebindLocation = false;
            Intent intent = new Intent(getActivity(), LocationService.class);
            intent.setPackage(getActivity().getPackageName());
            getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onStop() {
        // server is non-null only while bound. Stopping and unbinding here keeps the service from
        // outliving the screen, and nulling it stops the location callbacks from unbinding again.
        if (server != null) {
            getActivity().stopService(serviceIntent);
            getActivity().unbindService(serviceConnection);
            server = null;
            rebindLocation = true;
        }
        super.onStop();
    }

    // 更新本地区域 回调
    LocationService.CallBack locationCallback = new UserInfoFragment$1(this);


    /**
     * 服务连接
     */
    ServiceConnection serviceConnection = new UserInfoFragment$2(this);

    /**
     * Empty means no new avatar is pending. The header picker sets a local file path, and a
     * successful upload clears it.
     */
    String avatarPath = "";

    /**
     * Message what 1 carries the save result. arg1 0 is success and closes the screen; any other
     * value only closes the dialog.
     */
    Handler handler = new UserInfoFragment$3(this);

}
