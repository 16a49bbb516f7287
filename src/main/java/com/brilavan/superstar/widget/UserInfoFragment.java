/*
 * Shows the current user's profile as an editable list with a header, lets the user change fields
 * and the avatar, and sends the changes to the server. onCreateView builds one UserInfoItemData
 * row per field from CurrentUserInfo.currentUser. When no location is stored, it binds
 * LocationService, whose callback later fills the last row. Row widgets write edits straight into
 * their row's value. saveAndBack copies the values into currentUser, uploads a picked avatar file
 * first when there is one, then queues an UpdateUserInfoRequest. Every upload or request result
 * becomes message 1 for SaveResultHandler, which closes the progress dialog and goes back only on
 * success.
 */
package com.brilavan.superstar.widget;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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

    /**
     * The adapter shares itemList with the fragment, so the values its rows edit are exactly what
     * saveAndBack reads.
     */
    UserInfoAdapter adapter;
    private LinkedList<UserInfoItemData> itemList;

    /**
     * Opened non-cancelable by saveAndBack and closed only by SaveResultHandler on message 1.
     */
    ProgressDialog progressDialog;    // 进度提示 框

    /**
     * 获取位置 服务
     */
    LocationService.Server server;
    /**
     * Set only in onServiceConnected, then reused by onStop and the location callbacks to stop the
     * service.
     */
    Intent serviceIntent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_info_fragment, parent, false);
        // inject fills the @InjectView fields from the inflated view, so it has to run before
        // mRecyclerView is used below.
        ButterKnife.inject(this, view);

        // A fresh list on each view creation, so the rows are always rebuilt from currentUser
        // rather than kept from an earlier view.
        itemList = new LinkedList<UserInfoItemData>();
        adapter = new UserInfoAdapter(this, itemList, getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        // nick name
        UserInfoItemData item;
        // Rows are added in display order after the header. saveAndBack finds each one by its
        // title id, not by its position.
        item = new UserInfoItemData(this, R.string.user_info_nickname, CurrentUserInfo.currentUser.nickname);
        adapter.addItem(item);
        // user id
        item = new UserInfoItemData(this, R.string.user_info_id, String.valueOf(CurrentUserInfo.currentUser.user_id));
        adapter.addItem(item);
        // user sex
        item = new UserInfoItemData(this, R.string.user_info_sex, String.valueOf(CurrentUserInfo.currentUser.sex));
        adapter.addItem(item);
        // age
        item = new UserInfoItemData(this, R.string.user_info_age, CurrentUserInfo.currentUser.age);
        adapter.addItem(item);
        // star sign
        item = new UserInfoItemData(this, R.string.user_info_star_sign, CurrentUserInfo.currentUser.horoscope);
        adapter.addItem(item);
        // sign
        item = new UserInfoItemData(this, R.string.user_info_sign, CurrentUserInfo.currentUser.sign);
        adapter.addItem(item);

        // location
        if (TextUtils.isEmpty(CurrentUserInfo.currentUser.location)) {
            // This placeholder text is matched again in saveAndBack, so it is never stored as a
            // location.
            item = new UserInfoItemData(this, R.string.user_info_location, "正在获取中……");
            adapter.addItem(item);

            Intent intent = new Intent(getActivity(), LocationService.class);
            intent.setPackage(getActivity().getPackageName());
            // Binding starts the lookup. LocationServiceConnection and LocationResultCallback
            // carry it on from here.
            getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            item = new UserInfoItemData(this, R.string.user_info_location, CurrentUserInfo.currentUser.location);
            adapter.addItem(item);
        }

        return view;
    }

    @OnClick(R.id.ib_back)
    void goBack() {
        // popBackStack can throw IllegalStateException once the fragment's state has been saved,
        // e.g. when a save result arrives late. That case is ignored and the screen stays as it
        // is.
        try {
            getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            // ignore
        }
    }

    @OnClick(R.id.ib_done)
    void saveAndBack() {
        // Nickname is the first row, so a blank one returns before any field is copied and before
        // any dialog or request starts.
        for (int i = 0; i < itemList.size(); ++i) {
            UserInfoItemData item = itemList.get(i);
            // Rows without a case, such as the user id, are skipped and never written back.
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
                    // Any value other than "0" saves as 1. This matches SexCheckedListener, which
                    // only ever writes "0" or "1".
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
                    // If the lookup has not finished, the placeholder is cleared so an empty
                    // location is saved instead of that text.
                    if (item.value.equals("正在获取中……")) {
                        item.value = "";
                    }
                    CurrentUserInfo.currentUser.location = item.value;
                    break;
                default:
                    break;
            }
        }

        // With no picked avatar, the profile is sent at once. Otherwise AvatarUploadCallback sends
        // it after the file upload succeeds. On both paths the dialog can only be closed through
        // SaveResultHandler.
        if (TextUtils.isEmpty(avatarPath)) {
            progressDialog = ProgressDialog.show(getContext(), null, "更新中", true, false);
            uploadUserInfo();
        } else {
            progressDialog = ProgressDialog.show(getContext(), null, "更新中", true, false);
            Helper.uploadFile(getActivity(), avatarPath, new AvatarUploadCallback(this));
        }
    }

    void uploadUserInfo() {
        // Both listeners send message 1 to handler, so the dialog closes whether the request
        // succeeds or fails.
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
        // Only a lookup cut off by onStop is restarted. A lookup that already reported a result
        // leaves the flag false.
        if (rebindLocation) {
            rebindLocation = false;
            Intent intent = new Intent(getActivity(), LocationService.class);
            intent.setPackage(getActivity().getPackageName());
            getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onStop() {
        // server is non-null only while a bound lookup has not reported back, so a finished lookup
        // is not stopped or unbound a second time.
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
     * Empty means no new avatar. AvatarPickedCallback sets it to a local file path, and it is
     * cleared after a successful upload.
     */
    String avatarPath = "";

    /**
     * Receives message 1 from the upload and request callbacks, with arg1 0 for success and -1 for
     * failure.
     */
    Handler handler = new SaveResultHandler(this);

    static class LocationResultCallback implements LocationService.CallBack {
        final UserInfoFragment fragment;

        LocationResultCallback(UserInfoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onLocated(String resultAddr) {
            CurrentUserInfo.currentUser.location = resultAddr;
            // The last position is the location row. currentUser.location is also set above, so
            // the found address is in currentUser even if done is never tapped.
            fragment.adapter.getItemData(fragment.adapter.getItemCount() - 1).value = resultAddr;
            fragment.adapter.notifyDataSetChanged();

            // Releases the binding once a result arrives. getActivity() is checked because the
            // fragment may be detached by then.
            if (fragment.server != null && (fragment.getActivity() != null)) {
                fragment.getActivity().stopService(fragment.serviceIntent);
                fragment.getActivity().unbindService(fragment.serviceConnection);
                fragment.server = null;
            }
        }

        @Override
        public final void onError(String error) {
            T.show(fragment.getContext(), error);
            // On error the row shows empty rather than the placeholder, and saveAndBack would
            // store that empty value.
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
            // Binding with BIND_AUTO_CREATE creates the service, and startService also marks it
            // started. That is why the code calls stopService alongside unbindService elsewhere.
            if (service != null) {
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
            // Only clears server. rebindLocation is not set here, so a dropped connection is not
            // retried in onStart.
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
            // what 1 is the only handled message. arg1 0 closes the dialog and goes back. Any
            // other value only closes it, so the user can edit and retry.
            switch (msg.what) {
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
            // The picked file is deleted and avatarPath cleared before the profile is sent, so a
            // later save will not upload it again.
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
            // avatarPath is kept, so tapping done again retries the file upload before the
            // profile.
            Toast.makeText(fragment.getContext(), "网络不给力，请稍后重试", Toast.LENGTH_LONG).show();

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
            // A non-null errorCode takes the failure path. Its message comes from ErrorInfoCache,
            // and CurrentUserInfo.load is called because saveAndBack already overwrote
            // currentUser's fields.
            if (request.errorCode != null) {
                // 失败
                String errorMsg = ErrorInfoCache.getInstance().getErrorMessage(request.errorCode);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_LONG).show();

                CurrentUserInfo.load(fragment.getContext());
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = -1;
                fragment.handler.sendMessage(msg);
            } else {
                Toast.makeText(fragment.getContext(), "更新成功", Toast.LENGTH_SHORT).show();

                // currentUser is saved only on this path. arg1 0 then makes the handler go back.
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
            // As with an error code, load is called because the edited values were already written
            // into currentUser.
            CurrentUserInfo.load(fragment.getContext());

            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = -1;
            fragment.handler.sendMessage(msg);
        }
    }

    /**
     * Position 0 is a header built from UserInfoBanner. Positions 1 and up map to items, shifted
     * down by one.
     */
    static class UserInfoAdapter extends RecyclerView.Adapter {
        Context context;
        private LinkedList<UserInfoItemData> items;
        final UserInfoFragment fragment;

        public UserInfoAdapter(UserInfoFragment fragment, LinkedList items, Context context) {
            super();
            this.fragment = fragment;
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder result = null;
            if (viewType == 0) {
                // viewType 0 only ever comes from position 0 in getItemViewType.
                result = new HeaderViewHolder(this, new UserInfoBanner(context, parent));
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.user_info_item, parent, false);
                result = new ItemViewHolder(this, view);
            }

            return result;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // The banner's name, age, star sign, sign and VIP views are hidden. The avatar
                // view is left as is, for picking a new picture.
                headerHolder.banner.mVipImageView.setVisibility(View.INVISIBLE);
                headerHolder.banner.mUserName.setVisibility(View.INVISIBLE);
                headerHolder.banner.mUserAge.setVisibility(View.INVISIBLE);
                headerHolder.banner.mUserStarSigns.setVisibility(View.INVISIBLE);
                headerHolder.banner.mUserSign.setVisibility(View.INVISIBLE);
            } else if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                UserInfoItemData item = getItemData(position);
                // itemData is set before the widgets are filled, because setText, check and
                // setSelection can fire the holder's listeners, which write into itemData. If it
                // were set later, those writes would land on the row previously bound to this
                // holder.
                itemViewHolder.itemData = item;
                int titleResId = item.titleResId;
                itemViewHolder.mTvName.setText(titleResId);

                // All four value widgets are hidden first, since a recycled holder may still show
                // the widget of another row type.
                itemViewHolder.mTvText.setVisibility(View.GONE);
                itemViewHolder.mEtText.setVisibility(View.GONE);
                itemViewHolder.mSpinner.setVisibility(View.GONE);
                itemViewHolder.mRadioGroup.setVisibility(View.GONE);

                switch (titleResId) {
                    case R.string.user_info_age:
                        itemViewHolder.mEtText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // LengthFilter also applies to setText, so a stored age longer than two
                        // characters is cut when shown. The watcher then writes the cut text back
                        // into the row.
                        itemViewHolder.mEtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                        itemViewHolder.mEtText.setVisibility(View.VISIBLE);
                        itemViewHolder.mEtText.setText(item.value);
                        break;
                    case R.string.user_info_nickname:
                        itemViewHolder.mEtText.setInputType(InputType.TYPE_CLASS_TEXT);
                        itemViewHolder.mEtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                        itemViewHolder.mEtText.setVisibility(View.VISIBLE);
                        itemViewHolder.mEtText.setText(item.value);
                        break;
                    case R.string.user_info_sign:
                        itemViewHolder.mEtText.setInputType(InputType.TYPE_CLASS_TEXT);
                        itemViewHolder.mEtText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                        itemViewHolder.mEtText.setVisibility(View.VISIBLE);
                        itemViewHolder.mEtText.setText(item.value);
                        break;
                    case R.string.user_info_sex:
                        // "0" checks male and anything else checks female, matching the values
                        // SexCheckedListener writes.
                        if (item.value.equals("0")) {
                            itemViewHolder.mRadioGroup.check(R.id.male);
                        } else {
                            itemViewHolder.mRadioGroup.check(R.id.female);
                        }
                        itemViewHolder.mRadioGroup.setVisibility(View.VISIBLE);
                        break;
                    case R.string.user_info_star_sign:
                        // Index 0 is kept when the value is empty or not among options, e.g. an
                        // unknown string selects the first entry.
                        int index = 0;
                        if (!StringUtils.isEmpty(item.value)) {
                            for (int pos = 0; pos < itemViewHolder.options.length; ++pos) {
                                if (item.value.equals(itemViewHolder.options[pos])) {
                                    index = pos;
                                    break;
                                }
                            }
                        }
                        itemViewHolder.mSpinner.setSelection(index);
                        itemViewHolder.mSpinner.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // Rows without an editor, here the user id and location, are shown as
                        // plain text.
                        itemViewHolder.mTvText.setVisibility(View.VISIBLE);
                        itemViewHolder.mTvText.setText(item.value);
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // One extra position for the header, so with no items the count is 1.
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }

        public void addItem(UserInfoItemData item) {
            if (items == null) {
                items = new LinkedList<UserInfoItemData>();
            }
            items.add(item);
            // A full refresh per add. onCreateView adds seven rows this way.
            notifyDataSetChanged();
        }

        // position 0 is the header, so data items start at position 1
        UserInfoItemData getItemData(int position) {
            // Callers must never pass 0, since items.get(-1) throws IndexOutOfBoundsException.
            return items.get(position - 1);
        }

        static class HeaderViewHolder extends RecyclerView.ViewHolder {
            UserInfoBanner banner;
            final UserInfoAdapter adapter;

            public HeaderViewHolder(UserInfoAdapter adapter, UserInfoBanner banner) {
                super(banner.view);
                this.adapter = adapter;
                this.banner = banner;
                // The listener is attached once per holder, when the header is created, not on
                // each bind.
                this.banner.mUserAvatarView.setOnClickListener(new AvatarClickListener(this, adapter));
            }

            static class AvatarClickListener implements View.OnClickListener {
                final HeaderViewHolder holder;
                final UserInfoAdapter adapter;

                AvatarClickListener(HeaderViewHolder holder, UserInfoAdapter adapter) {
                    this.holder = holder;
                    this.adapter = adapter;
                }

                @Override
                public void onClick(View v) {
                    // The picked file comes back through AvatarPickedCallback. Nothing is uploaded
                    // until done is tapped.
                    Helper.pickAvatar(holder.adapter.fragment.getActivity(), new AvatarPickedCallback(this));
                }

                static class AvatarPickedCallback extends SaveCallback {
                    final AvatarClickListener parent;

                    AvatarPickedCallback(AvatarClickListener parent) {
                        this.parent = parent;
                    }

                    @Override
                    public void onSuccess(String url) {
                        // Stores the local path for saveAndBack and shows it through a file URI,
                        // after clearing the cache entry for that same URI.
                        parent.holder.adapter.fragment.avatarPath = url;
                        Helper.clearImageCache("file://" + parent.holder.adapter.fragment.avatarPath);
                        parent.holder.banner.mUserAvatarView.setImageURI(Uri.parse("file://" + parent.holder.adapter.fragment.avatarPath));
                    }

                    @Override
                    public void onProgress(String url, int current, int total) {
                    }

                    /**
                     * A failure leaves avatarPath and the shown avatar unchanged.
                     */
                    @Override
                    public void onFailure(String url, OSSException error) {
                    }
                }
            }
        }

        static class ItemViewHolder extends RecyclerView.ViewHolder {
            @InjectView(R.id.tv_name)
            TextView mTvName;
            @InjectView(R.id.tv_text)
            TextView mTvText;
            @InjectView(R.id.et_text)
            EditText mEtText;
            @InjectView(R.id.radio_group)
            RadioGroup mRadioGroup;
            @InjectView(R.id.spinner)
            Spinner mSpinner;

            UserInfoItemData itemData;
            String[] options;
            final UserInfoAdapter adapter;

            public ItemViewHolder(UserInfoAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
                // inject must run before the listeners below, which are attached to the injected
                // views.
                ButterKnife.inject(this, itemView);

                // Each listener is attached once per holder and writes into whatever itemData the
                // latest bind set.
                mEtText.addTextChangedListener(new EditTextWatcher(this, adapter));

                mRadioGroup.setOnCheckedChangeListener(new SexCheckedListener(this, adapter));

                // Options come from the same resource array that onBindViewHolder searches, so a
                // stored star sign maps back to its spinner index.
                options = adapter.fragment.getResources().getStringArray(R.array.user_info_star_sign_list);
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(adapter.context, R.layout.spinner_item, R.id.spinner_item, options);
                mSpinner.setAdapter(spinnerAdapter);
                mSpinner.setOnItemSelectedListener(new StarSignSelectedListener(this, adapter));
            }

            static class EditTextWatcher implements TextWatcher {
                final ItemViewHolder holder;
                final UserInfoAdapter adapter;

                EditTextWatcher(ItemViewHolder holder, UserInfoAdapter adapter) {
                    this.holder = holder;
                    this.adapter = adapter;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the whole current text, so each keystroke stores the full value, not
                    // only the change.
                    holder.itemData.value = holder.mEtText.getText().toString();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            }

            static class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
                final ItemViewHolder holder;
                final UserInfoAdapter adapter;

                SexCheckedListener(ItemViewHolder holder, UserInfoAdapter adapter) {
                    this.holder = holder;
                    this.adapter = adapter;
                }

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Any id other than female, including -1 when the group is cleared, stores
                    // "0".
                    if (checkedId == R.id.female) {
                        holder.itemData.value = "1";
                    } else {
                        holder.itemData.value = "0";
                    }
                }
            }

            static class StarSignSelectedListener implements AdapterView.OnItemSelectedListener {
                final ItemViewHolder holder;
                final UserInfoAdapter adapter;

                StarSignSelectedListener(ItemViewHolder holder, UserInfoAdapter adapter) {
                    this.holder = holder;
                    this.adapter = adapter;
                }

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the option text itself, which saveAndBack then copies into horoscope.
                    holder.itemData.value = holder.options[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            }
        }
    }

    /**
     * titleResId picks how a row is bound and where it is saved. value is always text; for sex it
     * starts as String.valueOf(sex) and becomes "0" or "1" once edited.
     */
    static class UserInfoItemData {
        public int titleResId;
        public String value;
        final UserInfoFragment fragment;

        public UserInfoItemData(UserInfoFragment fragment, int titleResId, String value) {
            this.fragment = fragment;
            this.titleResId = titleResId;
            this.value = value;
        }
    }
}
