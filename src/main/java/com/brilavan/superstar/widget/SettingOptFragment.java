/*
 * Runs the settings screen. onCreateView inflates and binds the layout, sets the two switches, the
 * version, the decoder label and the exit row from stored settings and login state, and attaches
 * listeners. Cache size and the cache file list arrive as bus events while the fragment is between
 * onStart and onStop, and clearCache deletes those files. Other rows start an update check, open
 * an app store, show an about page, log out, or open a decoder-mode dialog. Nested static listener
 * classes hold the fragment and write preferences straight through settings.preferences, so they
 * depend on onCreateView having set settings.
 */
package com.brilavan.superstar.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.bus.CacheInfoChangeEvent;
import com.brilavan.superstar.content.CurrentUserInfo;
import com.brilavan.superstar.content.CurrentUserMeta;
import com.brilavan.superstar.login.LoginActivity;
import com.brilavan.superstar.util.DialogUtils;
import com.brilavan.superstar.util.Helper;
import com.brilavan.superstar.util.Settings;
import com.brilavan.superstar.util.T;
import com.kyleduo.switchbutton.SwitchButton;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingOptFragment extends Fragment {

    @InjectView(R.id.tv_text_version)
    TextView tv_text_version;
    @InjectView(R.id.tv_text_clear_cache)
    TextView tv_text_clear_cache;
    @InjectView(R.id.tv_text_set_video)
    TextView tv_text_set_video;

    @InjectView(R.id.tv_exit)
    View tv_exit;

    @InjectView(R.id.sw_autoPaly)
    SwitchButton sw_autoPaly;

    @InjectView(R.id.sw_push)
    SwitchButton sw_push;

    /**
     * Created in onCreateView. Every switch and callback listener reads it through the fragment,
     * so it must be set before any of them fires.
     */
    Settings settings;
    /**
     * Maps a stored decoder type code (0 to 3) to the label shown in tv_text_set_video. A code
     * outside that range makes get return null.
     */
    static final Map<Integer,String> encodeLabels = new HashMap<>();
    static{
        encodeLabels.put(0,"自动选择（推荐）");
        encodeLabels.put(1,"系统硬解优先");
        encodeLabels.put(2,"硬解优先");
        encodeLabels.put(3,"软件优先（兼容模式）");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period of this page is reported as one
        // start/end pair under the same page name.
        MobclickAgent.onPageStart("SettingOptFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingOptFragment");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, any layout_ attributes on the XML root are ignored, and the fragment
        // manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_widget_set_opt,null,false);
        // Binding must happen first, because every later line in this method uses the injected
        // fields.
        ButterKnife.inject(this, view);

        // Kept in a field because LogoutConfirmListener uses it to revoke the third-party login on
        // sign-out.
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

        settings = new Settings(getContext().getApplicationContext());
        // The stored value is set before the listener is attached, so the initial setChecked does
        // not trigger a preference write.
        sw_autoPaly.setChecked(settings.getNonWifiAutoPlay());
        sw_autoPaly.setOnCheckedChangeListener(new AutoPlaySwitchListener(this));

        PushAgent pushAgent = PushAgent.getInstance(getContext());
        sw_push.setChecked(settings.isPushEnabled());
        sw_push.setOnCheckedChangeListener(new PushSwitchListener(this, pushAgent));

        // The exit row is shown only for a logged-in user. INVISIBLE rather than GONE keeps its
        // space in the layout.
        if (CurrentUserMeta.isLoggedIn()) {
            tv_exit.setVisibility(View.VISIBLE);
        } else {
            tv_exit.setVisibility(View.INVISIBLE);
        }


        // If the package lookup fails, the stack trace is printed and the version text keeps its
        // value from the layout.
        try {
            String versionName = Helper.getVersionName(getContext());
            tv_text_version.setText(versionName==null ? "": versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Helper.prepare(getContext());

        tv_text_set_video.setText(encodeLabels.get(settings.getEncodeType()));
        // setEncodeType reads fields of this helper, so it must be built here before the row can
        // be clicked.
        encodeHelper = new SetEncodeHelper(getContext(), new EncodeTypeCallback(this));


        return view;
    }

    @OnClick(R.id.setting_back)
    public void goBack(ImageButton goBackButton) {
        // Pops the top back-stack entry. The parameter is never read, which lets the logout path
        // call goBack(null).
        getFragmentManager().popBackStack();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so initCacheInfo can update the views only between
        // onStart and onStop.
        BusProvider.getBus().register(this); //注册在Bus上的方法
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getBus().unregister(this); //注销方法
    }

    /**
     * Filled by initCacheInfo from bus events and emptied by clearCache after deletion.
     */
    List<File> cacheFiles =  new ArrayList<File>();

    @OnClick(R.id.tv_clear_cache)
    public synchronized void clearCache(View view) {
        if (cacheFiles != null && cacheFiles.size() > 0) {
            T.showProgress(getActivity());
            for (int i=0; i< cacheFiles.size(); i++) {  //删除缓存
                cacheFiles.get(i).delete();
            }
            cacheFiles.clear();
            T.dismissProgress();
            T.showMessage(getContext(), "清除完成");
            String size = Formatter.formatFileSize(getContext(), 0);
            tv_text_clear_cache.setText(size);
        }
    }

    @Subscribe
    public void initCacheInfo(CacheInfoChangeEvent event) {
        if (event != null) {
            Object[] objects = event.items;
            if (objects.length > 0) {
                long length = (long)objects[0];
                String size = Formatter.formatFileSize(getContext(), length);
                tv_text_clear_cache.setText(size);
                if (objects.length > 1) {
                    List<File> files = (List<File>)objects[1];
                    // A null list leaves the previous cacheFiles in place, so a later clearCache
                    // still deletes the old files.
                    if (files != null) {
                        cacheFiles.clear();
                        cacheFiles.addAll(files);
                    }
                }
            }
        }
    }

    @OnClick(R.id.tv_update_version)
    public void updateVersion(View view) {
        // The progress shown here is dismissed only in UpdateCheckListener.onUpdateReturned.
        T.showProgress(getActivity());
        // Automatic popup is turned off, so the update dialog appears only through the listener's
        // status 0 branch.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
        UmengUpdateAgent.forceUpdate(getContext());
    }

    @OnClick(R.id.tv_score)
    public void setScore(View view) {
        // A market: URI for this app's own package, which store apps on the device can open.
        Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no installed app handles the intent. Starting it
        // anyway would throw ActivityNotFoundException.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {//防止没有安装的情况
            startActivity(Intent.createChooser(intent, "请选择应用市场"));
        } else {
            // The fallback reuses the same intent with a web address, so it keeps ACTION_VIEW and
            // the NEW_TASK flag.
            intent.setData(Uri.parse("http://app.qq.com/#id=detail&appid=YOUR_APP_ID"));
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) { //防止手机没有安装应用市场
                startActivity(intent);
            } else {
                Toast.makeText(getContext(), "你没有安装过应用市场", Toast.LENGTH_SHORT).show();
            }
        }
    }

    UMSocialService socialService;
    /**
     * One instance is created per settings fragment and reused on every click.
     */
    AboutMeFragment aboutFragment = new AboutMeFragment();

    @OnClick(R.id.tv_about)
    public void about(View view) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit,
                R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);


        // The fragment is added only once. Later clicks show the already-added instance again
        // instead of adding a duplicate.
        if (!aboutFragment.isAdded())
            transaction.add(R.id.settings_fragment_root, aboutFragment);

        // Putting the transaction on the back stack lets back navigation and popBackStack undo it,
        // with the pop animations.
        transaction.addToBackStack(null);
        transaction.show(aboutFragment);

        // Unlike commit, this does not throw if the activity state has already been saved. The
        // transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.tv_exit)
    public void onExit(final View view) {
        // The clicked view is handed to the listener so that confirming logout can hide this same
        // exit row.
        T.showConfirmDialog(getActivity(), "退出登录", "确定退出吗", new LogoutConfirmListener(this, view));
    }


    SetEncodeHelper encodeHelper;

    @OnClick(R.id.setting_layout_set_encode_types)
    public void setEncodeType(View view) {
        // Works on the helper's fields directly. If its context is null the click does nothing.
        SetEncodeHelper helper = this.encodeHelper;
        if (helper.context != null) {
            // builds the decoder mode selection dialog
            DialogUtils.Builder builder = new DialogUtils.Builder((Activity) helper.context);
            builder.contentView = helper.recyclerView;
            builder.headIcon = R.mipmap.ic_dialog_encode_head;
            builder.width = 300;
            builder.height = 305;
            builder.title = "解码模式选择";
            // A new dialog is built and shown on every click, each time using the helper's single
            // recyclerView as its content.
            helper.dialog = builder.builder();
            Dialog dialog = helper.dialog.show();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // Setting dimAmount only takes effect together with FLAG_DIM_BEHIND, so both are
            // applied.
            attributes.dimAmount = 0.8F;
            dialog.getWindow().setAttributes(attributes);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setBackgroundDrawableResource(R.mipmap.bg_dialog_encode);
            dialog.setCanceledOnTouchOutside(true);
            // The stored type is read again each time the dialog opens, and the adapter is
            // refreshed so that type shows as selected.
            helper.selectedIndex = helper.settings.getEncodeType();
            helper.adapter.notifyDataSetChanged();
        }
    }

    static class AutoPlaySwitchListener implements CompoundButton.OnCheckedChangeListener {
        final SettingOptFragment fragment;

        AutoPlaySwitchListener(SettingOptFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Settings settings = fragment.settings;
            String key = settings.context.getString(R.string.pref_key_auto_play);
            SharedPreferences sp = settings.preferences;
            sp.edit().putBoolean(key, isChecked).apply();
        }
    }

    static class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
        final SettingOptFragment fragment;
        final PushAgent pushAgent;

        PushSwitchListener(SettingOptFragment fragment, PushAgent pushAgent) {
            this.fragment = fragment;
            this.pushAgent = pushAgent;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Settings settings = fragment.settings;
            String key = settings.context.getString(R.string.pref_key_push);
            SharedPreferences sp = settings.preferences;
            sp.edit().putBoolean(key, isChecked).apply();
            // After the write, the state is read back through Settings, and that value decides
            // whether the push agent is enabled or disabled.
            if (fragment.settings.isPushEnabled()) {
                pushAgent.enable();
            } else {
                pushAgent.disable();
            }
        }
    }

    static class EncodeTypeCallback implements SetEncodeHelper.Callback {
        final SettingOptFragment fragment;

        EncodeTypeCallback(SettingOptFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onItemSelected(int encodeType) {
            fragment.tv_text_set_video.setText(SettingOptFragment.encodeLabels.get(encodeType));
            Settings settings = fragment.settings;
            String key = settings.context.getString(R.string.pref_key_encode_type);
            SharedPreferences sp = settings.preferences;
            sp.edit().putInt(key, encodeType).apply();
        }
    }

    static class UpdateCheckListener implements UmengUpdateListener {
        final SettingOptFragment fragment;

        UpdateCheckListener(SettingOptFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
            T.dismissProgress();
            UmengUpdateAgent.setUpdateListener(null);
            switch (updateStatus) {
                case 0:
                    if (fragment.getContext() != null) {
                        UmengUpdateAgent.showUpdateDialog(fragment.getContext(), updateInfo);
                    }
                    break;
                case 1:
                    T.showToast(fragment.getContext(), "当前版本为最新版本");
                    break;
                case 2:
                    T.showToast(fragment.getContext(), "没有wifi连接， 只在wifi下更新");
                    break;
                case 3:
                    T.showToast(fragment.getContext(), "超时");
                    break;
                default:
                    break;
            }
        }
    }

    static class LogoutConfirmListener implements T.TDialogListener {
        final SettingOptFragment fragment;
        final View view;

        LogoutConfirmListener(SettingOptFragment fragment, View view) {
            this.fragment = fragment;
            this.view = view;
        }

        @Override
        public final void onConfirmExit() {
            SettingOptFragment settingFragment = this.fragment;
            View exitView = this.view;
            switch (CurrentUserInfo.currentUser.third_party_type) {
                case 1:
                    settingFragment.socialService.deleteOauth(settingFragment.getContext(), SHARE_MEDIA.QQ, new QqOauthDeleteListener(settingFragment));
                    break;
                case 2:
                    settingFragment.socialService.deleteOauth(settingFragment.getContext(), SHARE_MEDIA.WEIXIN, new WeixinOauthDeleteListener(settingFragment));
                    break;
                case 3:
                    settingFragment.socialService.deleteOauth(settingFragment.getContext(), SHARE_MEDIA.SINA, new SinaOauthDeleteListener(settingFragment));
                    break;
                default:
                    break;
            }
            // Both user stores are cleared. The row is hidden, the login screen is started, and
            // this settings page is popped off the back stack.
            CurrentUserMeta.logout(settingFragment.getContext());
            CurrentUserInfo.logout(settingFragment.getContext());
            exitView.setVisibility(View.INVISIBLE);
            T.showMessage(settingFragment.getContext(), "已退出");
            LoginActivity.launch(settingFragment.getContext());
            settingFragment.goBack(null);
        }

        @Override
        public final void onCancelExit() {
        }
    }

    /**
     * The revocation callbacks below ignore both start and completion. They hold the fragment but
     * never use it.
     */
    static class QqOauthDeleteListener implements SocializeListeners.SocializeClientListener {
        final SettingOptFragment fragment;

        QqOauthDeleteListener(SettingOptFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(int i, SocializeEntity socializeEntity) {
        }
    }

    static class WeixinOauthDeleteListener implements SocializeListeners.SocializeClientListener {
        final SettingOptFragment fragment;

        WeixinOauthDeleteListener(SettingOptFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(int i, SocializeEntity socializeEntity) {
        }
    }

    static class SinaOauthDeleteListener implements SocializeListeners.SocializeClientListener {
        final SettingOptFragment fragment;

        SinaOauthDeleteListener(SettingOptFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(int i, SocializeEntity socializeEntity) {
        }
    }
}
