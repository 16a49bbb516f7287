/*
 * Runs the settings screen. init fills each row from stored preferences, the measured cache size
 * and the package version, then routes clicks on the rows and the back and exit views to the
 * shared onClick, which switches on the view id. The push icon has its own listener, which flips
 * the stored flag, the push service state and the icon together. Cache clearing completes through
 * the handler after a fixed delay. Phone and password edits open PersonInfoEditActivity for a
 * result keyed by the request-code constants.
 */
package com.brilavan.superstar.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.brilavan.superstar.R;
import com.brilavan.superstar.base.BaseActivity;
import com.brilavan.superstar.event.UserInfoChange;
import com.brilavan.superstar.util.DataCleanManager;
import com.brilavan.superstar.util.StringUtil;
import com.brilavan.superstar.util.TDialogUtil;
import com.brilavan.superstar.widget.KeyValueView;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tv_title_name)
    TextView tvTitleName;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.kv_key)
    TextView kvKey;
    @InjectView(R.id.iv_tuisong)
    ImageView ivTuisong;

    @InjectView(R.id.kv_divider)
    View kvDivider;

    @InjectView(R.id.kv_clear_cache)
    KeyValueView kvClearCache;
    @InjectView(R.id.kv_relation_us)
    KeyValueView kvRelationUs;
    @InjectView(R.id.kv_user_feedback)
    KeyValueView kvUserFeedback;
    @InjectView(R.id.kv_user_licence)
    KeyValueView kvUserLicence;
    @InjectView(R.id.kv_give_mark)
    KeyValueView kvGiveMark;
    @InjectView(R.id.kv_about_us)
    KeyValueView kvAboutUs;
    @InjectView(R.id.kv_phone_num)
    KeyValueView kvPhoneNum;
    @InjectView(R.id.kv_password)
    KeyValueView kvPassword;

    @InjectView(R.id.btn_exit)
    TextView btnExit;

    /**
     * Receives the delayed message posted when the cache row is tapped. It is built without a
     * looper argument, so it runs on the thread that created the activity's fields.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 200 is acted on, the code sent from onClick. The row is set to "0M"
            // directly rather than measuring the cache again.
            if (msg.what == 200) {
                kvClearCache.setValue("0M");
                TDialogUtil.dismissWaitUI();
            }

        }
    };
    private String phone;

    @Override
    public Object getContentId() {
        return R.layout.activity_settings;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        tvTitleName.setText("设置");
        ivBack.setOnClickListener(this);
        // The icon mirrors the stored receive-message flag; the listener below keeps the two in
        // step.
        if (mShareUtils.getReceiveMessage()) {
            ivTuisong.setImageResource(R.mipmap.z_tuisong);
        } else {
            ivTuisong.setImageResource(R.mipmap.z_tuisong_close);
        }

        kvRelationUs.setValue("400-00000000");
        // If measuring the cache throws, the row falls back to "0M" instead of staying blank.
        try {
            String cacheSize = DataCleanManager.getTotalCacheSize(this);
            kvClearCache.setValue(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            kvClearCache.setValue("0M");
        }
        phone = mShareUtils.getUserPhone();
        if (StringUtil.isEmpty(phone)) {
            kvPhoneNum.setValue("绑定手机号");
        } else {
            // Masks the middle four of eleven consecutive digits: 13812345678 becomes 138****5678.
            // A value without eleven consecutive digits is shown unchanged.
            String phoneNum = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            kvPhoneNum.setValue(phoneNum);
        }
        kvAboutUs.setValue(getVersion());
        kvUserFeedback.setOnClickListener(this);
        kvUserLicence.setOnClickListener(this);
        kvClearCache.setOnClickListener(this);
        kvGiveMark.setOnClickListener(this);
        kvRelationUs.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        kvPhoneNum.setOnClickListener(this);
        kvPassword.setOnClickListener(this);
        ivTuisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, so each tap toggles: stop push and store false,
                // or resume push and store true, with the icon updated to match.
                if (mShareUtils.getReceiveMessage()) {
                    JPushInterface.stopPush(getApplicationContext());
                    mShareUtils.setReceiveMessage(false);
                    ivTuisong.setImageResource(R.mipmap.z_tuisong_close);
                } else {
                    JPushInterface.resumePush(getApplicationContext());
                    mShareUtils.setReceiveMessage(true);
                    ivTuisong.setImageResource(R.mipmap.z_tuisong);

                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here do nothing. The push icon never reaches this method because it has
        // its own listener.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.kv_clear_cache:
                TDialogUtil.showWaitUI(this);
                DataCleanManager.clearAllCache(SettingsActivity.this);
                // The handler resets the row and dismisses the wait dialog 2000 ms later, however
                // long clearAllCache actually took.
                handler.sendEmptyMessageDelayed(200, 2000);
                break;
            case R.id.kv_relation_us:
                // ACTION_DIAL only opens the dialer with the contact row's number filled in; it
                // does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + kvRelationUs.getValue()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            case R.id.kv_user_feedback:
                FeedBackActivity.actionStart(this);
                break;
            case R.id.kv_user_licence:
                ProtocolActivity.actionStart(this);
                break;
            case R.id.kv_give_mark:
                giveMark();
                break;
            case R.id.kv_phone_num:
                modifyPhoneNum();
                break;
            case R.id.kv_password:
                modifyPassword();
                break;
            case R.id.btn_exit:
                // Posts an exit event for subscribers, then clears the stored preferences through
                // the shared helper, then closes the screen.
                UserInfoChange infoChange = new UserInfoChange();
                infoChange.setChangeInfo(UserInfoChange.Change_Exit);
                EventBus.getDefault().post(infoChange);
                mShareUtils.clear();
                finish();
                break;

        }
    }

    /**
     * Request code that onActivityResult matches in order to relabel the phone row.
     */
    public static final int REQUEST_MODIFY_PHONE = 7;

    public void modifyPhoneNum() {
        Intent intent = new Intent(this, PersonInfoEditActivity.class);
        intent.putExtra(PersonInfoEditActivity.EEXTRA_TAG, PersonInfoEditActivity.EDIT_PHONE_NUM);
        startActivityForResult(intent, REQUEST_MODIFY_PHONE);
    }

    /**
     * Request code for the password edit. onActivityResult has no case for it, so a password
     * result leaves the rows unchanged.
     */
    public static final int REQUEST_MODIFY_PWD = 8;

    public void modifyPassword() {
        Intent intent = new Intent(this, PersonInfoEditActivity.class);
        intent.putExtra(PersonInfoEditActivity.EEXTRA_TAG, PersonInfoEditActivity.EDIT_PASSWORD);
        startActivityForResult(intent, REQUEST_MODIFY_PWD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled edit, leaves the rows as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_MODIFY_PHONE:
                    // After a successful phone change, the row shows a fixed label instead of the
                    // new masked number.
                    kvPhoneNum.setValue("更换手机号");
                    break;
            }

        }

    }

    public void giveMark() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // 尝试系统应用市场
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no installed app handles the intent, and that decides
        // between the chooser and the web fallback.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // 存在系统应用市场
            intent = Intent.createChooser(intent, "请选择应用市场");
            startActivity(intent);
        } else {
            // 尝试腾讯的应用宝
            intent.setData(Uri.parse("http://app.qq.com/#id=detail&appid=YOUR_APP_ID"));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, "你没有安装过应用市场", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Prefixes the installed versionName with V, so 2.3 gives V2.3. If the package lookup fails,
     * the default V1.0 is returned.
     */
    private String getVersion() {
        String version = "V1.0";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = "V" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
