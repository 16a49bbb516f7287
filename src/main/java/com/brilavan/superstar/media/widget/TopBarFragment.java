/*
 * Builds the player's top bar: a type icon, the title, a back button, a share button and a
 * resolution picker. newInstance stores the title and live flag as arguments. onCreate reads them
 * and derives the resolution labels and starting index from PlayerActivity.mUrls and the saved
 * preference. onCreateView injects the views and wires them in initView. User actions leave as bus
 * posts: back sends a quit UIControlEvent, and a new spinner choice sends a resolution-switch
 * SetVideoCmdEvent carrying the chosen index.
 */
package com.brilavan.superstar.media.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.brilavan.superstar.R;
import com.brilavan.superstar.bus.BusProvider;
import com.brilavan.superstar.content.item.MediaUrlInfo;
import com.brilavan.superstar.media.PlayerActivity;
import com.brilavan.superstar.media.bus.SetVideoCmdEvent;
import com.brilavan.superstar.media.bus.UIControlEvent;
import com.brilavan.superstar.util.Settings;
import com.brilavan.superstar.util.ToastUtil;
import com.brilavan.superstar.widget.dialog.ShareDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class TopBarFragment extends Fragment {
    public static final String TAG = "TopBarFragment";
    @InjectView(R.id.ic_media_type)
    ImageView mIvType;
    @InjectView(R.id.media_title)
    TextView mTvTitle;
    @InjectView(R.id.ib_back)
    ImageButton mBtnBack;
    @InjectView(R.id.spin_resolution)
    Spinner mSpinnerRes;
    @InjectView(R.id.ib_share)
    ImageButton mBtnShare;

    /**
     * Kept as a field so the share listener can dismiss the dialog after a successful share.
     */
    private ShareDialog mShareDialog;

    private String mTitle;
    private String[] mResolutions;
    /**
     * Index of the selected label in mResolutions. It starts at the clamped saved preference and
     * then tracks spinner choices.
     */
    private int mIndex;
    private boolean mIsLive;
    private List<MediaUrlInfo> mUrls;

    /**
     * The fragment must be created this way, because onCreate reads getArguments without a null
     * check.
     */
    public static TopBarFragment newInstance(String title, boolean isLive) {
        TopBarFragment fragment = new TopBarFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("live", isLive);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getArguments().getString("title");
        mIsLive = getArguments().getBoolean("live", false);
        // A static list read at create time, so PlayerActivity must fill it first. If it is null,
        // mResolutions stays null and the spinner is hidden.
        mUrls = PlayerActivity.mUrls;
        // read user preferred resolution
        if (getContext() != null && mUrls != null) {
            Settings settings = new Settings(getContext().getApplicationContext());
            mIndex = settings.getPreferdResolution();
            // Clamps the preference to the url count: with 2 urls and a saved preference of 3,
            // mIndex becomes 1.
            if (mIndex >= mUrls.size()) {
                mIndex = mUrls.size() - 1;
            }
            String[] res = getResources().getStringArray(R.array.resolution_list);
            // With an empty url list, max is 0, mIndex becomes -1 and mResolutions is empty, which
            // initView treats as having no picker.
            int max = Math.min(res.length, mUrls.size());
            // Covers a label array shorter than the url list: with 5 urls, 3 labels and preference
            // 4, the first clamp keeps 4, max is 3 and mIndex becomes 2.
            if (mIndex >= max) {
                mIndex = max - 1;
            }
            // The labels are a prefix of both the array and the url list, so a spinner position is
            // also a valid index into mUrls.
            mResolutions = new String[max];
            for (int i = 0; i < max; i++) {
                mResolutions[i] = res[i];
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_bar, container, false);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * 初始化界面组件
     */
    private void initView() {
        if (mIsLive) {
            mIvType.setImageResource(R.mipmap.back);
        } else {
            mIvType.setImageResource(R.mipmap.back);
        }

        mTvTitle.setText(mTitle);

        // 后退
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back does not finish anything here; it posts QUIT with false for bus subscribers
                // to act on.
                BusProvider.getBus().post(new UIControlEvent(UIControlEvent.QUIT, false));
            }
        });

        // 分享
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Live streams get a live prefix on the shared title.
                String title = mIsLive ? "正在直播：" + mTitle : mTitle;
                // A new dialog is built on every tap, and the current-time query makes each shared
                // link different.
                mShareDialog = new ShareDialog(getActivity(), title, "明星互动直播，尽在超级巨星", null,
                        "http://www.video-app.example/share.html?" + System.currentTimeMillis(), new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showShort(getContext(), "分享成功");
                        // Only success dismisses the dialog; error and cancel just show a toast
                        // and leave it open.
                        mShareDialog.dismiss();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.showShort(getContext(), "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.showShort(getContext(), "取消分享");
                    }
                });
                mShareDialog.show();
            }
        });

        if (mResolutions == null || mResolutions.length == 0) {
            // INVISIBLE keeps the spinner's space in the bar, and the return skips the adapter and
            // listener setup.
            mSpinnerRes.setVisibility(View.INVISIBLE);
            return;
        }

        // 清晰度
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, mResolutions);
        mSpinnerRes.setAdapter(adapter);
        // The selection is set before the listener. The first onItemSelected call, which Spinner
        // makes for that initial selection, has a position equal to mIndex and so posts nothing.
        mSpinnerRes.setSelection(mIndex);
        mSpinnerRes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String choose = adapterView.getItemAtPosition(position).toString();
                Log.d(TAG, "choose: " + choose + " pos: " + position);
                if (position != mIndex) {
                    mIndex = position;
                    // The position doubles as the mUrls index, since the labels are a prefix of
                    // the url list.
                    BusProvider.getBus().post(new SetVideoCmdEvent(SetVideoCmdEvent.CMD_SWITCH_RESOLUTION, position));
                } else {
                    return;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
