package com.brilavan.superstar.widget;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.content.ErrorInfoCache;
import com.brilavan.superstar.net.UpdateUserInfoRequest;
import com.brilavan.superstar.service.LocationService;
import com.brilavan.superstar.util.Helper;
import com.brilavan.superstar.util.T;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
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
            Helper.uploadFile(getActivity(), avatarPath, new AvatarUploadCallback(this));
        }
    }

    /**
     * Sends the global meta and user objects, so edited fields must already be copied into them.
     * The outcome arrives through the listener and error listener, which post to handler.
     */
    void uploadUserInfo() {
        UpdateUserInfoRequest request = new UpdateUserInfoRequest(new UpdateUserInfoListener(this),
                new UpdateUserInfoErrorListener(this));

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
    LocationService.CallBack locationCallback = new LocationResultCallback(this);


    /**
     * 服务连接
     */
    ServiceConnection serviceConnection = new LocationServiceConnection(this);

    /**
     * Empty means no new avatar is pending. The header picker sets a local file path, and a
     * successful upload clears it.
     */
    String avatarPath = "";

    /**
     * Message what 1 carries the save result. arg1 0 is success and closes the screen; any other
     * value only closes the dialog.
     */
    Handler handler = new SaveResultHandler(this);

    /**
     * Handles the location lookup started in onCreateView. Both outcomes end the binding.
     */
    static class LocationResultCallback implements LocationService.CallBack {
        final UserInfoFragment fragment;

        LocationResultCallback(UserInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onLocated(String resultAddr) {
            CurrentUserInfo.currentUser.location = resultAddr;
            // Writes to the last adapter row, which is the location row only while it is added last.
            fragment.adapter.getItemData(fragment.adapter.getItemCount() - 1).value = resultAddr;
            fragment.adapter.notifyDataSetChanged();

            // getActivity is null once detached. The server check avoids unbinding a second time after
            // onStop.
            if (fragment.server != null && (fragment.getActivity() != null)) {
                fragment.getActivity().stopService(fragment.serviceIntent);
                fragment.getActivity().unbindService(fragment.serviceConnection);
                fragment.server = null;
            }
        }

        @Override
        public final void onError(String error) {
            T.show(fragment.getContext(), error);
            // Clears the placeholder so that saving stores an empty location.
            fragment.adapter.getItemData(fragment.adapter.getItemCount() - 1).value = "";
            fragment.adapter.notifyDataSetChanged();

            if (fragment.server != null && (fragment.getActivity() != null)) {
                fragment.getActivity().stopService(fragment.serviceIntent);
                fragment.getActivity().unbindService(fragment.serviceConnection);
                fragment.server = null;
            }
        }
    }

    static class LocationServiceConnection implements ServiceConnection {
        final UserInfoFragment fragment;

        LocationServiceConnection(UserInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                // Expects the service's binder to be its Server. The callback is set before the
                // service is started.
                fragment.server = (LocationService.Server) service;
                fragment.server.setCallBack(fragment.locationCallback);
                // 启动服务
                if (fragment.getActivity() != null) {
                    fragment.serviceIntent = new Intent(fragment.getActivity(), LocationService.class);
                    fragment.getActivity().startService(fragment.serviceIntent);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Marks the binding as gone so that onStop skips unbinding.
            fragment.server = null;
        }
    }

    static class SaveResultHandler extends Handler {
        final UserInfoFragment fragment;

        SaveResultHandler(UserInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Closes the dialog for every result. Only arg1 0 leaves the screen; failures keep it
                // open so the user can retry.
                case 1: // 修改用户资料 结果
                    if (fragment.progressDialog != null) {
                        fragment.progressDialog.cancel();
                    }

                    if (msg.arg1 == 0) { // 成功
                        // 修改返回
                        fragment.goBack();
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    static class AvatarUploadCallback extends SaveCallback {
        final UserInfoFragment fragment;

        AvatarUploadCallback(UserInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(String url) {
            // After the avatar uploads, the local file is deleted and avatarPath is cleared, so a
            // retry will not upload it again. The cached image for the old pic_url is dropped so the
            // new one loads.
            new File(fragment.avatarPath).delete();
            fragment.avatarPath = "";
            Helper.clearImageCache(CurrentUserInfo.currentUser.pic_url);
            fragment.uploadUserInfo();
        }

        @Override
        public void onProgress(String url, int current, int total) {
        }

        @Override
        public void onFailure(String url, OSSException error) {
            Toast.makeText(fragment.getContext(), "网络不给力，请稍后重试", Toast.LENGTH_LONG).show();

            // arg1 -1 closes the dialog and keeps the screen open.
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = -1;
            fragment.handler.sendMessage(msg);
        }
    }

    static class UpdateUserInfoListener implements Response.Listener {
        final UserInfoFragment fragment;

        UpdateUserInfoListener(UserInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Object response) {
            UpdateUserInfoRequest request = (UpdateUserInfoRequest) response;
            // A server rejection arrives as a normal response with error set, not through the error
            // listener.
            if (request.errorCode != null) {
                // 失败
                String errorMsg = ErrorInfoCache.getInstance().getErrorMessage(request.errorCode);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();

                new StringBuilder().append("UpdateUserInfo failed: ").append(request.errorCode);
                // Reloads the stored profile, discarding the fields copied in by saveAndBack because
                // the server refused them.
                CurrentUserInfo.load(fragment.getContext());
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = -1;
                fragment.handler.sendMessage(msg);
            } else {
                Toast.makeText(fragment.getContext(), "更新成功", Toast.LENGTH_SHORT).show();

                new StringBuilder().append("UpdateUserInfo success ").append(request.success);
                // Persists the edited profile only after the server accepted it.
                CurrentUserInfo.save(fragment.getContext());
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = 0;
                fragment.handler.sendMessage(msg);
            }
        }
    }

    static class UpdateUserInfoErrorListener implements Response.ErrorListener {
        final UserInfoFragment fragment;

        UpdateUserInfoErrorListener(UserInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Toast.makeText(fragment.getContext(), "网络不给力，请稍后重试", Toast.LENGTH_LONG).show();
            Log.e("UserInfoFragment", "Request login got error: " + error.getMessage(), error);
            // The request failed, so the locally stored profile is reloaded over the edits copied in
            // saveAndBack.
            CurrentUserInfo.load(fragment.getContext());

            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = -1;
            fragment.handler.sendMessage(msg);
        }
    }
}
